/*
 * Switches to the current tab on the main screen. It closes the "more" drawer, reads the TabTag of
 * the current tab view, and either shows a new fragment full screen or starts an activity by class
 * name. In both cases the busy flag is released afterwards.
 */
package cn.com.pelrara.publicinspect;

import android.content.Intent;
import android.os.Bundle;

import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

/**
 * 显示当前标签（先关闭“更多”抽屉）：FRAGMENT按类名创建并全屏显示，FUNCTION按类名打开界面；完成后允许下一次切换
 */
public final class SwitchTabRunnable implements Runnable {
	final MainActivity activity;
	final Bundle args;

	public SwitchTabRunnable(MainActivity activity, Bundle args) {
		this.activity = activity;
		this.args = args;
	}

	@Override
	public void run() {
		try {
			activity.switchNavbar(false);
			// The tab view's tag must be a TabTag; otherwise the cast throws, and that is caught
			// below.
			TabTag tag = (TabTag) MainActivity.getTabViews(activity).get(MainActivity.getCurrentTab(activity)).getTag();
			if (tag.type == MainActivity.TYPE_FUN.FRAGMENT) {
				// The fragment class is created by reflection, so it needs a public no-argument
				// constructor; a null args bundle is passed on unchanged.
				BaseFragment fragment = (BaseFragment) Class.forName(tag.className).newInstance();
				fragment.setArguments(args);
				activity.showFullFragment(fragment, false);
			} else {
				Intent intent = new Intent();
				intent.setClassName(activity, tag.className);
				// Extras are added only when args is non-null, because putExtras is skipped for a
				// missing bundle.
				if (args != null) {
					intent.putExtras(args);
				}
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			Logger.error("[MainActivity]", "切换标签失败", e);
		} finally {
			// Running this in finally releases the switch lock even after a failed switch, so
			// later tab taps still work.
			activity.releaseIsBusyFragment.run();
		}
	}
}
