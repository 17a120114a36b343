/*
 * Shows one law in a WebView. It takes the law name from the "lawName" extra, uses it as the
 * title, and loads the matching page from the configured server.
 */
package cn.com.pelrara.publicinspect_jinzhong.law;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 显示一部法规：服务器 view/law/ 下以法规名称命名的页面
 */
public class LawViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.law_view);
		String lawName = getIntent().getStringExtra("lawName");
		((TextView) findViewById(R.id.law_title)).setText(lawName);
		findViewById(R.id.law_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView web = (WebView) findViewById(R.id.law_view);
		// With a WebViewClient set, links clicked in the page load inside this WebView instead of
		// being handed to another app.
		web.setWebViewClient(new WebViewClient());
		try {
			// The name is URL-encoded as UTF-8 so non-ASCII characters form a valid path;
			// URLEncoder uses form encoding, so a space becomes "+".
			web.loadUrl(SysConfig.getServerURL() + "/view/law/" + URLEncoder.encode(lawName, "UTF-8") + ".html");
		} catch (UnsupportedEncodingException e) {
			// If encoding fails, the law directory page is loaded instead.
			web.loadUrl(SysConfig.getServerURL() + "/view/law/");
		}
	}
}
