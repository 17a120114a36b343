/*
 * Handles every broadcast it receives by scheduling ServiceRestartTimerTask on a new Timer to run
 * one second later. The task is given the application context rather than the receiver's context.
 */
package cn.com.pelrara.publicinspect_jinzhong.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect.ServiceRestartTimerTask;

import java.util.Timer;

/**
 * 开机或解锁后重新启动后台服务BackRunService
 */
public class MyBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		new Timer().schedule(new ServiceRestartTimerTask(this, context.getApplicationContext()), 1000);
	}
}
