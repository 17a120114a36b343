/*
 * Tencent Weibo channel. isAuth decides from an in-memory flag or from the token and timing values
 * kept in shared persistent storage. sendPic and sendText start authorization when that check
 * fails, and otherwise post through WeiboAPI with a result callback. Audio and video only show a
 * not-available toast.
 */
package cn.com.pelrara.publicinspect_jinzhong.sharetools;

import android.content.Context;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.QQShareAuthListener;
import cn.com.pelrara.publicinspect.QQShareResultCallback;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;

import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;

/**
 * #腾讯微博分享接口 #
 */
public class QQShareTool implements IShareTools {

	static final long APP_ID = 801000000L;
	static final String APP_SECRET = "YOUR_TENCENT_APP_SECRET";

	public Context mContext = null;
	/**
	 * When true, isAuth passes without looking at the stored token or its expiry; code holding
	 * this instance can set it once authorization succeeds.
	 */
	public boolean authPassed = false;

	public QQShareTool(Context context) {
		mContext = context;
	}

	@Override
	public Boolean auth() {
		AuthHelper.register(mContext, APP_ID, APP_SECRET, new QQShareAuthListener(this, mContext));
		return AuthHelper.auth(mContext, "");
	}

	@Override
	public Boolean register() {
		return true;
	}

	/** 鉴权通过或已保存了未过期的 accessToken (AUTHORIZETIME 起 EXPIRES_IN 秒内有效) */
	@Override
	public Boolean isAuth() {
		// Expiry is authorization time plus lifetime, both in seconds; values that are missing
		// fall back to the 0 passed here, which leaves the expiry in the past so the stored token
		// counts as expired.
		double expiry = TypeConvert.parseDouble(Util.getSharePersistent(mContext, "AUTHORIZETIME"), 0)
				+ TypeConvert.parseDouble(Util.getSharePersistent(mContext, "EXPIRES_IN"), 0);
		// Read as authPassed OR (token non-empty AND not yet expired), since && binds tighter than
		// ||.
		return authPassed || !"".equals(Util.getSharePersistent(mContext, "ACCESS_TOKEN"))
				&& expiry > System.currentTimeMillis() / 1000;
	}

	@Override
	public Boolean sendText(String msg, String descritpion, String title) {
		// Text is posted as a picture post with no file, so it goes through the same authorization
		// check.
		return sendPic(null, msg, title);
	}

	@Override
	public Boolean sendAudio(String msg, String descritpion, String title) {
		Toast.makeText(mContext, "发送audio文件暂时未开放", Toast.LENGTH_SHORT).show();
		return false;
	}

	@Override
	public Boolean sendVideo(String msg, String descritpion, String title) {
		Toast.makeText(mContext, "发送video文件暂时未开放", Toast.LENGTH_SHORT).show();
		return false;
	}

	/** 未鉴权时先鉴权, 鉴权通过后需重新分享 */
	@Override
	public Boolean sendPic(String filePath, String description, String title) {
		if (!isAuth()) {
			auth();
			return false;
		}
		// The token is read from storage again at send time, so a token saved by the web flow is
		// used without rebuilding this object; true only means the post was started, and the
		// outcome goes to QQShareResultCallback.
		new WeiboAPI(Util.getSharePersistent(mContext, "ACCESS_TOKEN")).addWeibo(description, filePath,
				new QQShareResultCallback(this));
		return true;
	}
}
