/*
 * Filters the city list as the user types and pushes the result into the city adapter. Non-empty
 * input rebuilds the activity's filtered list from every city whose name contains the text or
 * whose pinyin matches a subsequence pattern. Empty input, or a missing or empty city list,
 * restores the default list. Only onTextChanged does any work.
 */
package cn.com.pelrara.publicinspect;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.HanziToPinyin;

import java.util.List;

/**
 * 
 * <p/>
 * Description:过滤匹配项
 * </p>
 */
public final class CityFilterTextWatcher implements TextWatcher
{
	final ChooseCityActivity chooseCityActivity;

	public CityFilterTextWatcher(ChooseCityActivity activity)
	{
		this.chooseCityActivity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence chars, int start, int before, int count)
	{
		// The filtered list and the default list are both owned by the activity; this method only
		// clears and refills the filtered one.
		if (chars != null && !chars.toString().equals("") && ChooseCityActivity.getCityList(chooseCityActivity) != null
				&& ChooseCityActivity.getCityList(chooseCityActivity).size() != 0)
		{
			// 清空过滤集合
			ChooseCityActivity.getFilteredList(chooseCityActivity).clear();

			// 遍历所有城市，进行过滤
			String pinyinRegex = "";
			if (chars != null && chars.length() != 0)
			{
				StringBuilder pinyinRegexBuilder = new StringBuilder();
				// The pattern lets any run of lowercase letters sit before, between and after the
				// typed characters. Typing "bj" builds [a-z]*\Qb\E[a-z]*\Qj\E[a-z]*, which matches
				// a pinyin string such as "beijing".
				pinyinRegexBuilder.append("[a-z]*");
				for (int i = 0; i <= chars.length() - 1; i++)
				{
					// Quoting keeps typed symbols such as "." or "*" literal instead of letting
					// them act as regex syntax.
					pinyinRegexBuilder.append(java.util.regex.Pattern.quote(String.valueOf(chars.charAt(i))));
					pinyinRegexBuilder.append("[a-z]*");
				}
				pinyinRegex = pinyinRegexBuilder.toString();
			}

			for (ChooseCityActivity.CityBo cityBo : ChooseCityActivity
					.getCityList(chooseCityActivity))
			{
				if (cityBo.getCityName().contains(chars)
						|| HanziToPinyin.getPinYin(cityBo.getCityName()).matches(pinyinRegex))
				{
					ChooseCityActivity.getFilteredList(chooseCityActivity).add(cityBo);
				}
			}

			// 将更新后的列表填充到City Adapter
			ChooseCityActivity.getCityAdaptor(chooseCityActivity).setMdata(
					ChooseCityActivity.getFilteredList(chooseCityActivity));
			ChooseCityActivity.getCityAdaptor(chooseCityActivity).notifyDataSetChanged();
		}
		else
		{
			// 将默认城市列表填充到City Adapter
			ChooseCityActivity.getCityAdaptor(chooseCityActivity).setMdata(
					ChooseCityActivity.getDefaultCityList(chooseCityActivity));
			ChooseCityActivity.getCityAdaptor(chooseCityActivity).notifyDataSetChanged();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public final void afterTextChanged(Editable s)
	{
	}

}
