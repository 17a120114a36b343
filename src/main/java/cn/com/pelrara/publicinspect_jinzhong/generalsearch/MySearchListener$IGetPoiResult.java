package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import com.baidu.mapapi.search.MKPoiInfo;

public interface MySearchListener$IGetPoiResult{
	/**
	 * Called with -1 when a single-keyword search finds nothing or fails.
	 */
	public void onPoiResult(int code);
	public void onGetPoiResult(MKPoiInfo info);

}
