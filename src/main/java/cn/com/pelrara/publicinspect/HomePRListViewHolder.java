/*
 * Holds the title, count and date text views of one row for HomePRListAdapter. The adapter is kept
 * but not read here.
 */
package cn.com.pelrara.publicinspect;

import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.home.HomePRListAdapter;

public final class HomePRListViewHolder {

	final HomePRListAdapter adapter;
	public HomePRListViewHolder(HomePRListAdapter adapter){
		this.adapter = adapter;
	}
	
	public TextView titleView;
	public TextView countView; 
	public TextView dateView;
}
