/*
 * Shows a PM2.5 page in a WebView that uses a PM25WebViewClient. onCreate binds the layout views
 * and starts a PM25LoadTask, and onDestroy cancels it. fetchHtml reads the page address from the
 * "setting" preferences, falls back to the built-in address, and downloads the page through
 * ReadPageByURL. The static accessors expose the views outside the class.
 */
package cn.com.pelrara.publicinspect_jinzhong.service;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.PM25LoadTask;
import cn.com.pelrara.publicinspect.PM25WebViewClient;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.util.ReadPageByURL;

/**
 * PM2.5: 读取页面后在 WebView 中显示 (地址可由设置 "setting"/"pm25_url" 指定)
 */
public class PM25Activity extends Activity {

	private static final String PAGE_URL = "http://m.weather.com.cn/mpm25/101100401.shtml";

	private View container;
	private View progressBar;
	private TextView infoText;
	private WebView webView;
	private AsyncTask loadTask;

	public static String fetchHtml(PM25Activity a) {
		// Mode 0 is the private preferences mode. A stored "pm25_url" is used whenever it is
		// present, even if it is empty.
		return ReadPageByURL.getPage(a.getSharedPreferences("setting", 0).getString("pm25_url", PAGE_URL));
	}

	public static View getContainer(PM25Activity a) {
		return a.container;
	}

	public static View getProgressBar(PM25Activity a) {
		return a.progressBar;
	}

	public static TextView getInfoText(PM25Activity a) {
		return a.infoText;
	}

	public static WebView getWebView(PM25Activity a) {
		return a.webView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_web);
		((TextView) findViewById(R.id.weather_title)).setText("PM2.5");
		container = findViewById(R.id.weather_container);
		progressBar = findViewById(R.id.weather_progress);
		infoText = (TextView) findViewById(R.id.weather_info_text);
		webView = (WebView) findViewById(R.id.weather_web_view);
		webView.setWebViewClient(new PM25WebViewClient(this));
		findViewById(R.id.weather_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		loadTask = new PM25LoadTask(this);
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			// cancel(true) allows a running download thread to be interrupted when the screen
			// closes.
			loadTask.cancel(true);
			loadTask = null;
		}
	}
}
