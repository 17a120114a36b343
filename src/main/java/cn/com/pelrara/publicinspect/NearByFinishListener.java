/*
 * Receives the item list from a nearby search and drives the result on NearBySearchActivity.
 * Failure (a null or empty list) shows a "failed to get data" toast. Success stores the items and
 * shows them as an overlay for the chosen search item. Both paths post a DismissAndRefreshTask
 * through the handler, so the progress dialog is closed and the map redrawn whatever the outcome.
 */
package cn.com.pelrara.publicinspect;

import android.os.Handler;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.NearBySearchActivity;

import com.baidu.mapapi.map.OverlayItem;

import java.util.List;

public final class NearByFinishListener implements NearBySearchActivity.IOnGetDataFinish {
    public NearByFinishListener(NearBySearchActivity nearBySearchActivity, Handler handler, GeneralSearchFragment.SearchItem searchItem) {
        this.activity = nearBySearchActivity;
        this.handler = handler;
        this.item = searchItem;
    }

    @Override
    public final void onFinish(List<OverlayItem> items) {
        // Null and empty are handled the same way; a list of size 0 counts as failure and nothing
        // is stored.
        if (items == null || items.size() == 0) {
            Toast.makeText(this.activity, "获取数据失败", Toast.LENGTH_LONG).show();
            postDismissAndRefresh(this.handler);
            return;
        }
        // The items are set before showSearchItemOverlay runs, which then builds the overlay for
        // this search item.
        NearBySearchActivity.setOverlayItems(this.activity, items);
        NearBySearchActivity.showSearchItemOverlay(this.activity, this.item);
        postDismissAndRefresh(this.handler);
    }

    private void postDismissAndRefresh(Handler handler) {
        // The work is posted to the handler instead of being run directly, so the dismiss and
        // refresh run on the handler's thread rather than the caller's.
        handler.post(new DismissAndRefreshTask(this));
    }

    final NearBySearchActivity activity;
    final Handler handler;
    final GeneralSearchFragment.SearchItem item;
}
