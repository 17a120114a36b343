package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import cn.com.pelrara.publicinspect_jinzhong.data.PublicPOIBO;

import com.baidu.mapapi.map.Overlay;

import java.util.List;

/**
 * 读一个图层结束回调接口
 */
public interface LoadLayerAsyncTask$OnReadEnd {

	/**
	 * 创建新的Overlay
	 */
	Overlay onNewOverlay(List<PublicPOIBO> pois, String flag);

	/**
	 * 显示Overlay在图中
	 */
	void onShowOverlay(Overlay result);

}
