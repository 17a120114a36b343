/*
 * Shows an unread count as a notification: service supplies the NotificationManager, while context
 * supplies the package, texts and launch intent.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import cn.com.pelrara.publicinspect_jinzhong.R;

/**
 * 角标的后备方式: 启动器不接受角标广播时, 以带数字的通知显示未读数.
 */
public class BadgeUtil {

	private static final int NOTIFICATION_ID = 1;

	public static void setBadgeCount(Context context, Context service, int count) {
		NotificationManager manager = (NotificationManager) service
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Zero or a negative count removes the notification instead of showing one.
		if (count <= 0) {
			manager.cancel(NOTIFICATION_ID);
			return;
		}
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Tapping opens the app's launch activity, or an empty intent when the package has none.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launch == null ? new Intent()
				: launch, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name)).setContentText("您有" + count + "条新消息")
				.setNumber(count).setContentIntent(pendingIntent).setAutoCancel(true).build();
		// A fixed id means each call replaces the previous notification, so a count of 5 after 3
		// shows only 5.
		manager.notify(NOTIFICATION_ID, notification);
	}
}
