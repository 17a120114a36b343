/* Stand-in for the Sina Weibo Android SDK, a sign-in/share service that cannot be had here: only the members the app calls. */
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

/**
 * The web sign-in. Nobody signs in here, so anthorize answers with onCancel, unless a caller has
 * first named a signed-in account with {@link #signIn}.
 */
public class Weibo {
	private static String signedToken;
	private static String signedExpiresIn;

	public static Weibo getInstance(String appKey, String redirectUrl) {
		return new Weibo();
	}

	public static void signIn(String token, String expiresIn) {
		signedToken = token;
		signedExpiresIn = expiresIn;
	}

	public void anthorize(Context context, WeiboAuthListener listener) {
		if (signedToken == null) {
			listener.onCancel();
			return;
		}
		Bundle values = new Bundle();
		values.putString("access_token", signedToken);
		values.putString("expires_in", signedExpiresIn);
		listener.onComplete(values);
	}
}
