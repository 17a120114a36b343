/*
 * Stand-in for the Baidu map SDK's PoiOverlay (the SDK can't be had here; nothing is drawn):
 * one item per search result that has a point.
 */
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

public class PoiOverlay extends ItemizedOverlay<OverlayItem> {
	private final ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	public PoiOverlay(Activity activity, MapView mapView) {
		super(null, mapView);
	}

	public void setData(ArrayList<MKPoiInfo> data) {
		pois.clear();
		removeAll();
		if (data == null) {
			return;
		}
		for (MKPoiInfo info : data) {
			if (info.pt != null) {
				pois.add(info);
				addItem(new OverlayItem(info.pt, info.name, info.address));
			}
		}
	}

	public MKPoiInfo getPoi(int index) {
		return pois.get(index);
	}

	@Override
	protected boolean onTap(int index) {
		return true;
	}
}
