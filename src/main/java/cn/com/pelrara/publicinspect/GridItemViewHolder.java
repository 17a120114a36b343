/*
 * Holds one grid item's title, count and date views and its icon as public fields.
 */
package cn.com.pelrara.publicinspect;

import android.widget.ImageView;
import android.widget.TextView;

public final class GridItemViewHolder{
	public TextView titleView;
	public TextView countView;
	public TextView dateView;
	public ImageView iconView;
}
