/*
 * Posted by PM25LoadTask before the fetch; it only makes the progress bar visible, and
 * PM25ResultRunnable hides it again.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.service.PM25Activity;

final class PM25ShowProgressRunnable implements Runnable
{	
	final PM25LoadTask task;
	
	PM25ShowProgressRunnable(PM25LoadTask task)
	{
		this.task = task;
	}
	public void run()
    {
    	PM25Activity.getProgressBar(task.activity).setVisibility(View.VISIBLE);
    }
}
