/*
 * Posted by ServerTypeSearchCallback after the server items are rebuilt, it calls
 * notifyDataSetChanged on the server section's adapter so the new rows appear in the list.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment.SearchItemsAdapter;

final class ServerTypeNotifyRunnable implements Runnable {
	final ServerTypeSearchCallback callback;

	ServerTypeNotifyRunnable(ServerTypeSearchCallback callback) {
		this.callback = callback;
	}

	public final void run() {
		((SearchItemsAdapter) GeneralSearchFragment
				.getItemsAdapters(this.callback.fragment).get(
						GeneralSearchFragment.getServerPos()))
				.notifyDataSetChanged();
	}
}
