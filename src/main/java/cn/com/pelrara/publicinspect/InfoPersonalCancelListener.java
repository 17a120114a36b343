/*
 * When the dialog it is set on is cancelled, it stops the activity's upload task with
 * cancel(true), interruption allowed. It does this only if the task exists and its status is not
 * FINISHED.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;
import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDetailActivity;

public final class InfoPersonalCancelListener
  implements DialogInterface.OnCancelListener
{
    final InfoPersonalDetailActivity activity;

    public InfoPersonalCancelListener(InfoPersonalDetailActivity activity)
    {
      this.activity = activity;
    }

    public final void onCancel(DialogInterface dialogInterface)
    {
      if ((InfoPersonalDetailActivity.getUploadTask(this.activity) != null) && (InfoPersonalDetailActivity.getUploadTask(activity).getStatus() != AsyncTask.Status.FINISHED))
    	  InfoPersonalDetailActivity.getUploadTask(activity).cancel(true);
    }
}
