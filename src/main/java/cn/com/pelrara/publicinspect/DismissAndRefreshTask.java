/*
 * Runnable posted by NearByFinishListener once nearby data has loaded or failed. It hides the
 * activity's progress dialog, if there is one, and redraws the map.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.NearBySearchActivity;

final class DismissAndRefreshTask implements Runnable {
    DismissAndRefreshTask(NearByFinishListener nearByFinishListener) {
        this.owner = nearByFinishListener;
    }

    @Override
    public final void run() {
        // The dialog is looked up again for the dismiss call. A null dialog skips only the
        // dismiss, not the refresh.
        if (NearBySearchActivity.getProgressDialog(this.owner.activity) != null) {
            NearBySearchActivity.getProgressDialog(this.owner.activity).dismiss();
        }
        // The map refreshes on both the success path and the failure path, so items the listener
        // has just set become visible.
        this.owner.activity.mapView.refresh();
    }

    final NearByFinishListener owner;
}
