/*
 * Turns a tap in a city choice dialog into the activity's selected city and then dismisses the
 * dialog.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;

import java.util.List;

public final class CityChoiceClickListener implements DialogInterface.OnClickListener
{

	final ChooseCityActivity.CityClickListener listener;

	final List cityList;

	final ChooseCityActivity.CityBo cityBo;

	public CityChoiceClickListener(ChooseCityActivity.CityClickListener listener, ChooseCityActivity.CityBo cityBo, List cityList)
	{
		this.listener = listener;
		this.cityBo = cityBo;
		this.cityList = cityList;
	}

	@Override
	public final void onClick(DialogInterface dialog, int arg1)
	{
		// Item 0 is the separately supplied cityBo and every later item is shifted by one into
		// cityList, so tapping item 3 selects cityList.get(2).
		if (arg1 == 0)
		{
			// 设置当前城市名称
			ChooseCityActivity.setSelectedCity(listener.activity, cityBo);
		}
		else
		{
			// 设置当前城市名称
			ChooseCityActivity.setSelectedCity(listener.activity, (ChooseCityActivity.CityBo) cityList.get(arg1 - 1));
		}

		// 关闭弹出框
		dialog.dismiss();
	}

}
