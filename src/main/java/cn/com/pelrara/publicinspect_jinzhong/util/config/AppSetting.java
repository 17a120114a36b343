/*
 * Stores the theme row in private SharedPreferences and keeps SysConfig.themeColor in step when it
 * changes.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.config;

import android.content.Context;
import cn.com.pelrara.publicinspect_jinzhong.PublicInspectApp;

/**
 * 用户设置: 主题颜色行号保存在SharedPreferences "activityhelper_key"/"theme_index"(默认1).
 */
public class AppSetting {

	private static final String SP_NAME = "activityhelper_key";
	private static final String KEY_THEME_INDEX = "theme_index";
	private static final int DEFAULT_THEME_INDEX = 1;

	/**
	 * ThemeUtils.themeColorArr的行号.
	 */
	public static int getThemeColor() {
		int index = PublicInspectApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
				.getInt(KEY_THEME_INDEX, DEFAULT_THEME_INDEX);
		// A stored row outside themeColorArr, e.g. 9 with six rows, reads as row 1.
		if (index < 0 || index >= ThemeUtils.themeColorArr.length) {
			return DEFAULT_THEME_INDEX;
		}
		return index;
	}

	public static void setThemeColor(int index) {
		PublicInspectApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
				.putInt(KEY_THEME_INDEX, index).commit();
		SysConfig.themeColor = ThemeUtils.themeColorArr[getThemeColor()][0];
	}
}
