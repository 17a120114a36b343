/*
 * Activity that builds a title bar with a back control through the inherited buildTitle helper and
 * shows a WebView with JavaScript enabled.
 */
package cn.com.pelrara.publicinspect_jinzhong.classification;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;

/**
 * 网页浏览：标题和地址来自extra "webTitle"和"webUrl"，链接在本页内打开。
 */
public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		buildTitle(getIntent().getStringExtra("webTitle"), true,
				(ViewGroup) findViewById(R.id.webview_root), R.id.webview_title,
				R.id.webview_back);
		WebView webView = (WebView) findViewById(R.id.webview_page);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("webUrl"));
	}
}
