/* Stand-in for the WeChat Open SDK (com.tencent.mm.sdk), a sign-in/share service that cannot be had here: only the members the app calls. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in client counts as installed; it registers the app id it is given and keeps every
 * request handed to sendReq in {@link #SENT} instead of passing it on.
 */
public final class WXAPIFactory {
	public static final List<BaseReq> SENT = new ArrayList<BaseReq>();

	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registered;

			public boolean registerApp(String id) {
				registered = id;
				return id != null && id.length() > 0;
			}

			public boolean isWXAppInstalled() {
				return true;
			}

			public boolean isWXAppSupportAPI() {
				return true;
			}

			public boolean sendReq(BaseReq req) {
				if (registered == null || req == null)
					return false;
				synchronized (SENT) {
					SENT.add(req);
				}
				return true;
			}
		};
	}
}
