/*
 * Runs home-screen work on the handler's thread according to the message code: 1 starts the
 * active-user task, 2 starts the ranking task and 3 refreshes the grid. Any other code is ignored.
 */
package cn.com.pelrara.publicinspect;

import android.os.Handler;
import android.os.Message;

import cn.com.pelrara.publicinspect_jinzhong.home.HomeFragment;

public final class HomeFragmentHandler extends Handler
{

	final HomeFragment homeFragment;

	public HomeFragmentHandler(HomeFragment homeFragment)
	{
		this.homeFragment = homeFragment;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			// 获取活跃用户数据
			HomeFragment.getUserTask(homeFragment).execute(Integer.valueOf(6),
					HomeFragment.GeneralFirstDate);
			break;
		case 2:
			// 获取排行榜数据
			HomeFragment.getRankTask(homeFragment).execute(Integer.valueOf(2),
					HomeFragment.GeneralFirstDate);
			break;
		case 3:
			// 刷新主界面
			try
			{
				// Failures during refresh are printed rather than thrown, so the handler keeps
				// processing later messages.
				HomeFragment.refreshGrid(homeFragment);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			break;

		}
	}
}
