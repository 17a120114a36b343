/*
 * Posted by ReportTypeSearchCallback after the report labels change, it calls notifyDataSetChanged
 * on the report section's adapter so the new counts appear in the list.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment.SearchItemsAdapter;

final class ReportTypeNotifyRunnable implements Runnable {
	final ReportTypeSearchCallback callback;

	ReportTypeNotifyRunnable(ReportTypeSearchCallback callback) {
		this.callback = callback;
	}

	public final void run() {
		((SearchItemsAdapter) GeneralSearchFragment
				.getItemsAdapters(this.callback.fragment).get(
						GeneralSearchFragment.getReportPos()))
				.notifyDataSetChanged();
	}
}
