/*
 * Loads the weather web page in the background for WeatherWebActivity: onPreExecute posts a
 * runnable that shows the progress bar, doInBackground calls fetchHtml, and onPostExecute posts a
 * runnable that shows either the page or the info text.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.service.WeatherWebActivity;

public final class WeatherWebLoadTask extends AsyncTask
{
	final WeatherWebActivity activity;
	
	public WeatherWebLoadTask(WeatherWebActivity activity)
	{
		this.activity = activity;
	}
  @Override
  protected Object doInBackground(Object... params)
  {
	  return WeatherWebActivity.fetchHtml(activity);
  }

  @Override
  protected void onPostExecute(final Object objResult)
  {
  	WeatherWebActivity.getContainer(activity).post(new WeatherWebResultRunnable(this,(String)objResult));
  }
  @Override
  protected void onPreExecute()
  {
  	WeatherWebActivity.getContainer(activity).post(new WeatherWebShowProgressRunnable(this));
  }
}
