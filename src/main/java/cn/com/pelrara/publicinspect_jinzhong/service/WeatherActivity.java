/*
 * Shows weather as plain text. onCreate starts a WeatherLoadTask, and onDestroy cancels it.
 * fetchHtml downloads the page from the "weather_url" setting or the built-in address and keeps it
 * in html. showWeather then parses that stored page with Jsoup and writes its title and body text
 * into weatherView. showWeather reads only what fetchHtml last stored, so it has to run after
 * fetchHtml.
 */
package cn.com.pelrara.publicinspect_jinzhong.service;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.WeatherLoadTask;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.util.ReadPageByURL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 天气: 读取天气页面, 取出标题和正文文字显示 (地址可由设置 "setting"/"weather_url" 指定)
 */
public class WeatherActivity extends Activity {

	private static final String PAGE_URL = "http://wap.weather.com.cn/wap/weather/101100401.shtml";

	private View container;
	private View progressBar;
	private TextView infoText;
	private TextView weatherView;
	private String html;
	private AsyncTask loadTask;

	/** 读取页面并保存, 供 showWeather 使用 */
	public static String fetchHtml(WeatherActivity a) {
		// The page is both stored and returned, so the caller and showWeather see the same
		// content.
		a.html = ReadPageByURL.getPage(a.getSharedPreferences("setting", 0).getString("weather_url", PAGE_URL));
		return a.html;
	}

	public static View getContainer(WeatherActivity a) {
		return a.container;
	}

	public static View getProgressBar(WeatherActivity a) {
		return a.progressBar;
	}

	public static TextView getInfoText(WeatherActivity a) {
		return a.infoText;
	}

	public static TextView getWeatherView(WeatherActivity a) {
		return a.weatherView;
	}

	public static void showWeather(WeatherActivity a) {
		Document doc = Jsoup.parse(a.html);
		// Jsoup's body().text() drops tags and collapses whitespace. For example, title "Forecast"
		// and body "<p>Sunny</p> <p>20°C</p>" become "Forecast\nSunny 20°C".
		a.weatherView.setText(doc.title() + "\n" + doc.body().text());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather);
		container = findViewById(R.id.weather_container);
		progressBar = findViewById(R.id.weather_progress);
		infoText = (TextView) findViewById(R.id.weather_info_text);
		weatherView = (TextView) findViewById(R.id.weather_text);
		findViewById(R.id.weather_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		loadTask = new WeatherLoadTask(this);
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			// cancel(true) allows an in-progress download thread to be interrupted.
			loadTask.cancel(true);
			loadTask = null;
		}
	}
}
