/*
 * Dialog handler for the login screen that counts one network retry and then opens the system
 * wireless settings through the supplied context.
 */
package cn.com.pelrara.publicinspect;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;

/**
 * 打开系统网络设置，返回时重新检测网络
 */
public final class NetworkSettingListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;
	final Context context;

	public NetworkSettingListener(LoginActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The count is raised before the settings screen opens, so each trip to settings adds
		// exactly one.
		LoginActivity.incrementRetryCount(activity);
		context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
