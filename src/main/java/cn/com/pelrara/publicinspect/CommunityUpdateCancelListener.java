/*
 * When the progress dialog is cancelled, cancels the update task that the activity currently
 * returns, with interruption allowed. The stored task is used only to reach the activity.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CommunityQueryActivity;

final class CommunityUpdateCancelListener implements DialogInterface.OnCancelListener {
	
	final  CommunityUpdateTask task;

	CommunityUpdateCancelListener(CommunityUpdateTask updateTask) {
		this.task = updateTask;
	}

	public void onCancel(DialogInterface dialog) {
		this.task.activity.getUpdateTask(this.task.activity).cancel(true);
	}

}
