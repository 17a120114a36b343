/*
 * Supplies drawables for Html image tags whose source is a numeric resource id.
 */
package cn.com.pelrara.publicinspect;

import android.graphics.drawable.Drawable;
import android.text.Html;

import cn.com.pelrara.publicinspect_jinzhong.home.HomeFragment;

public final class HomeImageGetter implements Html.ImageGetter
{
	final HomeFragment homeFragment;

	public HomeImageGetter(HomeFragment homeFragment)
	{
		this.homeFragment = homeFragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final Drawable getDrawable(String source)
	{
		// A non-numeric source throws NumberFormatException here.
		int id = Integer.parseInt(source);
		// Bounds are set from the intrinsic size because a freshly loaded drawable has empty
		// bounds and would draw nothing inside the text.
		Drawable drawable = homeFragment.getResources().getDrawable(id);
		// 必须加上下面这一行，否则图片不显示
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}

}
