/*
 * View holder for one row of the nearby-case adaptor. It keeps the photo, text fields, tag layout,
 * media grid, icon, thumbnail and count views so the adaptor can reuse a row without looking them
 * up again.
 */
package cn.com.pelrara.publicinspect;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.NearbyCaseAdaptor;
import cn.com.pelrara.publicinspect_jinzhong.widget.XGridView;

public final class NearbyCaseViewHolder {
    public NearbyCaseViewHolder(NearbyCaseAdaptor nearbyCaseAdaptor) {
        this.adaptor = nearbyCaseAdaptor;
    }

    /**
     * All views stay null until the adaptor assigns them, so code that reads a holder before the
     * row is set up gets nulls.
     */
    public ImageView photoView = null;
    public TextView titleView = null;
    public TextView addressView = null;
    public TextView timeView = null;
    public TextView statusView = null;
    public LinearLayout tagLayout = null;
    public XGridView gridView = null;
    public ImageView iconView = null;
    public ImageView thumbView = null;
    public TextView countView = null;
    final NearbyCaseAdaptor adaptor;
}
