/* Stand-in for the Tencent Weibo Android SDK, a sign-in/share service that cannot be had here: only the members the app calls. */
package com.tencent.weibo.sdk.android.api;

import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/** Posts are kept in {@link #POSTED}; a post without an access token answers null. */
public class WeiboAPI {
	public static final List<ModelResult> POSTED = new ArrayList<ModelResult>();
	private final String accessToken;

	public WeiboAPI(String accessToken) {
		this.accessToken = accessToken;
	}

	public void addWeibo(String content, String picPath, HttpCallback callback) {
		ModelResult result = null;
		if (accessToken != null && accessToken.length() > 0) {
			result = new ModelResult();
			result.text = content;
			result.picPath = picPath;
			synchronized (POSTED) {
				POSTED.add(result);
			}
		}
		callback.onResult(result);
	}
}
