/* Stand-in for the Tencent Weibo Android SDK, a sign-in/share service that cannot be had here: only the members the app calls. */
package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;

/**
 * The single sign-on through the Tencent Weibo client. The client is not installed here, so auth
 * answers onWeiBoNotInstalled, unless a caller has first named a signed-in account with
 * {@link #signIn}.
 */
public class AuthHelper {
	private static OnAuthListener listener;
	private static String signedName;
	private static WeiboToken signedToken;

	public static void register(Context context, long appId, String appSecret, OnAuthListener l) {
		listener = l;
	}

	public static void signIn(String name, WeiboToken token) {
		signedName = name;
		signedToken = token;
	}

	public static boolean auth(Context context, String state) {
		if (listener == null)
			return false;
		if (signedToken == null)
			listener.onWeiBoNotInstalled();
		else
			listener.onAuthPassed(signedName, signedToken);
		return true;
	}
}
