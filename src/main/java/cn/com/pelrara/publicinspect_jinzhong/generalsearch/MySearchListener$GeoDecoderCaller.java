package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import com.baidu.mapapi.search.MKAddrInfo;

/**
 * 处理地理编码返回的结果
 */
public interface MySearchListener$GeoDecoderCaller {
	/**
	 * Receives both geocode and reverse-geocode results. Check result.type to tell them apart.
	 */
	public void onFinish(MKAddrInfo result);

}
