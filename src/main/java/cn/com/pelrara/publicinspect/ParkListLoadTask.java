/*
 * Loads the park list in the background for ParkListActivity: onPreExecute posts a runnable that
 * shows the progress bar, doInBackground calls loadParks, and onPostExecute posts a runnable that
 * fills the list view or shows the info text.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.service.ParkListActivity;

import java.util.List;

public final class ParkListLoadTask extends AsyncTask
{
	final ParkListActivity activity;
	
	public ParkListLoadTask(ParkListActivity activity)
	{
		this.activity = activity;
	}
  @Override
  protected Object doInBackground(Object... params)
  {
	  return ParkListActivity.loadParks(activity);
  }

    @Override
    protected void onPostExecute(final Object objResult)
    {
    	// The raw List is passed on unchecked; a null result is handled by ParkListResultRunnable.
    	ParkListActivity.getContainer(activity).post(new ParkListResultRunnable(this,(List)objResult));
    }

    @Override
    protected void onPreExecute()
    {
    	ParkListActivity.getContainer(activity).post(new ParkListShowProgressRunnable(this));
    }
}
