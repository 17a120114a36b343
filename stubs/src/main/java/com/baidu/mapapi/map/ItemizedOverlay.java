/*
 * Stand-in for the Baidu map SDK's ItemizedOverlay (the SDK can't be had here; nothing is
 * drawn): a list of items on a MapView, told of taps by the MapView.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable defaultMarker;
	protected final MapView mMapView;
	private final ArrayList<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
		this.mMapView = mapView;
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}

	public void addItem(Item item) {
		items.add(item);
	}

	public boolean removeItem(Item item) {
		return items.remove(item);
	}

	public boolean removeAll() {
		items.clear();
		return true;
	}

	public boolean updateItem(Item item) {
		return items.contains(item);
	}

	public Item getItem(int index) {
		return items.get(index);
	}

	public ArrayList<Item> getAllItem() {
		return new ArrayList<Item>(items);
	}

	public int size() {
		return items.size();
	}

	/** Called by MapView for a tap: the item within reach of the point gets onTap(index). */
	boolean dispatchTap(GeoPoint point, MapView mapView, int reachE6) {
		int best = -1;
		long bestDist = Long.MAX_VALUE;
		for (int i = 0; i < items.size(); i++) {
			GeoPoint p = items.get(i).getPoint();
			if (p == null) {
				continue;
			}
			long dLat = p.getLatitudeE6() - point.getLatitudeE6();
			long dLon = p.getLongitudeE6() - point.getLongitudeE6();
			long d = dLat * dLat + dLon * dLon;
			if (Math.abs(dLat) <= reachE6 && Math.abs(dLon) <= reachE6 && d < bestDist) {
				best = i;
				bestDist = d;
			}
		}
		if (best >= 0) {
			return onTap(best);
		}
		return onTap(point, mapView);
	}
}
