/*
 * Closes the city chooser activity when its dialog button is pressed, whichever button index is
 * passed in.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;

public final class CityFinishClickListener implements DialogInterface.OnClickListener
{
	final ChooseCityActivity chooseCityActivity;

	public CityFinishClickListener(ChooseCityActivity activity)
	{
		this.chooseCityActivity = activity;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		chooseCityActivity.finish();
	}

}
