/*
 * Binds a list of UnitBO rows to a ListView, showing name, department and phone in each row; a
 * holder stored in each row's tag is reused, so findViewById runs only when a row is first
 * inflated.
 */
package cn.com.pelrara.publicinspect_jinzhong.unittellist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.UnitListViewHolder;
import cn.com.pelrara.publicinspect_jinzhong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门电话列表适配器
 */
public class UnitListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty, so getCount returns 0 before setData is called.
	 */
	private List<UnitBO> data = new ArrayList<UnitBO>();

	public UnitListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the list by reference; a null list makes getCount throw, and rows redraw only once
	 * notifyDataSetChanged is called.
	 */
	public void setData(List<UnitBO> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public UnitBO getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UnitListViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.unit_list_item, null);
			holder = new UnitListViewHolder(this);
			holder.nameText = (TextView) convertView.findViewById(R.id.unit_item_name);
			holder.unitText = (TextView) convertView.findViewById(R.id.unit_item_unit);
			holder.phoneText = (TextView) convertView.findViewById(R.id.unit_item_phone);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so only the three texts below are
			// rebound.
			holder = (UnitListViewHolder) convertView.getTag();
		}
		UnitBO unit = getItem(position);
		holder.nameText.setText(unit.getName());
		holder.unitText.setText(unit.getUnit());
		holder.phoneText.setText(unit.getPhone());
		return convertView;
	}
}
