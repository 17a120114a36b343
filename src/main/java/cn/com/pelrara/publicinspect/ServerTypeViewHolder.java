/*
 * Holds the name, detail and time text views of one server type row, together with the adapter
 * passed in at construction.
 */
package cn.com.pelrara.publicinspect;

import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerTypeListAdapter;

public final class ServerTypeViewHolder
{
	final ServerTypeListAdapter adapter;
	public ServerTypeViewHolder(ServerTypeListAdapter adapter)
	{
		this.adapter = adapter;
	}
    public TextView nameView;
    public TextView detailView;
    public TextView timeView;
}
