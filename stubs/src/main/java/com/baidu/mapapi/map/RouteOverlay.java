/*
 * Stand-in for the Baidu map SDK's RouteOverlay (the SDK can't be had here; nothing is
 * drawn): item 0 is the start, items 1..n the route's steps, the last item the end.
 */
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class RouteOverlay extends ItemizedOverlay<OverlayItem> {
	private int minLat, maxLat, minLon, maxLon;

	public RouteOverlay(Activity activity, MapView mapView) {
		super(null, mapView);
	}

	public void setData(MKRoute route) {
		removeAll();
		minLat = minLon = Integer.MAX_VALUE;
		maxLat = maxLon = Integer.MIN_VALUE;
		if (route == null) {
			return;
		}
		add(route.getStart(), "起点");
		for (int i = 0; i < route.getNumSteps(); i++) {
			add(route.getStep(i).getPoint(), route.getStep(i).getContent());
		}
		add(route.getEnd(), "终点");
	}

	private void add(GeoPoint p, String title) {
		if (p == null) {
			return;
		}
		addItem(new OverlayItem(p, title, ""));
		minLat = Math.min(minLat, p.getLatitudeE6());
		maxLat = Math.max(maxLat, p.getLatitudeE6());
		minLon = Math.min(minLon, p.getLongitudeE6());
		maxLon = Math.max(maxLon, p.getLongitudeE6());
	}

	public int getLatSpanE6() {
		return size() == 0 ? 0 : maxLat - minLat;
	}

	public int getLonSpanE6() {
		return size() == 0 ? 0 : maxLon - minLon;
	}

	public GeoPoint getCenter() {
		return size() == 0 ? null : new GeoPoint((minLat + maxLat) / 2, (minLon + maxLon) / 2);
	}

	@Override
	protected boolean onTap(int index) {
		return true;
	}
}
