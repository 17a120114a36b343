/*
 * Runs on the activity's container view to move the weather web screen from its loading state to
 * its result state.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.service.WeatherWebActivity;

final class WeatherWebResultRunnable implements Runnable
{
	final String html;
	final WeatherWebLoadTask task;
	
	WeatherWebResultRunnable(WeatherWebLoadTask task, String html)
	{
		this.task = task;
		this.html = html;
	}
	public void run()
  {
  	WeatherWebActivity.getProgressBar(task.activity).setVisibility(View.GONE);
  	// A null html shows only the info text and leaves the web view as it was.
  	if (html == null)
  	{
  		WeatherWebActivity.getInfoText(task.activity).setVisibility(View.VISIBLE);
  	}
  	else
  	{
  		WeatherWebActivity.getProgressBar(task.activity).setVisibility(View.GONE);
  		WeatherWebActivity.getInfoText(task.activity).setVisibility(View.GONE);
  		WeatherWebActivity.getWebView(task.activity).setVisibility(View.VISIBLE);
  		// The fixed base URL lets relative links and resources inside the HTML resolve against
  		// that site.
  		WeatherWebActivity.getWebView(task.activity).loadDataWithBaseURL("http://wap.weather.com.cn", html, "text/html", "utf-8", null);
  	}
  }
}
