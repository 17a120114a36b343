/*
 * Starts a service on a repeating alarm, and stores per phone number, in the SP_POLL_MESSAGE
 * preferences, the time up to which reply messages have been seen.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

/**
 * 轮询服务的定时启动, 以及回复消息的时间标记(SP_POLL_MESSAGE/手机号).
 */
public class PollingUtils {

	/**
	 * 每隔seconds秒启动一次服务.
	 */
	public static void startPollingService(Context context, int seconds, Class<?> cls, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, cls);
		intent.setAction(action);
		// The same class, action and request code 0 give the same PendingIntent, so a repeat call
		// replaces the earlier alarm instead of adding one.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		long triggerAtTime = SystemClock.elapsedRealtime();
		// The first run is due now; 1000L makes the product long, e.g. 300 seconds gives 300000
		// ms.
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerAtTime, seconds * 1000L, pendingIntent);
	}

	/**
	 * 记下该手机号已查看回复消息到time为止; time为空时从现在开始计, 以后只轮询此时间之后的回复.
	 */
	public static void updateLocateTimeTag(String phone, String time) {
		if (phone == null || phone.length() == 0) {
			return;
		}
		if (time == null || time.length() == 0) {
			time = DateUtil.getTimeStringSub();
		}
		SharedPrefTool.setValue("SP_POLL_MESSAGE", phone, time);
	}
}
