/* Stand-in for the WeChat Open SDK (com.tencent.mm.sdk), a sign-in/share service that cannot be had here: only the members the app calls. */
package com.tencent.mm.sdk.openapi;

public final class WXMediaMessage {
	public IMediaObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject object) {
		mediaObject = object;
	}
}
