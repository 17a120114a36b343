/* Stand-in for the WeChat Open SDK (com.tencent.mm.sdk), a sign-in/share service that cannot be had here: only the members the app calls. */
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {
	public static class Req extends BaseReq {
		public WXMediaMessage message;
		public int scene;
	}
}
