/*
 * Abstract base for Baidu map item overlays that changes tap handling. A tap on an item reports it
 * handled, while a tap on the map runs the default handling and then reports it unhandled.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 重载百度地图item的某些方法
 * 
 */
public abstract class BaseItemedOverlay extends ItemizedOverlay<OverlayItem> {

	public BaseItemedOverlay(Drawable paramDrawable, MapView mapView) {
	 super(paramDrawable, mapView);
	}

	@Override
	protected boolean onTap(int i) {
	 return true;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
	 super.onTap(p, mapView);
	 return false;
	}
}
