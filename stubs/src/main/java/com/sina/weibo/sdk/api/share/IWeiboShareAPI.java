/* Stand-in for the Sina Weibo Android SDK, a sign-in/share service that cannot be had here: only the members the app calls. */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.IWeiboDownloadListener;

public interface IWeiboShareAPI {
	boolean isWeiboAppInstalled();

	boolean registerApp();

	void registerWeiboDownloadListener(IWeiboDownloadListener listener);
}
