/*
 * Cancel listener for SwitchActivity's loading dialog. When the dialog is cancelled, it cancels
 * the activity's load task if that task is running, and then finishes the activity.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;
import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.SwitchActivity;

public final class SwitchCancelListener implements
		DialogInterface.OnCancelListener {

	public SwitchCancelListener(SwitchActivity switchActivity) {
		this.activity = switchActivity;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		// The task is fetched from the activity at cancel time, not stored here. Only a RUNNING
		// task is cancelled, with interruption allowed.
		if (SwitchActivity.getLoadTask(this.activity).getStatus() == AsyncTask.Status.RUNNING) {
			SwitchActivity.getLoadTask(this.activity).cancel(true);
		}
		// The activity finishes even when no running task was cancelled.
		this.activity.finish();
	}
	
	final SwitchActivity activity;
}
