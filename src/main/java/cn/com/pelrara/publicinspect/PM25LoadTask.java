/*
 * Loads the PM2.5 page in the background for PM25Activity: onPreExecute posts a runnable that
 * shows the progress bar, doInBackground calls fetchHtml, and onPostExecute posts a runnable that
 * shows either the page or the info text.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.service.PM25Activity;

public final class PM25LoadTask extends AsyncTask
{
	final PM25Activity activity;
	
	public PM25LoadTask(PM25Activity activity)
	{
		this.activity = activity;
	}
	@Override
	protected Object doInBackground(Object... params)
	{
		return PM25Activity.fetchHtml(activity);
	}

    @Override
    protected void onPostExecute(final Object objResult)
    {
    	PM25Activity.getContainer(activity).post(new PM25ResultRunnable(this,(String)objResult));
    }
    @Override
    protected void onPreExecute()
    {
    	PM25Activity.getContainer(activity).post(new PM25ShowProgressRunnable(this));
    }
}
