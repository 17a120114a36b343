/* Stand-in for the Sina Weibo Android SDK, a sign-in/share service that cannot be had here: only the members the app calls. */
package com.sina.weibo.sdk.api.share;

import android.content.Context;

import com.sina.weibo.sdk.api.IWeiboDownloadListener;

/** The Weibo client is not installed here; registration keeps the app key. */
public class WeiboShareSDK {
	public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
		return new IWeiboShareAPI() {
			public boolean isWeiboAppInstalled() {
				return false;
			}

			public boolean registerApp() {
				return appKey != null && appKey.length() > 0;
			}

			public void registerWeiboDownloadListener(IWeiboDownloadListener listener) {
			}
		};
	}
}
