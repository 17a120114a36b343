/*
 * View holder for a POI location list row. It holds the name and distance text views, both null
 * until the adapter sets them.
 */
package cn.com.pelrara.publicinspect;

import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.POILocationAdapter;

public final class POILocationViewHolder {
    public POILocationViewHolder(POILocationAdapter pOILocationAdapter) {
        this.adapter = pOILocationAdapter;
    }

    public TextView nameView = null;
    public TextView distanceView = null;

    final POILocationAdapter adapter;
}
