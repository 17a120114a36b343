/*
 * Handler tied to the main looper, so whatever it handles runs on the UI thread whichever thread
 * built it; it overrides no message handling.
 */
package cn.com.pelrara.publicinspect;

import android.os.Handler;
import android.os.Looper;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;

/**
 * 主界面的界面线程Handler（切换标签、回退后的延时消息）
 */
public final class MainHandler extends Handler {
	final MainActivity activity;

	public MainHandler(MainActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}
}
