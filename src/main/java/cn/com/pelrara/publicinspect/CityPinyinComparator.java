/*
 * Orders cities by the first pinyin letter of their sort key. That letter is cached in each
 * CityBo's tag so later comparisons skip the conversion.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.HanziToPinyin;

import java.util.Comparator;

/**
 * 
 * <p/>
 * Description:根据拼音来排列ListView里面的数据类
 * </p>
 */
public final class CityPinyinComparator implements Comparator
{
	final ChooseCityActivity chooseCityActivity;

	public CityPinyinComparator(ChooseCityActivity activity)
	{
		this.chooseCityActivity = activity;
	}

	@Override
	public final int compare(Object fisrt, Object second)
	{
		ChooseCityActivity.CityBo cityBo1 = (ChooseCityActivity.CityBo) fisrt;
		ChooseCityActivity.CityBo cityBo2 = (ChooseCityActivity.CityBo) second;
		int flag = 0;

		char cityBo1Char = cityBo1.getTag();
		char cityBo2Char = cityBo2.getTag();

		// 针对一些没有经过拼音处理的CityBo，在初次使用时对sortKey进行拼音处理
		if (cityBo1Char == 0)
		{
			// A tag of 0 means the letter has not been computed yet. It is taken from the pinyin
			// of the sort key and stored, so this comparator changes its inputs.
			cityBo1Char = HanziToPinyin.getPinYin(ChooseCityActivity.CityBo.getSortKey(cityBo1)).charAt(0);
			cityBo1.setTag(cityBo1Char);
		}

		if (cityBo2Char == 0)
		{
			cityBo2Char = HanziToPinyin.getPinYin(ChooseCityActivity.CityBo.getSortKey(cityBo2)).charAt(0);
			cityBo2.setTag(cityBo2Char);
		}

		// Only the first letter is compared: tags 'b' and 's' give -1, and two cities tagged 'b'
		// give 0.
		if (cityBo1Char < cityBo2Char)
		{
			flag = -1;
		}
		else if (cityBo1Char > cityBo2Char)
		{
			flag = 1;
		}

		return flag;
	}

}
