package cn.com.pelrara.publicinspect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

/**
 * 主界面接收基础数据服务的阶段广播
 */
public final class BasicDataReceiver extends BroadcastReceiver {
	final MainActivity activity;

	public BasicDataReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debug("[MainActivity]", "收到广播:" + intent.getAction());
	}
}
