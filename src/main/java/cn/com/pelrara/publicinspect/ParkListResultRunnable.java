/*
 * Runs on the activity's container view once the park list has loaded, hiding the progress bar and
 * either revealing the info text or binding the list to a new adapter.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.service.ParkListActivity;
import cn.com.pelrara.publicinspect_jinzhong.service.ParkListAdapter;

import java.util.List;

final class ParkListResultRunnable implements Runnable
{
	final List parkList;
	final ParkListLoadTask task;
	
	ParkListResultRunnable(ParkListLoadTask task,List parkList)
	{
		this.task = task;
		this.parkList = parkList;
	}
	public void run()
  {
  	ParkListActivity.getProgressBar(task.activity).setVisibility(View.GONE);
  	// A null list shows only the info text; the list view and the adapter stay as they were.
  	if (parkList == null)
  	{
  		ParkListActivity.getInfoText(task.activity).setVisibility(View.VISIBLE);
  	}
  	else
  	{
  	    ParkListActivity.getProgressBar(task.activity).setVisibility(View.GONE);
  	    ParkListActivity.getInfoText(task.activity).setVisibility(View.GONE);
  	    ParkListActivity.getListView(task.activity).setVisibility(View.VISIBLE);
  	    // The list is stored on the activity first, the adapter is built from that stored list,
  	    // and only then attached, so the adapter and the activity refer to the same list.
  	    ParkListActivity.setParks(task.activity, parkList);
  	    ParkListActivity.setAdapter(task.activity, new ParkListAdapter(task.activity, ParkListActivity.getParks(task.activity)));
  	    ParkListActivity.getListView(task.activity).setAdapter(ParkListActivity.getAdapter(task.activity));
  	}
  }
}
