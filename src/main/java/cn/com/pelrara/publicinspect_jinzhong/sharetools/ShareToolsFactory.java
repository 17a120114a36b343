/*
 * Maps a numeric channel code to the matching IShareTools implementation, each built around the
 * given Context.
 */
package cn.com.pelrara.publicinspect_jinzhong.sharetools;

import android.content.Context;

/**
 * 分享工具工厂: 1 微信, 2 新浪微博, 3 腾讯微博, 4 搜狐微博
 */
public class ShareToolsFactory {

	public static final int TYPE_WEIXIN = 1;
	public static final int TYPE_SINA = 2;
	public static final int TYPE_QQ = 3;
	public static final int TYPE_SOHU = 4;

	public static IShareTools createShareTools(Context context, int type) {
		switch (type) {
		case TYPE_WEIXIN:
			return new WeixinShareTool(context);
		case TYPE_SINA:
			return new SinaShareTool(context);
		case TYPE_QQ:
			return new QQShareTool(context);
		case TYPE_SOHU:
			return new SohuShareTool(context);
		// Any other code yields null, so callers must check the result before use.
		default:
			return null;
		}
	}
}
