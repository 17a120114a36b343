/*
 * Sina Weibo channel. Each time an instance is built, AccessTokenKeeper loads the token from
 * SharedPreferences into a static field, and isAuth checks that token. sendPic uploads through
 * StatusesAPI when the token is valid, and otherwise starts the SDK authorize flow with
 * SinaAuthListener. register prepares the share SDK, first attaching a download listener when the
 * Weibo app is missing.
 */
package cn.com.pelrara.publicinspect_jinzhong.sharetools;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.SinaAuthListener;
import cn.com.pelrara.publicinspect.SinaDownloadListener;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.api.StatusesAPI;

/**
 * #新浪微博分享接口 #
 */
public class SinaShareTool implements IShareTools {

	private static final String APP_KEY = "YOUR_SINA_APP_KEY";
	private static final String REDIRECT_URL = "http://www.sina.com";

	public Context mContext = null;
	/**
	 * Static, so all instances share one token, and each constructor overwrites it with the saved
	 * copy.
	 */
	public static Oauth2AccessToken mAccessToken = null;

	public SinaShareTool(Context context) {
		mContext = context;
		mAccessToken = AccessTokenKeeper.readAccessToken(context);
	}

	@Override
	public Boolean auth() {
		// Returns true as soon as the authorize flow is started; the outcome arrives later in
		// SinaAuthListener.
		Weibo.getInstance(APP_KEY, REDIRECT_URL).anthorize(mContext, new SinaAuthListener(this));
		return true;
	}

	@Override
	public Boolean register() {
		IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(mContext, APP_KEY);
		// The download listener is attached before registerApp, and only when the client app is
		// not installed.
		if (!api.isWeiboAppInstalled())
			api.registerWeiboDownloadListener(new SinaDownloadListener(this));
		return api.registerApp();
	}

	@Override
	public Boolean isAuth() {
		return mAccessToken != null && mAccessToken.isSessionValid();
	}

	@Override
	public Boolean sendText(String msg, String descritpion, String title) {
		// Text goes through sendPic with no file, so it shares the same authorization check.
		return sendPic(null, msg, title);
	}

	@Override
	public Boolean sendAudio(String msg, String descritpion, String title) {
		showMessage("发送audio文件暂时未开放");
		return false;
	}

	@Override
	public Boolean sendVideo(String msg, String descritpion, String title) {
		showMessage("发送video文件暂时未开放");
		return false;
	}

	/** 未认证时先走认证流程, 认证成功后需重新分享 */
	@Override
	public Boolean sendPic(String filePath, String description, String title) {
		if (!isAuth()) {
			auth();
			return false;
		}
		// upload reports its result directly here; the toast shows it before the value is
		// returned.
		boolean ret = new StatusesAPI(mAccessToken).upload(description, filePath);
		showMessage(ret ? "分享成功" : "分享失败");
		return ret;
	}

	private void showMessage(String info) {
		Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 新浪微博的 Token 保存在 SharedPreferences 中
	 */
	public static class AccessTokenKeeper {
		private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

		/**
		 * Stores the token string and its expiry time; commit writes them synchronously before
		 * returning.
		 */
		public static void keepAccessToken(Context context, Oauth2AccessToken token) {
			SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
			editor.putString("token", token.getToken());
			editor.putLong("expiresTime", token.getExpiresTime());
			editor.commit();
		}

		public static Oauth2AccessToken readAccessToken(Context context) {
			SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
			// With nothing saved, the token is built from an empty string and expiry 0 instead of
			// returning null, so mAccessToken is never null after construction.
			Oauth2AccessToken token = new Oauth2AccessToken();
			token.setToken(pref.getString("token", ""));
			token.setExpiresTime(pref.getLong("expiresTime", 0));
			return token;
		}
	}
}
