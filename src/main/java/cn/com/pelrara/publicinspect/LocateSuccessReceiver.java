/*
 * Reacts to the locate-success broadcast by recording the located city in ChooseCityActivity's
 * static field and showing it in the city list. When a city is present, LocateService is told to
 * stop sending the broadcast, and the second entry of the default list receives the city's code
 * and name. A null city turns broadcasting back on.
 */
package cn.com.pelrara.publicinspect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;
import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;

public final class LocateSuccessReceiver extends BroadcastReceiver
{
	final ChooseCityActivity chooseCityActivity;

	public LocateSuccessReceiver(ChooseCityActivity activity)
	{
		chooseCityActivity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{

		if (intent.getAction().equals("cn.com.pelrara.publicinspect_jinzhong.generalsearch.locateService.locate_success"))
		{

			ChooseCityActivity.CityBo cityBo = (ChooseCityActivity.CityBo) (intent.getSerializableExtra("city"));

			ChooseCityActivity.setLocatedCity(cityBo);

			if (ChooseCityActivity.getLocatedCity() != null)
			{
				// 内存中已经存在定位数据，不需要再发送广播了
				LocateService.setSendBroadcast(false);

				// 将定位之后的数据显示到界面上
				ChooseCityActivity.getDefaultCityList(chooseCityActivity).get(1)
						.setCityCode(ChooseCityActivity.getLocatedCity().getCityCode());
				// Index 1 of the default list is the slot for the located city, so that list must
				// hold at least two entries.
				ChooseCityActivity.getDefaultCityList(chooseCityActivity).get(1)
						.setCityName(ChooseCityActivity.getLocatedCity().getCityName());
				ChooseCityActivity.getCityAdaptor(chooseCityActivity).notifyDataSetChanged();

			}
			else
			{
				// 内存中不存在定位数据，继续发送广播
				LocateService.setSendBroadcast(true);
			}
		}
	}

}
