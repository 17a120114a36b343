/*
 * Deletes the downloaded APK at Directory.getApkLocalPath() when a package broadcast names this
 * app's own package.
 */
package cn.com.pelrara.publicinspect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;

import java.io.File;

/**
 * 本程序被新版本替换后删除已下载的安装包
 */
public final class PackageChangeReceiver extends BroadcastReceiver {
	final MainActivity activity;

	public PackageChangeReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent data is a package: URI whose scheme-specific part is the package name;
		// broadcasts with no data or for other packages are ignored.
		if (intent.getData() != null && context.getPackageName().equals(intent.getData().getSchemeSpecificPart())) {
			new File(Directory.getApkLocalPath()).delete();
		}
	}
}
