/*
 * Holds the name, detail and time text views of one server list row, together with the adapter
 * passed in at construction.
 */
package cn.com.pelrara.publicinspect;

import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerItemListAdapter;

public final class ServerItemViewHolder
{
	final ServerItemListAdapter adapter;
	public ServerItemViewHolder(ServerItemListAdapter adapter)
	{
		this.adapter = adapter;
	}
    public TextView nameView;
    public TextView detailView;
    public TextView timeView;
}
