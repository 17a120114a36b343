/*
 * Item overlay for nearby-search results. Each tap is logged with its index and passed to
 * NearBySearchActivity.handleItemTap together with this overlay, and the base class then handles
 * the tap as usual.
 */
package cn.com.pelrara.publicinspect;

import android.graphics.drawable.Drawable;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.BaseItemedOverlay;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.NearBySearchActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

import com.baidu.mapapi.map.MapView;

public final class NearByItemOverlay extends BaseItemedOverlay {
    public NearByItemOverlay(NearBySearchActivity nearBySearchActivity, Drawable drawable,
            MapView mapView, GeneralSearchFragment.SearchItem searchItem) {
        // The drawable and map view go to BaseItemedOverlay; the activity and search item are kept
        // here for tap handling.
        super(drawable, mapView);
        this.activity = nearBySearchActivity;
        this.item = searchItem;
    }

    @Override
    protected final boolean onTap(int index) {
        // The log line is built from the words "point of interest", the index, and "was tapped",
        // and is tagged with the activity's tag.
        Logger.debug(NearBySearchActivity.getTag(this.activity), new StringBuilder("兴趣点").append(index)
                .append("被点击").toString());
        NearBySearchActivity.handleItemTap(this.activity, index, this);
        // The tap is handled by the activity first, and the base class's return value is then
        // passed on unchanged.
        return super.onTap(index);
    }

    final NearBySearchActivity activity;
    final GeneralSearchFragment.SearchItem item;
}
