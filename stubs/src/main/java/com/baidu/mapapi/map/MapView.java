/*
 * Stand-in for the Baidu map SDK's MapView. The map is a renderer that is not rebuilt here:
 * this plain view keeps the centre, zoom level, overlays and listeners, draws nothing, and
 * turns touches into the map callbacks through a linear screen/coordinate projection
 * (a tap reaches the nearest overlay item, a press of 500 ms or more is a long click).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	static final float MIN_ZOOM = 3;
	static final float MAX_ZOOM = 19;
	private static final int DEFAULT_SIZE = 480;
	private static final int TAP_REACH_PX = 24;

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private GeoPoint center = new GeoPoint(0, 0);
	private float zoom = 12;
	private boolean satellite;
	private MKMapTouchListener touchListener;
	private MKMapViewListener viewListener;
	private GestureDetector gestureDetector;
	private MyLocationOverlay locOverlay;
	private long downTime;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		postInvalidate();
	}

	public void regMapTouchListner(MKMapTouchListener listener) {
		this.touchListener = listener;
	}

	/**
	 * The manager argument is ignored here, and onMapLoadFinish is posted to the main thread at
	 * once, since this stub loads no map data, whereas the Baidu SDK calls it after the map has
	 * loaded.
	 */
	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.viewListener = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (viewListener != null) {
					viewListener.onMapLoadFinish();
				}
			}
		});
	}

	public void setSatellite(boolean satellite) {
		this.satellite = satellite;
	}

	/**
	 * The flag is ignored in this stub, so no zoom buttons appear, unlike the Baidu SDK, which
	 * shows its built-in zoom controls when it is true.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public void setGestureDetector(GestureDetector detector) {
		this.gestureDetector = detector;
	}

	public void setLocOverlay(MyLocationOverlay overlay) {
		this.locOverlay = overlay;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public float getZoomLevel() {
		return zoom;
	}

	/** Degrees of longitude across the view: 360 degrees span 256 pixels at zoom 0. */
	public int getLongitudeSpan() {
		return (int) (width() * microDegreesPerPixel());
	}

	public int getLatitudeSpan() {
		return (int) (height() * microDegreesPerPixel());
	}

	/**
	 * Empty in this stub; in the Baidu SDK this call, made from the activity's onPause, pauses the
	 * map.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		overlays.clear();
		viewListener = null;
		touchListener = null;
	}

	void setCenterPoint(GeoPoint point) {
		if (point != null) {
			center = point;
		}
		postInvalidate();
	}

	float setZoom(float level) {
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
		postInvalidate();
		return zoom;
	}

	void fireMoveFinish() {
		if (viewListener != null) {
			viewListener.onMapMoveFinish();
		}
	}

	private double microDegreesPerPixel() {
		return 360E6 / (256 * Math.pow(2, zoom));
	}

	private int width() {
		return getWidth() > 0 ? getWidth() : DEFAULT_SIZE;
	}

	private int height() {
		return getHeight() > 0 ? getHeight() : DEFAULT_SIZE;
	}

	/** The point under the screen position (x, y). */
	GeoPoint fromPixels(float x, float y) {
		double d = microDegreesPerPixel();
		return new GeoPoint((int) (center.getLatitudeE6() - (y - height() / 2.0) * d),
				(int) (center.getLongitudeE6() + (x - width() / 2.0) * d));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downTime = event.getEventTime();
			return true;
		case MotionEvent.ACTION_UP:
			GeoPoint point = fromPixels(event.getX(), event.getY());
			if (event.getEventTime() - downTime >= 500) {
				if (touchListener != null) {
					touchListener.onMapLongClick(point);
				}
			} else {
				tap(point);
			}
			return true;
		default:
			return true;
		}
	}

	private void tap(GeoPoint point) {
		int reach = (int) (TAP_REACH_PX * microDegreesPerPixel());
		for (int i = overlays.size() - 1; i >= 0; i--) {
			Overlay o = overlays.get(i);
			if (o instanceof ItemizedOverlay && ((ItemizedOverlay<?>) o).dispatchTap(point, this, reach)) {
				return;
			}
		}
		if (touchListener != null) {
			touchListener.onMapClick(point);
		}
	}
}
