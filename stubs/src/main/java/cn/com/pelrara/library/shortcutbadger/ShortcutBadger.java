/* Stand-in for the launcher-badge library (a device feature): it sends the launcher badge broadcast with the count. */
package cn.com.pelrara.library.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标: 以启动器角标广播(BADGE_COUNT_UPDATE)设置应用图标上的数字.
 */
public class ShortcutBadger {

	private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

	/**
	 * 设置角标数字(0为清除). 无法确定启动界面或发送失败时返回false.
	 */
	public static boolean applyCount(Context context, int count) {
		try {
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			ComponentName component = launch == null ? null : launch.getComponent();
			if (component == null) {
				return false;
			}
			Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
			intent.putExtra("badge_count", Math.max(0, count));
			intent.putExtra("badge_count_package_name", component.getPackageName());
			intent.putExtra("badge_count_class_name", component.getClassName());
			context.sendBroadcast(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
