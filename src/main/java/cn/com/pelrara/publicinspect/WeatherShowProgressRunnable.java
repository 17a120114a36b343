/*
 * Posted by WeatherLoadTask before the fetch; it only makes the progress bar visible, and
 * WeatherResultRunnable hides it again.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.service.WeatherActivity;

final class WeatherShowProgressRunnable implements Runnable
{	
	final WeatherLoadTask task;
	
	WeatherShowProgressRunnable(WeatherLoadTask task)
	{
		this.task = task;
	}
	public void run()
    {
    	WeatherActivity.getProgressBar(task.activity).setVisibility(View.VISIBLE);
    }
}
