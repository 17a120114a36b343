/* Stand-in for the Tencent Weibo Android SDK, a sign-in/share service that cannot be had here: only the members the app calls. */
package com.tencent.weibo.sdk.android.api.util;

import android.content.Context;

import java.util.Properties;

public class Util {
	private static final String PREF = "tencent_weibo_sdk";

	public static void saveSharePersistent(Context context, String key, String value) {
		context.getSharedPreferences(PREF, 0).edit().putString(key, value).commit();
	}

	public static String getSharePersistent(Context context, String key) {
		return context.getSharedPreferences(PREF, 0).getString(key, "");
	}

	public static Properties getConfig() {
		Properties p = new Properties();
		p.setProperty("APP_KEY", "YOUR_TENCENT_APP_KEY");
		return p;
	}
}
