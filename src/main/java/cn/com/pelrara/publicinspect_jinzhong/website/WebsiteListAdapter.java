/*
 * Feeds WebsiteBO names into list rows for the website screens. It keeps the list it is given by
 * reference, so getCount and getItem see the owner's changes to that list. getView reuses recycled
 * rows through a WebsiteViewHolder kept in the row's tag.
 */
package cn.com.pelrara.publicinspect_jinzhong.website;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.WebsiteViewHolder;
import cn.com.pelrara.publicinspect_jinzhong.R;

import java.util.List;

/**
 * 网站列表适配器
 * 
 */
public class WebsiteListAdapter extends BaseAdapter {

	private List<WebsiteBO> websites;
	private Context context;

	public WebsiteListAdapter() {

	}

	public WebsiteListAdapter(Context context) {
		this.context = context;

	}

	public WebsiteListAdapter(Context context, List<WebsiteBO> websites) {
		this.context = context;
		this.websites = websites;

	}

	@Override
	public int getCount() {
		return websites.size();
	}

	@Override
	public WebsiteBO getItem(int position) {
		// Position must lie between 0 and getCount() - 1; the list screens subtract one from the
		// list position before calling this.
		return websites.get(position);
	}

	public void setData(List<WebsiteBO> websites) {
		this.websites = websites;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		WebsiteViewHolder holder;
		// A new row is inflated only when there is no recycled view; otherwise the holder stored
		// in its tag is reused.
		if (rowView == null) {
			rowView = LayoutInflater.from(context).inflate(
					R.layout.website_row, null);
			holder = new WebsiteViewHolder(this);
			holder.nameView = (TextView) rowView
					.findViewById(R.id.website_name);
			rowView.setTag(holder);
		} else {
			holder = (WebsiteViewHolder) rowView.getTag();
		}
		WebsiteBO website = getItem(position);
		holder.nameView.setText(website.getName());
		return rowView;
	}
}
