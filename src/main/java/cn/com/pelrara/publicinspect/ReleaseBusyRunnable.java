/*
 * Runnable that sets two MainActivity flags, switching and skip-tab-refresh, back to false, in
 * that order.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;

/**
 * 标签切换完成，允许下一次切换，并恢复标签选中状态的刷新
 */
public final class ReleaseBusyRunnable implements Runnable {
	final MainActivity activity;

	public ReleaseBusyRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.setSwitching(activity, false);
		MainActivity.setSkipTabRefresh(activity, false);
	}
}
