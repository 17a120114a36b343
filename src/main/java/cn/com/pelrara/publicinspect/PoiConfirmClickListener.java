/*
 * Confirm button handler of the new-POI dialog. If the entered name is null or empty, it shows a
 * long toast and adds nothing. Otherwise it adds a POI with the entered name and the stored
 * decoded address to the activity's POI list and dismisses the dialog.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.data.PublicPOIBO;
import cn.com.pelrara.publicinspect_jinzhong.poi.ChoosePoiActivity;

/**
 * Built by ChoosePoiMapTouchListener on each long press, and reaches the activity through that
 * listener.
 */
final class PoiConfirmClickListener implements android.content.DialogInterface.OnClickListener
{
	final ChoosePoiMapTouchListener outer;
	
	PoiConfirmClickListener(ChoosePoiMapTouchListener outer)
	{
		this.outer = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (ChoosePoiActivity.getEditDialogBuilder(outer.activity).getContent1() == null
				|| "".equals(ChoosePoiActivity.getEditDialogBuilder(outer.activity).getContent1()))
		{
			// In this case no POI is added and dismiss is not called here.
			Toast.makeText(outer.activity, "兴趣点名称不能为空", Toast.LENGTH_LONG).show();
		}
		else
		{
			PublicPOIBO poi = new PublicPOIBO();
			// The new POI carries the entered name and the decoded address.
			poi.setPOIName(ChoosePoiActivity.getEditDialogBuilder(outer.activity).getContent1());
			poi.setAddress(ChoosePoiActivity.getAddress2(outer.activity));
			ChoosePoiActivity.getPois(outer.activity).add(poi);
			dialog.dismiss();
		}
	}
}
