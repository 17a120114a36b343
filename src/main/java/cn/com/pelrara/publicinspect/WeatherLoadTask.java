/*
 * Loads weather data in the background for WeatherActivity: onPreExecute posts a runnable that
 * shows the progress bar, doInBackground calls fetchHtml, and onPostExecute posts a runnable that
 * shows either the weather view or the info text.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.service.WeatherActivity;

public final class WeatherLoadTask extends AsyncTask
{
	final WeatherActivity activity;
	
	public WeatherLoadTask(WeatherActivity activity)
	{
		this.activity = activity;
	}
	@Override
	protected Object doInBackground(Object... params)
	{
		return WeatherActivity.fetchHtml(activity);
	}

    @Override
    protected void onPostExecute(final Object objResult)
    {
    	WeatherActivity.getContainer(activity).post(new WeatherResultRunnable(this,(String)objResult));
    }
    @Override
    protected void onPreExecute()
    {
    	WeatherActivity.getContainer(activity).post(new WeatherShowProgressRunnable(this));
    }
}
