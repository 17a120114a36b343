/*
 * Lists nearby locations with the first entry as the reference point: row 0 shows its address, and
 * every other row shows its straight-line distance to row 0 in whole metres, or its address when
 * either point lacks coordinates.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.POILocationViewHolder;
import cn.com.pelrara.publicinspect_jinzhong.R;

import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边位置列表，第一项为我的当前位置，其余显示与它的距离
 */
public class POILocationAdapter extends BaseAdapter {
	private final Context context;
	private List<MKPoiInfo> mData = new ArrayList<MKPoiInfo>();

	public POILocationAdapter(Context context) {
		this.context = context;
	}

	public void setmData(List<MKPoiInfo> data) {
		// Stores a copy, so later changes to the caller's list do not reach the adapter; null
		// becomes an empty list.
		mData = data == null ? new ArrayList<MKPoiInfo>() : new ArrayList<MKPoiInfo>(data);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public MKPoiInfo getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		POILocationViewHolder holder;
		if (convertView == null) {
			// Inflating against parent with attachToRoot false keeps the layout's parameters
			// without adding the row to the list itself.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_location_item, parent, false);
			holder = new POILocationViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.choose_location_item_name);
			holder.distanceView = (TextView) convertView.findViewById(R.id.choose_location_item_address);
			convertView.setTag(holder);
		} else {
			holder = (POILocationViewHolder) convertView.getTag();
		}
		MKPoiInfo info = mData.get(position);
		holder.nameView.setText(info.name);
		MKPoiInfo me = mData.get(0);
		if (position == 0 || me.pt == null || info.pt == null) {
			holder.distanceView.setText(info.address);
		} else {
			// The int cast truncates: 152.8 m shows as "152米".
			holder.distanceView.setText((int) DistanceUtil.getDistance(me.pt, info.pt) + "米");
		}
		return convertView;
	}
}
