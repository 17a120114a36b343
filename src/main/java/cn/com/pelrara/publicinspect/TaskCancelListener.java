/*
 * Dialog cancel handler that stops the verification-code request task and then tells the user with
 * a short toast.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalEditActivity$requestIdentifyAsyncTask;

/**
 * 取消发送验证码.
 */
public final class TaskCancelListener implements DialogInterface.OnCancelListener {
	final InfoPersonalEditActivity$requestIdentifyAsyncTask task;

	public TaskCancelListener(InfoPersonalEditActivity$requestIdentifyAsyncTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// cancel(true) allows the running background thread to be interrupted, and the toast below
		// is shown whether or not the task was still running.
		task.cancel(true);
		Toast.makeText(InfoPersonalEditActivity$requestIdentifyAsyncTask.getContext(task), "已取消发送验证码",
				Toast.LENGTH_SHORT).show();
	}
}
