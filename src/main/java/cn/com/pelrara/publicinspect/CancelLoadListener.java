/*
 * Closes the nearby-search screen when its loading dialog is cancelled, and stops the
 * point-of-interest load first if that load is still running. The activity and the task are both
 * fixed when the listener is built.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;
import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.NearBySearchActivity;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.NearBySearchAsyTask;

public final class CancelLoadListener implements DialogInterface.OnCancelListener {
    public CancelLoadListener(NearBySearchActivity nearBySearchActivity,
            NearBySearchAsyTask.LoadNearByPOIS loadNearByPOIS) {
        this.activity = nearBySearchActivity;
        this.loadTask = loadNearByPOIS;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Only a RUNNING task is cancelled; cancel(true) also lets AsyncTask interrupt its worker
        // thread. A task that is still PENDING or already FINISHED is left alone.
        if (this.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.loadTask.cancel(true);
        }
        // The activity finishes on every cancel, whatever state the task is in.
        this.activity.finish();
    }

    final NearBySearchActivity activity;
    final NearBySearchAsyTask.LoadNearByPOIS loadTask;
}
