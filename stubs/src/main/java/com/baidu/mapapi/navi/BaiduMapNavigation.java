/*
 * Stand-in for the Baidu map SDK's navigation entry (the SDK can't be had here). Navigation
 * runs in the Baidu Maps app, which is not installed here: openBaiduMapNavi always reports
 * that, and GetLatestBaiduMapApp opens the app's download page.
 */
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {
	public static void openBaiduMapNavi(NaviPara para, Activity activity)
			throws BaiduMapAppNotSupportNaviException {
		throw new BaiduMapAppNotSupportNaviException("Baidu Maps app is not installed");
	}

	public static void GetLatestBaiduMapApp(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.baidu.BaiduMap"));
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			// no market app
		}
	}
}
