/*
 * POI overlay whose taps are reported back to a MySearchListener. A tap looks up the POI at the
 * tapped index, logs it, and hands it to the listener's POI caller. If the POI has catering
 * details, it also starts a detail search by uid.
 */
package cn.com.pelrara.publicinspect;

import android.app.Activity;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MySearchListener;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.search.MKPoiInfo;

public final class PoiTapOverlay extends PoiOverlay {

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            主Activity
	 * @param mapView
	 *            地图控件
	 */
	public PoiTapOverlay(MySearchListener mySearchListener, Activity activity,
			MapView mapView) {
		super(activity, mapView);
		// Only the listener is kept; the activity and map view go to PoiOverlay.
		this.listener = mySearchListener;
	}
	@Override
	protected final boolean onTap(int index) {
		Logger.debug("MySearchListener", "兴趣点" + index + "被点击");
		// The tapped index is mapped to its MKPoiInfo through the base overlay's getPoi.
		MKPoiInfo lastInfo = getPoi(index);
		Logger.debug("MySearchListener", "兴趣点info" + index + ":"
				+ lastInfo.toString());
		MySearchListener.getPoiCaller(this.listener).onGetPoiResult(
				lastInfo);
		// A detail search is only requested when hasCaterDetails is set. The result comes back
		// asynchronously through the search object, not from this method.
		if (lastInfo.hasCaterDetails) {
			MySearchListener.getMkSearch(this.listener).poiDetailSearch(lastInfo.uid);
		}
		// Returning true reports the tap as handled.
		return true;
	}

	final MySearchListener listener;
}
