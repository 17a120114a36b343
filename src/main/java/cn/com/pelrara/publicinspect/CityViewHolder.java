/*
 * Holds the city name TextView for one row of the city chooser adapter; the constructor records
 * only the adapter, so cityNameView stays null until assigned.
 */
package cn.com.pelrara.publicinspect;

import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;

public final class CityViewHolder
{
	final ChooseCityActivity.ChooseCityAdaptor adaptor;

	public CityViewHolder(ChooseCityActivity.ChooseCityAdaptor adaptor)
	{
		this.adaptor = adaptor;
	}

	public TextView cityNameView;
}
