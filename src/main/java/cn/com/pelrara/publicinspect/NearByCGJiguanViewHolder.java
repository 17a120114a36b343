/*
 * View holder for one row of the nearby-organisation adapter. It holds an image, name, address and
 * distance text, and a grid of media.
 */
package cn.com.pelrara.publicinspect;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.NearByCGJiguanAdapter;
import cn.com.pelrara.publicinspect_jinzhong.widget.XGridView;

public final class NearByCGJiguanViewHolder {
    public NearByCGJiguanViewHolder(NearByCGJiguanAdapter nearByCGJiguanAdapter) {
        this.adapter = nearByCGJiguanAdapter;
    }

    /**
     * Every view starts null. The owning adapter is expected to assign them when it builds the
     * row.
     */
    public ImageView imageView = null;
    public TextView nameView = null;
    public TextView addressView = null;
    public TextView distanceView = null;
    public XGridView gridView = null;
    final NearByCGJiguanAdapter adapter;
}
