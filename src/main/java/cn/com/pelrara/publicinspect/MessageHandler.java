/*
 * Drives the login screen's countdown with message 2. Each message asks
 * LoginActivity.countdownToMain for the seconds left, updates the status text and schedules the
 * next message one second later. The chain ends when the count runs out or the screen is
 * finishing.
 */
package cn.com.pelrara.publicinspect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;

/**
 * 启动页倒计时：消息2每秒一次，倒数到0时进入主界面；启动页已关闭时不再倒数
 */
public final class MessageHandler extends Handler {
	final LoginActivity activity;

	public MessageHandler(LoginActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Skipping finishing activities stops the self-rescheduling chain once the screen closes.
		if (msg.what == 2 && !activity.isFinishing()) {
			int left = LoginActivity.countdownToMain(activity);
			// At 0 or below nothing more is sent, so the last message is the one that returns 0.
			if (left > 0) {
				if (LoginActivity.getStatusText(activity) != null) {
					LoginActivity.getStatusText(activity).setText(left + "秒后进入");
				}
				sendEmptyMessageDelayed(2, 1000);
			}
		}
	}
}
