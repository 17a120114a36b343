/*
 * Binds a list of UserBO rows to ranking items, each showing a place derived from its position, a
 * masked name, and a masked phone with points.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.UserListViewHolder;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.util.RegularExpression;

import java.util.List;

/**
 * 个人积分信息adpater
 */
public class UserListAdapter extends BaseAdapter {
	protected Context context;
	private List<UserBO> data;

	/**
	 * Keeps the given list by reference; getCount calls size() on it, so it must be non-null
	 * whenever the list view asks for rows.
	 */
	public UserListAdapter(Context context, List<UserBO> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public UserBO getItem(int position) {
		return data.get(position);
	}

	/**
	 * Every row reports id 0, so ids carry no row identity.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the holder stored in a recycled view's tag, inflating and tagging a new one only
		// when convertView is null.
		UserListViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_integralranking_listviewitem, null);
			holder = new UserListViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tvIntegralName);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tvIntegralPhone);
			convertView.setTag(holder);
		} else {
			holder = (UserListViewHolder) convertView.getTag();
		}

		UserBO user = getItem(position);
		// Masking keeps the first character: "ABC" becomes "A**" and "AB" becomes "A*"; a null or
		// empty name leaves the masked name blank.
		String lastName = "";
		if (user.userName != null && !user.userName.equals("")) {
			String name = user.userName;
			if (name.length() >= 3) {
				lastName = name.substring(0, 1) + "**";
			} else {
				lastName = name.substring(0, 1) + "*";
			}
		}
		// The place is position + 1, so the list order alone decides the shown rank.
		holder.nameView.setText("第" + (position + 1) + "名        " + lastName);

		String phone = user.cellPhone;
		phone = phone.trim();
		// Validation uses the trimmed number; a valid one is shown as its first three digits, four
		// stars, then characters 7 to 10, e.g. 13812345678 becomes 138****5678, followed by the
		// points.
		if (!RegularExpression.isTeleNo(user.cellPhone.trim())) {
			holder.dateView.setText("电话号码有误");
		} else {
			holder.dateView.setText("手机号：" + phone.substring(0, 3)
					+ "****" + phone.substring(7, 11) + "    积分："
					+ user.getCurMark());
		}
		return convertView;
	}

	public List<UserBO> getmData() {
		return data;
	}

	public void setmData(List<UserBO> data) {
		this.data = data;
	}

}
