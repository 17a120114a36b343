/*
 * A BaseItemedOverlay built with a default marker and a map view, which also keeps the owning
 * MyMapActivity in its activity field.
 */
package cn.com.pelrara.publicinspect;

import android.graphics.drawable.Drawable;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.BaseItemedOverlay;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MyMapActivity;

import com.baidu.mapapi.map.MapView;

public final class MyMapOverlay extends BaseItemedOverlay {
	public MyMapOverlay(MyMapActivity activity, Drawable defaultMarker,
			MapView mapView) {
		super(defaultMarker, mapView);
		this.activity = activity;
	}
	final MyMapActivity activity;
}
