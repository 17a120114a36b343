/* Stand-in for the Sina Weibo Android SDK, a sign-in/share service that cannot be had here: only the members the app calls. */
package com.sina.weibo.sdk.api;

public interface IWeiboDownloadListener {
	void onCancel();
}
