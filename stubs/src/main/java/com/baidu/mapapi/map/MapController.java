/*
 * Stand-in for the Baidu map SDK's MapController (the SDK can't be had here): moves and zooms
 * the stand-in MapView, without animation.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.setCenterPoint(point);
	}

	public void animateTo(GeoPoint point) {
		mapView.setCenterPoint(point);
		mapView.fireMoveFinish();
	}

	public boolean zoomIn() {
		return setZoom(mapView.getZoomLevel() + 1) > 0;
	}

	public boolean zoomOut() {
		return setZoom(mapView.getZoomLevel() - 1) > 0;
	}

	public float setZoom(float zoom) {
		return mapView.setZoom(zoom);
	}

	/** Picks the closest zoom level whose view covers the given spans. */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		float zoom = MapView.MAX_ZOOM;
		mapView.setZoom(zoom);
		while (zoom > MapView.MIN_ZOOM
				&& (mapView.getLatitudeSpan() < Math.abs(latSpanE6) || mapView.getLongitudeSpan() < Math.abs(lonSpanE6))) {
			zoom--;
			mapView.setZoom(zoom);
		}
	}
}
