/*
 * Updates the home fragment's city name label when a city choice completes, using the CityBo
 * carried in the "city" extra of the city-end broadcast.
 */
package cn.com.pelrara.publicinspect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeFragment;

public final class CityEndReceiver extends BroadcastReceiver
{

	final HomeFragment homeFragment;

	public CityEndReceiver(HomeFragment homeFragment)
	{
		this.homeFragment = homeFragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals("cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity.cityend"))
		{
			// The extra must be a CityBo; the broadcast sent by CityChooseFinishCallback puts one
			// there.
			ChooseCityActivity.CityBo cityBo = (ChooseCityActivity.CityBo) intent.getSerializableExtra("city");

			// 设置当前城市的名称
			HomeFragment.getCityNameView(homeFragment).setText(cityBo.getCityName());

		}
	}

}
