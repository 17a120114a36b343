/*
 * Posted by PoiNumsSearchCallback after item names are updated, it calls notifyDataSetChanged on
 * the nearby section's adapter so the new counts appear in the list.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment.SearchItemsAdapter;

final class PoiNumsNotifyRunnable implements Runnable {
	final PoiNumsSearchCallback callback;

	PoiNumsNotifyRunnable(PoiNumsSearchCallback callback) {
		this.callback = callback;
	}

	public final void run() {
		((SearchItemsAdapter) GeneralSearchFragment
				.getItemsAdapters(this.callback.fragment).get(
						GeneralSearchFragment.getNearbyPos()))
				.notifyDataSetChanged();
	}
}
