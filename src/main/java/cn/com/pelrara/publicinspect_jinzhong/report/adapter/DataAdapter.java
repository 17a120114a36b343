/*
 * Adapts a list of display strings into one-line list rows and highlights the row at one chosen
 * position. Either setter replaces the whole name list, and setMapData keeps only each map's
 * "name" value. checked() stores the highlighted index and redraws the list. getView reads that
 * index every time a row is bound, so the highlight follows the index rather than a particular
 * view.
 */
package cn.com.pelrara.publicinspect_jinzhong.report.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.DataAdapterViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 问题类型选择列表的数据适配器; 选中的一项高亮.
 */
public class DataAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Sole backing store: getCount, getItem and getView all index into it, so list positions are
	 * indices into this list.
	 */
	private final List<String> names = new ArrayList<String>();
	/**
	 * -1 matches no position, so nothing is highlighted until checked() is called.
	 */
	private int checkedPos = -1;

	public DataAdapter(Context context) {
		this.context = context;
	}

	/** 键为 "name"/"id" 的类型列表 */
	public void setMapData(List<Map<String, String>> data) {
		// Neither setter calls notifyDataSetChanged, so a caller showing new data must refresh the
		// list itself.
		names.clear();
		if (data != null) {
			for (Map<String, String> item : data) {
				// A map without a "name" key adds a null entry, which still counts as a row.
				names.add(item.get("name"));
			}
		}
	}

	public void setData(List<String> data) {
		names.clear();
		if (data != null) {
			names.addAll(data);
		}
	}

	/** -1 表示不选中 */
	public void checked(int position) {
		this.checkedPos = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DataAdapterViewHolder holder;
		// Only a freshly inflated row gets a new holder; a recycled row reuses the holder stored
		// in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
			holder = new DataAdapterViewHolder(this);
			holder.view = convertView;
			holder.label = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (DataAdapterViewHolder) convertView.getTag();
		}
		holder.label.setText(names.get(position));
		// Colour and background are set in both branches on every bind, so a recycled row never
		// keeps the highlight of the position it showed before.
		holder.label.setTextColor(position == checkedPos ? Color.BLUE : Color.BLACK);
		holder.view.setBackgroundColor(position == checkedPos ? 0xFFDDEEFF : Color.TRANSPARENT);
		return convertView;
	}
}
