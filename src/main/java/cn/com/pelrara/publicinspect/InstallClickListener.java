/*
 * Dialog handler that launches installation of the given APK file and then requests the login
 * screen's exit, in that order.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;
import cn.com.pelrara.publicinspect_jinzhong.home.XGridViewAdapter;

import java.io.File;

/**
 * 安装已下载的新版本，并退出当前程序
 */
public final class InstallClickListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;
	final File apkFile;

	public InstallClickListener(LoginActivity activity, File apkFile) {
		this.activity = activity;
		this.apkFile = apkFile;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Installation is started before the exit request, so the installer is already launched
		// when the app begins to close.
		XGridViewAdapter.installApk(activity, apkFile);
		LoginActivity.requestExit(activity);
	}
}
