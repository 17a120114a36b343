/*
 * Adapts either main or subcategory lists; the subType flag picks which one, once, at
 * construction. nameOf chooses the name that is both shown and matched. shown() rebuilds the
 * filtered list from a copy of data each time getCount, getItem or getView runs, so positions
 * refer to the filtered rows. setFilter trims the key and notifies the list.
 */
package cn.com.pelrara.publicinspect_jinzhong.serverprovider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.ServerTypeViewHolder;
import cn.com.pelrara.publicinspect_jinzhong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务分类列表（大类或小类），可按名称筛选
 */
public class ServerTypeListAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * When true, rows show and match by subcategory name and show the main-category name as
	 * detail. When false, they use the main-category name and an empty detail.
	 */
	private final boolean subType;
	private List<ServerTypeBO> data = new ArrayList<ServerTypeBO>();
	private String filter = "";

	public ServerTypeListAdapter(Context context, boolean subType) {
		this.context = context;
		this.subType = subType;
	}

	public void setData(List<ServerTypeBO> data) {
		// Stores the caller's list itself, so later changes to it appear on the next redraw.
		this.data = data;
	}

	public void setFilter(String filter) {
		this.filter = filter == null ? "" : filter.trim();
		notifyDataSetChanged();
	}

	private String nameOf(ServerTypeBO bo) {
		return subType ? bo.getSubTypeName() : bo.getMainTypeName();
	}

	private List<ServerTypeBO> shown() {
		List<ServerTypeBO> list = new ArrayList<ServerTypeBO>();
		for (ServerTypeBO bo : new ArrayList<ServerTypeBO>(data)) {
			// An empty key keeps all rows. Otherwise the name must be non-null and contain the
			// key; for example, "park" keeps "Car park" but not "Parking", because contains is
			// case-sensitive.
			if (filter.length() == 0 || (nameOf(bo) != null && nameOf(bo).contains(filter))) {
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
	public ServerTypeBO getItem(int position) {
		return shown().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the filtered position and shifts when the filter changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServerTypeViewHolder holder;
		// Only two text views are cached here; unlike the provider rows, no phone is shown.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.server_list_item, null);
			holder = new ServerTypeViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.server_item_name);
			holder.detailView = (TextView) convertView.findViewById(R.id.server_item_detail);
			convertView.setTag(holder);
		} else {
			holder = (ServerTypeViewHolder) convertView.getTag();
		}
		ServerTypeBO bo = getItem(position);
		holder.nameView.setText(nameOf(bo));
		holder.detailView.setText(subType ? bo.getMainTypeName() : "");
		return convertView;
	}
}
