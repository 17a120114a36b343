/*
 * Holds the title text and icon views for one row of the switch activity's item list; both fields
 * start null until assigned.
 */
package cn.com.pelrara.publicinspect;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.SwitchActivity$MyItemListAdaptor;

public final class ItemListViewHolder
{
	final SwitchActivity$MyItemListAdaptor adaptor;

	public ItemListViewHolder(SwitchActivity$MyItemListAdaptor adaptor)
	{
		this.adaptor = adaptor;
	}

	public TextView titleText;
	public ImageView iconImage;

}
