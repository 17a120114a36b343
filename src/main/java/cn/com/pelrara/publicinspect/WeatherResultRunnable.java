/*
 * Runs on the activity's container view to move the weather screen from its loading state to its
 * result state.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.service.WeatherActivity;

final class WeatherResultRunnable implements Runnable
{
	final String html;
	final WeatherLoadTask task;
	
	WeatherResultRunnable(WeatherLoadTask task,String html)
	{
		this.task = task;
		this.html = html;
	}
	public void run()
    {
    	WeatherActivity.getProgressBar(task.activity).setVisibility(View.GONE);
    	// A null html shows only the info text and leaves the weather view hidden as it was.
    	if (html == null)
    	{
    		WeatherActivity.getInfoText(task.activity).setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		WeatherActivity.getProgressBar(task.activity).setVisibility(View.GONE);
    		WeatherActivity.getInfoText(task.activity).setVisibility(View.GONE);
    		WeatherActivity.getWeatherView(task.activity).setVisibility(View.VISIBLE);
    		// Here html is only checked for null; showWeather is called with just the activity.
    		WeatherActivity.showWeather(task.activity);
    	}
    }
}
