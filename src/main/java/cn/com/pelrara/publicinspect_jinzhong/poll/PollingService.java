/*
 * Runs as a started Android service that checks for new messages and posts a notification.
 * onCreate prepares one reusable Notification and the NotificationManager, and each start runs a
 * fresh PollMessageFetchTask that is given this service. The static helpers take a service
 * instance and read or replace its message text and message list, or post a notification for one
 * message. showNotification depends on the fields that onCreate sets, so it must not be called
 * before the service is created.
 */
package cn.com.pelrara.publicinspect_jinzhong.poll;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.com.pelrara.publicinspect.PollMessageFetchTask;
import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseActivity;

import java.util.ArrayList;

public class PollingService extends Service
{
	public static final String ACTION = "cn.com.pelrara.publicinspect_jinzhong.poll.PollingService";
	private Notification notification;
	private NotificationManager notificationManager;
	private String messageText = "";
	private ArrayList<PollMessageBO> messageList = new ArrayList<PollMessageBO>();

	/**
	 * Returns the value just stored, so a caller can assign and use it in one expression.
	 */
	public static String setMessageText(final PollingService instance, String messageText)
	{
		instance.messageText = messageText;
		return messageText;
	}

	public static ArrayList getMessageList(final PollingService instance)
	{
		return instance.messageList;
	}

	public static ArrayList setMessageList(final PollingService instance,
			ArrayList messageList)
	{
		instance.messageList = messageList;
		return messageList;
	}

	public static void showNotification(final PollingService instance,
			final PollMessageBO message)
	{
		// The shared Notification object is reused, so its timestamp is refreshed on each post.
		instance.notification.when = System.currentTimeMillis();
		final Intent intent = new Intent(instance, MyCaseActivity.class);
		// A service is not an activity, so starting MyCaseActivity from this context requires a
		// new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		final PendingIntent pendIntent = PendingIntent.getActivity(instance, 0,
				intent, 0);
		instance.notification.setLatestEventInfo(instance, instance.getResources()
				.getString(2131230722), message.getMessageContent(),
				pendIntent);
		// The fixed id 0 makes each message replace the previous notification instead of stacking.
		instance.notificationManager.notify(0, instance.notification);
	}

	public static String getMessageText(final PollingService instance)
	{

		return instance.messageText;
	}

	@Override
	public IBinder onBind(final Intent intent)
	{
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}

	@Override
	public void onCreate()
	{
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = 2130837683;
		notification.tickerText = "上报回复：";
		// The |= keeps any other defaults and only adds the default sound.
		notification.defaults |= Notification.DEFAULT_SOUND;
		// With this flag, tapping the notification dismisses it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
	}

	@Override
	public void onStart(final Intent intent, final int startId)
	{
		// A new task is created on every start, so repeated starts each trigger their own fetch.
		final PollMessageFetchTask pmft = new PollMessageFetchTask(
				PollingService.this);
		pmft.execute();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		System.out.println("Service:onDestroy");
	}
}
