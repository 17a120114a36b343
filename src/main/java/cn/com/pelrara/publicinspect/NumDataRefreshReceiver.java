/*
 * Receiver for a home fragment: each broadcast it gets re-reads the read state and then redraws
 * the grid, whatever the intent holds.
 */
package cn.com.pelrara.publicinspect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.home.HomeFragment;

/**
 * 新闻已读后刷新首页九宫格的未读数（HomeFragment.BROADCAST_NUMDATA_REFRESH）。
 */
public final class NumDataRefreshReceiver extends BroadcastReceiver
{

	final HomeFragment homeFragment;

	public NumDataRefreshReceiver(HomeFragment homeFragment)
	{
		this.homeFragment = homeFragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// Read state is refreshed first so that the redraw that follows uses the current values.
		HomeFragment.refreshReadState(homeFragment);
		HomeFragment.refreshGrid(homeFragment);
	}
}
