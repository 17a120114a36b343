/*
 * Shows a weather forecast page in a WebView, following the same pattern as PM25Activity but with
 * the title "天气预报" and the "weather_web_url" setting. onCreate binds the views and starts a
 * WeatherWebLoadTask, and onDestroy cancels it. fetchHtml downloads the configured or built-in
 * page through ReadPageByURL. Unlike WeatherActivity, it does not keep the page, and no
 * WebViewClient is set here.
 */
package cn.com.pelrara.publicinspect_jinzhong.service;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.WeatherWebLoadTask;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.util.ReadPageByURL;

/**
 * 天气预报: 读取页面后在 WebView 中显示 (地址可由设置 "setting"/"weather_web_url" 指定)
 */
public class WeatherWebActivity extends Activity {

	private static final String PAGE_URL = "http://wap.weather.com.cn/wap/weather/101100401.shtml";

	private View container;
	private View progressBar;
	private TextView infoText;
	private WebView webView;
	private AsyncTask loadTask;

	public static String fetchHtml(WeatherWebActivity a) {
		// Mode 0 is the private preferences mode. A stored address is used whenever present, even
		// if it is empty.
		return ReadPageByURL.getPage(a.getSharedPreferences("setting", 0).getString("weather_web_url", PAGE_URL));
	}

	public static View getContainer(WeatherWebActivity a) {
		return a.container;
	}

	public static View getProgressBar(WeatherWebActivity a) {
		return a.progressBar;
	}

	public static TextView getInfoText(WeatherWebActivity a) {
		return a.infoText;
	}

	public static WebView getWebView(WeatherWebActivity a) {
		return a.webView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_web);
		((TextView) findViewById(R.id.weather_title)).setText("天气预报");
		container = findViewById(R.id.weather_container);
		progressBar = findViewById(R.id.weather_progress);
		infoText = (TextView) findViewById(R.id.weather_info_text);
		webView = (WebView) findViewById(R.id.weather_web_view);
		findViewById(R.id.weather_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		loadTask = new WeatherWebLoadTask(this);
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			// Interrupts a running download when the screen is destroyed.
			loadTask.cancel(true);
			loadTask = null;
		}
	}
}
