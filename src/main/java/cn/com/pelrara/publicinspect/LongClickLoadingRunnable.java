/*
 * Posted by ChoosePoiMapTouchListener on a long press; it shows the loading message in the address
 * text until GeoDecodeUpdateRunnable replaces it with the decoded address.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.poi.ChoosePoiActivity;

/**
 * 长按的时候提示加载数据
 * @ClassName: LongClickLoadingRunnable
 */
final class LongClickLoadingRunnable implements Runnable
{
	final ChoosePoiMapTouchListener outer;
	
	LongClickLoadingRunnable(ChoosePoiMapTouchListener outer)
	{
		this.outer = outer;
	}
	
	@Override
	public void run()
	{
		ChoosePoiActivity.getAddressText(outer.activity).setText("正在加载数据");
	}
}
