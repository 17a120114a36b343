/*
 * Runs browser-based Tencent Weibo authorization in a full-screen WebView. It loads the authorize
 * page for QQShareTool.APP_ID and catches the navigation to the redirect address. It then stores
 * the returned token data in shared persistent storage under the keys QQShareTool.isAuth reads,
 * and closes.
 */
package cn.com.pelrara.publicinspect_jinzhong.sharetools;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tencent.weibo.sdk.android.api.util.Util;

/**
 * 未安装腾讯微博客户端时, 通过网页授权获取 accessToken
 */
public class QQAuthActivity extends Activity {

	private static final String REDIRECT_URI = "http://www.tencent.com/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Pages outside the redirect address load normally in the WebView; only the
				// redirect itself is intercepted.
				if (!url.startsWith(REDIRECT_URI))
					return false;
				// 授权成功后回调地址的 # 之后带有 access_token 等参数
				Uri uri = Uri.parse(url.replace('#', '?'));
				String token = uri.getQueryParameter("access_token");
				if (token != null) {
					Util.saveSharePersistent(QQAuthActivity.this, "ACCESS_TOKEN", token);
					Util.saveSharePersistent(QQAuthActivity.this, "EXPIRES_IN", uri.getQueryParameter("expires_in"));
					Util.saveSharePersistent(QQAuthActivity.this, "OPEN_ID", uri.getQueryParameter("openid"));
					// Stored in whole seconds so QQShareTool.isAuth can add EXPIRES_IN to it; for
					// example, a time of 1000 plus a lifetime of 600 gives an expiry at second
					// 1600.
					Util.saveSharePersistent(QQAuthActivity.this, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis() / 1000));
					Toast.makeText(QQAuthActivity.this, "鉴权成功", Toast.LENGTH_SHORT).show();
				}
				// The activity closes on the redirect even when no token came back, such as after
				// a denied request, returning the user to the previous screen.
				finish();
				return true;
			}
		});
		webView.loadUrl("https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id=" + QQShareTool.APP_ID
				+ "&response_type=token&redirect_uri=" + Uri.encode(REDIRECT_URI));
	}
}
