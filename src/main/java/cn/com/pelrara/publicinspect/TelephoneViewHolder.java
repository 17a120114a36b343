/*
 * Holds the icon, phone and name views for one row of the telephone list adapter; the constructor
 * sets only the adapter, so the views stay null until assigned.
 */
package cn.com.pelrara.publicinspect;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.home.CGTelephoneActivity$MyAdapter;

public final class TelephoneViewHolder
{
	final CGTelephoneActivity$MyAdapter adapter;

	public TelephoneViewHolder(CGTelephoneActivity$MyAdapter adapter)
	{
		this.adapter = adapter;
	}

	public ImageView iconImage;
	public TextView phoneText;
	public TextView nameText;

}
