/* Stand-in for the WeChat Open SDK (com.tencent.mm.sdk), a sign-in/share service that cannot be had here: only the members the app calls. */
package com.tencent.mm.sdk.openapi;

public final class SendAuth {
	public static class Req extends BaseReq {
		public String scope;
		public String state;
	}
}
