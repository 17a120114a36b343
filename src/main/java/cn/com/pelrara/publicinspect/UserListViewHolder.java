/*
 * Holds the name and date text views of one user-list row. The adapter passed in is kept but not
 * read here.
 */
package cn.com.pelrara.publicinspect;

import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.home.UserListAdapter;

public final class UserListViewHolder {

	final UserListAdapter adapter;
	public UserListViewHolder(UserListAdapter adapter){
		this.adapter = adapter;
	} 

	public TextView nameView;
	public TextView dateView;
}
