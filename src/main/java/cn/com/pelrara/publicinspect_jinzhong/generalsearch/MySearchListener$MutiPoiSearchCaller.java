package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.List;

/**
 * 处理返回的点
 */
public interface MySearchListener$MutiPoiSearchCaller {
	/**
	 * index gives arrival order, and result may be null.
	 */
	public void onfinish(List<MKPoiInfo> result, int index);
}
