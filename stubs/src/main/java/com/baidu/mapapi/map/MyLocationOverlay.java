/*
 * Stand-in for the Baidu map SDK's MyLocationOverlay (the SDK can't be had here; nothing is
 * drawn): keeps the location data.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

public class MyLocationOverlay extends Overlay {
	private final MapView mapView;
	private LocationData data;
	private Drawable marker;
	private boolean compass;

	public MyLocationOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}

	public boolean enableCompass() {
		compass = true;
		return true;
	}
}
