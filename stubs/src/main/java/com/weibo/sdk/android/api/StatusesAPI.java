/* Stand-in for the Sina Weibo Android SDK, a sign-in/share service that cannot be had here: only the members the app calls. */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;

import java.util.ArrayList;
import java.util.List;

/** Posts are kept in {@link #POSTED} as {token, text, picture path or null}. */
public class StatusesAPI {
	public static final List<String[]> POSTED = new ArrayList<String[]>();
	private final Oauth2AccessToken token;

	public StatusesAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	public boolean upload(String content, String picPath) {
		if (token == null || !token.isSessionValid())
			return false;
		synchronized (POSTED) {
			POSTED.add(new String[] { token.getToken(), content, picPath });
		}
		return true;
	}
}
