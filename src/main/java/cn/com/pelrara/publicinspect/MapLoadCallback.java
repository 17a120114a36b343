/*
 * Connects layer loading in LoadLayerAsyncTask to MyMapActivity's public point-of-interest
 * overlay. onNewOverlay turns the loaded points into the activity's items and rebuilds the shared
 * overlay from them, then returns that overlay. onShowOverlay later adds the returned overlay to
 * the map if it is missing and refreshes the map, or shows a "no nearby data" toast when the
 * overlay is null. These two calls share the activity's overlay and item list.
 */
package cn.com.pelrara.publicinspect;

import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.data.PublicPOIBO;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LoadLayerAsyncTask;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MyMapActivity;

import com.baidu.mapapi.map.Overlay;

import java.util.List;

public final class MapLoadCallback implements LoadLayerAsyncTask.OnReadEnd {
    public MapLoadCallback(MyMapActivity myMapActivity) {
        this.activity = myMapActivity;
    }

    @Override
    public final Overlay onNewOverlay(List<PublicPOIBO> publicPois, String layerName) {
        // Items are loaded before the overlay is rebuilt, because the loop below reads them back
        // through getPoiItems.
        MyMapActivity.loadPoiItems(this.activity, publicPois);
        // -1 clears any remembered tapped item, since earlier indexes no longer refer to the new
        // items.
        this.activity.lastOntapItem = -1;
        if (MyMapActivity.getPublicPoiOverlay(this.activity) != null) {
            // The overlay is emptied and refilled, so items from the previous load do not remain.
            // The contains check skips an item that is already present, so a duplicate in the list
            // is added only once.
            MyMapActivity.getPublicPoiOverlay(this.activity).removeAll();
            for (MyMapActivity.CustomOverlayItem item : MyMapActivity.getPoiItems(this.activity)) {
                if (!MyMapActivity.getPublicPoiOverlay(this.activity).getAllItem().contains(item)) {
                    MyMapActivity.getPublicPoiOverlay(this.activity).addItem(item);
                }
            }
        }
        // This can return null when the activity has no overlay; onShowOverlay treats null as "no
        // data".
        return MyMapActivity.getPublicPoiOverlay(this.activity);
    }

    @Override
    public final void onShowOverlay(Overlay overlay) {
        if (overlay != null) {
            // The nearby search's result clears the map's overlays, so the layer is put back.
            if (!this.activity.mapView.getOverlays().contains(overlay)) {
                // The contains check keeps repeated calls from adding the same overlay to the map
                // more than once.
                this.activity.mapView.getOverlays().add(overlay);
            }
            this.activity.mapView.refresh();
        } else {
            Toast.makeText(this.activity, "附近未获取到数据", Toast.LENGTH_SHORT).show();
        }
    }

    final MyMapActivity activity;
}
