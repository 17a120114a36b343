/*
 * Feeds a ranking list of users to a list view, one row per user showing the 1-based rank, a
 * masked name and the user's current mark. setmData stores the caller's list as it is, and the
 * count and lookup methods read it. getView inflates a row or reuses one, using a
 * HomeTopListViewHolder that keeps its text views.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.HomeTopListViewHolder;
import cn.com.pelrara.publicinspect_jinzhong.R;

import java.util.ArrayList;

public class HomeTopListAdapter extends BaseAdapter {

	protected Context	context	= null;

	private ArrayList<UserBO>	users	= null;

	public ArrayList<UserBO> getmData() {
		return users;
	}

	public void setmData(ArrayList<UserBO> mData) {
		// Keeps a reference to the caller's list, so later edits to that list are seen by the
		// adapter.
		this.users = mData;
	}

	public HomeTopListAdapter(Context context) {
		this.context = context;
		this.users	 = null;
	}

	@Override
	public int getCount() {
		return (users == null ? 0 : users.size());
	}

	@Override
	public UserBO getItem(int position) {
		// Positions at or past the count give null instead of an exception.
		return (position < getCount() ? users.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		if (null == this.context) {
			return null;
		}

		HomeTopListViewHolder holder;

		if (convertView == null) {
			holder = new HomeTopListViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.home_top_list_row, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.desc);
			holder.dateView	 = (TextView) convertView.findViewById(R.id.date);
			// The date view in this row layout is hidden, so only the title view carries text.
			holder.dateView.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (HomeTopListViewHolder) convertView.getTag();
		}
		UserBO user = getItem(position);
		// Only the first character of the name is shown. Names under three characters get one
		// asterisk and longer ones get two, so a four-character name shows its first character
		// followed by "**".
		if(user.userName.length() < 3){
			holder.titleView.setText("[" + (position+1) +"]    " +  user.userName.substring(0, 1) + "*        " + user.getCurMark());
		}else{
			holder.titleView.setText("[" + (position+1) +"]    " +  user.userName.substring(0, 1) + "**      " + user.getCurMark());
		}

		return convertView;
	}
}
