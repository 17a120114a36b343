/*
 * Receives map view callbacks for MapActivity. Only load completion drives behavior, calling
 * finishMapLoad so that work needing a loaded map waits for it. A finished screenshot is only
 * logged, and the other events are ignored.
 */
package cn.com.pelrara.publicinspect;

import android.graphics.Bitmap;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MapActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

public final class MapViewListener implements MKMapViewListener {

	final MapActivity activity;

	public MapViewListener(MapActivity activity) {
		this.activity = activity;
	}

	public final void onClickMapPoi(MapPoi mapPoiInfo) {
	}

	public final void onGetCurrentMap(Bitmap b) {
		Logger.info("[MapActivity]", "地图截图成功");
	}

	public final void onMapAnimationFinish() {
	}

	public final void onMapLoadFinish() {
		Logger.info("[MapActivity]", "地图初始化加载完成");
		// 地图初始化完毕之后根据参数
		this.activity.finishMapLoad();
	}

	public final void onMapMoveFinish() {
	}
}
