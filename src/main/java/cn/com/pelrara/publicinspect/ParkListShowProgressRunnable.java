/*
 * Posted by ParkListLoadTask before loading; it only makes the progress bar visible, and
 * ParkListResultRunnable hides it again.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.service.ParkListActivity;

final class ParkListShowProgressRunnable implements Runnable
{	
	final ParkListLoadTask task;
	
	ParkListShowProgressRunnable(ParkListLoadTask task)
	{
		this.task = task;
	}
	public void run()
  {
  	ParkListActivity.getProgressBar(task.activity).setVisibility(View.VISIBLE);
  }
}
