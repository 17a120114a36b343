/*
 * Holds the title and date text views of one row for HomeTopListAdapter. The adapter is kept but
 * not read here.
 */
package cn.com.pelrara.publicinspect;

import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.home.HomeTopListAdapter;

public final class HomeTopListViewHolder {

	final HomeTopListAdapter adapter;
	public HomeTopListViewHolder(HomeTopListAdapter adapter){
		this.adapter = adapter;
	} 
	
	public TextView titleView;
	public TextView dateView;
}
