/*
 * Posted by GeoDecodeCallback once the address is decoded. It shows the stored address in the
 * activity's address text and in the content of the dialog builder that the long press created,
 * replacing the loading text.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.poi.ChoosePoiActivity;

/**
 * 地址解码完成后更新UI
 * @ClassName: GeoDecodeUpdateRunnable
 */
final class GeoDecodeUpdateRunnable implements Runnable
{
	final GeoDecodeCallback outer;
	
	GeoDecodeUpdateRunnable(GeoDecodeCallback outer)
	{
		this.outer = outer;
	}
	
	@Override
	public void run()
	{
		ChoosePoiActivity.getAddressText(outer.activity).setText(ChoosePoiActivity.getAddress2(outer.activity));
		ChoosePoiActivity.getEditDialogBuilder(outer.activity).setContentMessage(ChoosePoiActivity.getAddress2(outer.activity));
	}
}
