/*
 * Cancel button handler of the new-POI dialog. It removes the marker that the long press added and
 * stored on the activity from the POI overlay, then dismisses the dialog.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.poi.ChoosePoiActivity;

final class PoiRemoveClickListener implements android.content.DialogInterface.OnClickListener
{
	final ChoosePoiMapTouchListener outer;
	
	PoiRemoveClickListener(ChoosePoiMapTouchListener outer)
	{
		this.outer = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		ChoosePoiActivity.getPoiOverlay(outer.activity).removeItem(ChoosePoiActivity.getPoiItem(outer.activity));
		dialog.dismiss();
	}
}
