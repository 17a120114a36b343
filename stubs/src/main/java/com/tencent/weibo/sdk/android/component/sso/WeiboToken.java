/* Stand-in for the Tencent Weibo Android SDK, a sign-in/share service that cannot be had here: only the members the app calls. */
package com.tencent.weibo.sdk.android.component.sso;

public class WeiboToken {
	public String accessToken;
	public long expiresIn;
	public String openID;
}
