/*
 * Lists the selectable theme colours as one-column rows.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.config;

import cn.com.pelrara.publicinspect_jinzhong.R;

/**
 * 可选的主题颜色, 每行第0列为颜色资源id; 行号保存在AppSetting中.
 */
public class ThemeUtils {

	/**
	 * A row's position is the saved theme index, so reordering rows changes the colour an existing
	 * saved index selects.
	 */
	public static int[][] themeColorArr = { { R.color.theme_blue }, { R.color.theme_green },
			{ R.color.theme_red }, { R.color.theme_orange }, { R.color.theme_purple }, { R.color.theme_teal } };
}
