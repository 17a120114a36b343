/*
 * Adapts the provider list for display and applies a search key each time the list is read. data
 * is whatever list setData last stored. shown() builds a fresh filtered list from a copy of it
 * whenever getCount, getItem or getView runs, so every position refers to the filtered rows.
 * setFilter trims the key and notifies the list so the visible rows are rebuilt.
 */
package cn.com.pelrara.publicinspect_jinzhong.serverprovider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.ServerItemViewHolder;
import cn.com.pelrara.publicinspect_jinzhong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务商列表：名称、地址、电话，可按名称或地址筛选
 */
public class ServerItemListAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Starts as an empty list so getCount works before setData is called. setData stores the given
	 * list itself, not a copy, so later changes to it appear on the next redraw.
	 */
	private List<ServerBO> data = new ArrayList<ServerBO>();
	private String filter = "";

	public ServerItemListAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<ServerBO> data) {
		this.data = data;
	}

	public void setFilter(String filter) {
		// Null becomes an empty key, and surrounding spaces are dropped, so " bank " matches like
		// "bank".
		this.filter = filter == null ? "" : filter.trim();
		notifyDataSetChanged();
	}

	private List<ServerBO> shown() {
		List<ServerBO> list = new ArrayList<ServerBO>();
		for (ServerBO bo : new ArrayList<ServerBO>(data)) {
			// An empty key keeps every row. Otherwise a row is kept if its name or its address
			// contains the key; the match is case-sensitive, and null fields never match.
			if (filter.length() == 0 || (bo.getName() != null && bo.getName().contains(filter))
					|| (bo.getAddress() != null && bo.getAddress().contains(filter))) {
				list.add(bo);
			}
		}
		return list;
	}

	@Override
	public int getCount() {
		return shown().size();
	}

	@Override
	public ServerBO getItem(int position) {
		return shown().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the filtered position, so it changes whenever the filter does.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServerItemViewHolder holder;
		// A row is inflated and its three text views are cached in the holder only when no
		// recycled view is given; recycled rows reuse the holder stored as their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.server_list_item, null);
			holder = new ServerItemViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.server_item_name);
			holder.detailView = (TextView) convertView.findViewById(R.id.server_item_detail);
			holder.timeView = (TextView) convertView.findViewById(R.id.server_item_phone);
			convertView.setTag(holder);
		} else {
			holder = (ServerItemViewHolder) convertView.getTag();
		}
		ServerBO bo = getItem(position);
		holder.nameView.setText(bo.getName());
		holder.detailView.setText(bo.getAddress());
		// The phone number goes into the holder's timeView field.
		holder.timeView.setText(bo.getPhone());
		return convertView;
	}
}
