/* Stand-in for the Tencent Weibo Android SDK, a sign-in/share service that cannot be had here: only the members the app calls. */
package com.tencent.weibo.sdk.android.model;

public class ModelResult {
	public String text;
	public String picPath;
}
