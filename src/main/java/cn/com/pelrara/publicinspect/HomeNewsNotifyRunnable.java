/*
 * Posted to a Handler by HomeNewsSearchCallback after the news items are rebuilt, it calls
 * notifyDataSetChanged on the news section's adapter so the fragment's list redraws.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment.SearchItemsAdapter;

final class HomeNewsNotifyRunnable implements Runnable {
	final HomeNewsSearchCallback callback;

	HomeNewsNotifyRunnable(HomeNewsSearchCallback callback) {
		this.callback = callback;
	}

	public final void run() {
		((SearchItemsAdapter) GeneralSearchFragment.getItemsAdapters(this.callback.fragment).get(GeneralSearchFragment.getNewsPos()))
				.notifyDataSetChanged();
	}
}
