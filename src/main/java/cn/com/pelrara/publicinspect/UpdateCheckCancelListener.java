/*
 * Stops a still-running GetUpdateItemsAsyTask when the update-check dialog is cancelled. It acts
 * only when the task exists, is not already cancelled and has not finished, so a cancel after
 * completion or a second cancel does nothing.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.config.VersionCheckActivity;

public final class UpdateCheckCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    public UpdateCheckCancelListener(VersionCheckActivity.GetUpdateItemsAsyTask getupdateitemsasytask)
    {
        task = getupdateitemsasytask;
    }

    public final void onCancel(DialogInterface dialoginterface)
    {
        if(task != null && !task.isCancelled() && task.getStatus() != AsyncTask.Status.FINISHED)
        {
            // cancel(true) also asks AsyncTask to interrupt the task's thread if it is running.
            task.cancel(true);
            // Restores SysConfig.isPelraraData to the value the task kept, so cancelling undoes the
            // task's change.
            SysConfig.isPelraraData = VersionCheckActivity.GetUpdateItemsAsyTask.getOriginalPelraraData(task);
            Toast.makeText(task.activity, "\u5DF2\u53D6\u6D88\u66F4\u65B0\u68C0\u6D4B", Toast.LENGTH_SHORT).show();
        }
    }

    final VersionCheckActivity.GetUpdateItemsAsyTask task;
}
