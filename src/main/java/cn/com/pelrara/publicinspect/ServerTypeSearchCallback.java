/*
 * Rebuilds the server section's items from a list of ServerTypeBO. It uses at most the first three
 * entries, each keyed by its BO and named by its main type name and ID, and pads with blank items
 * to exactly three. It then posts ServerTypeNotifyRunnable through the handler to refresh the
 * adapter.
 */
package cn.com.pelrara.publicinspect;

import android.os.Handler;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment.SearchItem;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment.SearchType;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerTypeBO;

import java.util.List;

public final class ServerTypeSearchCallback implements
		GeneralSearchFragment.IOnGetNumsFinish {
	final GeneralSearchFragment fragment;
	final Handler handler;

	public ServerTypeSearchCallback(GeneralSearchFragment fragment,
			Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	public final void onFinish(Object res) {
		if (res != null) {
			List<ServerTypeBO> result = (List<ServerTypeBO>) res;
			List<SearchItem> items = ((SearchType) GeneralSearchFragment.getSearchTypes(this.fragment).get(GeneralSearchFragment.getServerPos())).items;
			items.clear();
			// Both bounds are checked, so five types yield three items, and one type yields one
			// real item plus two blanks from the next loop.
			for (int i = 0; (i < 3) && (i < result.size()); i++) {
				SearchItem item = new SearchItem();
				ServerTypeBO bo = result.get(i);
				SearchItem.setItemKey(item, bo);
				SearchItem.setItemName(item, bo.getMainTypeName());
				SearchItem.setItemSkey(item, bo.getMainTypeID() + "");
				items.add(item);
			}
			for (int i = items.size(); i < 3; i++) {
				SearchItem item = new SearchItem();
				SearchItem.setItemKey(item, "");
				SearchItem.setItemName(item, "");
				SearchItem.setItemSkey(item, "");
				items.add(item);
			}
			handler.post(new ServerTypeNotifyRunnable(this));
		}
	}
}
