/*
 * Background service that runs NewsCountTimerTask at once and then every ten minutes on a Timer,
 * from onCreate until onDestroy cancels it. The handler and the timer task are both built with
 * this service, and the count, read-news and result fields are public. parseNewsCount extracts the
 * count from a result string.
 */
package cn.com.pelrara.publicinspect_jinzhong.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import cn.com.pelrara.publicinspect.BackRunBadgeHandler;
import cn.com.pelrara.publicinspect.NewsCountAsyncTask;
import cn.com.pelrara.publicinspect.NewsCountTimerTask;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;

import java.util.Timer;

/**
 * 后台服务：定时获取新闻总数，在桌面图标上显示未读新闻数
 */
public class BackRunService extends Service {
	/** 获取新闻数的间隔（毫秒） */
	private static final long PERIOD = 10 * 60 * 1000L;

	public int lastBadgeCount;
	public int totalNewsNum;
	public boolean badgeChanged;
	public Context context;
	public Handler handler;
	public String resultStr;
	public String newsRead;
	public String newsReadDate;
	public NewsCountAsyncTask getNewsCount;
	private Timer timer;

	/** CommonResult.toString()中errorDesc的数值（新闻数），无法解析时为0 */
	public static int parseNewsCount(String result) {
		// For example, "errorCode: 0, errorDesc: 25, ..." gives 25. When no comma follows, the
		// rest of the string is taken. When the marker is missing, the result is 0.
		int start = result.indexOf("errorDesc: ");
		if (start < 0) {
			return 0;
		}
		start += "errorDesc: ".length();
		int end = result.indexOf(',', start);
		return TypeConvert.parseInt(result.substring(start, end < 0 ? result.length() : end).trim(), 0);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		handler = new BackRunBadgeHandler(this);
		timer = new Timer();
		// A delay of 0 runs the first count immediately. Timer tasks run on the Timer's own
		// thread, not the main thread.
		timer.schedule(new NewsCountTimerTask(this), 0, PERIOD);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Cancelling stops all further scheduled counts once the service ends.
		timer.cancel();
		super.onDestroy();
	}
}
