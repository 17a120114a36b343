/*
 * Fills MyMapActivity's POI detail panel when a POI result arrives. It stores the info, makes both
 * panel views visible, shows the name and address, labels the route button, and then refreshes the
 * map. onPoiResult only records the page number in the activity.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MyMapActivity;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MySearchListener.IGetPoiResult;

import com.baidu.mapapi.search.MKPoiInfo;

public final class MapPoiResultListener implements
		IGetPoiResult {
	final MyMapActivity activity;

	public MapPoiResultListener(MyMapActivity activity) {
		this.activity = activity;
	}

	public final void onGetPoiResult(MKPoiInfo info) {
		MyMapActivity.setSelectedPoiInfo(this.activity, info);
		this.activity.mapPoiSimpleInfo.setVisibility(View.VISIBLE);
		this.activity.poiSimpleInfo.setVisibility(View.VISIBLE);
		MyMapActivity.getPoiNameText(this.activity).setText(info.name);
		MyMapActivity.getPoiAddressText(this.activity).setText(info.address);
		MyMapActivity.getRouteButton(this.activity).setText("路线规划");
		this.activity.mapView.refresh();
	}

	public final void onPoiResult(int iPage) {
		MyMapActivity.setPageResult(this.activity, iPage);
	}
}
