package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import com.baidu.mapapi.search.MKPoiInfo;

public interface MySearchListener$GetSearchPoint {
	/**
	 * Receives the first POI of a successful single-keyword search.
	 */
	public void onGetPoint(MKPoiInfo poi);

}
