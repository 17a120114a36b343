package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

/**
 * Callback that receives a whole list of search points at once.
 */
public interface MySearchListener$DealSearchPoints {
	public void onGetPoint(ArrayList<MKPoiInfo> poiList);
}
