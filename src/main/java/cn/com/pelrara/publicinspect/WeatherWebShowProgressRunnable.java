/*
 * Posted by WeatherWebLoadTask before the fetch; it only makes the progress bar visible, and
 * WeatherWebResultRunnable hides it again.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.service.WeatherWebActivity;

final class WeatherWebShowProgressRunnable implements Runnable
{	
	final WeatherWebLoadTask task;
	
	WeatherWebShowProgressRunnable(WeatherWebLoadTask task)
	{
		this.task = task;
	}
	public void run()
  {
  	WeatherWebActivity.getProgressBar(task.activity).setVisibility(View.VISIBLE);
  }
}
