/*
 * Per-activity setup: the no-title request must precede setContentView, and the theme row comes
 * range-checked from AppSetting, so the array index stays valid.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.config;

import android.app.Activity;
import android.view.Window;

/**
 * 界面的统一设置, 在setContentView之前调用: 去掉系统标题栏(界面有自己的标题栏), 应用保存的主题颜色.
 */
public class ActivityHelper {

	public static void configHelper(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		SysConfig.themeColor = ThemeUtils.themeColorArr[AppSetting.getThemeColor()][0];
	}
}
