/*
 * A dialog button handler for the city chooser that performs no action; the activity reference it
 * holds is never read.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;

public final class CityNoOpClickListener implements DialogInterface.OnClickListener
{

	final ChooseCityActivity chooseCityActivity;

	public CityNoOpClickListener(ChooseCityActivity activity)
	{
		this.chooseCityActivity = activity;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{

	}
}
