/*
 * Takes the work-guide search result and rebuilds, in place, the item list of the search type at
 * GeneralSearchFragment.getWorkGuidePos(). The adapter refresh is then posted through the given
 * Handler.
 */
package cn.com.pelrara.publicinspect;

import android.os.Handler;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment.SearchItem;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment.SearchItemsAdapter;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment.SearchType;
import cn.com.pelrara.publicinspect_jinzhong.workguide.WorkGuideTypeBO;

import java.util.List;

/**
 * Fills the work-guide row with up to three WorkGuideTypeBO entries, padded with blank rows. A null result
 * changes nothing and posts no refresh.
 */
public final class WorkGuideSearchCallback implements
		GeneralSearchFragment.IOnGetNumsFinish {
	final GeneralSearchFragment fragment;
	final Handler handler;

	public WorkGuideSearchCallback(GeneralSearchFragment fragment,
			Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	@SuppressWarnings("unchecked")
	public final void onFinish(Object res) {
		if (res != null) {
			List<WorkGuideTypeBO> result = (List<WorkGuideTypeBO>) res;
			List<SearchItem> items = ((SearchType) GeneralSearchFragment.getSearchTypes(this.fragment).get(GeneralSearchFragment.getWorkGuidePos())).items;
			// Clearing and refilling the same list object keeps any existing reference to it
			// valid.
			items.clear();
			// At most three entries are taken. For example, a result of five uses the first three,
			// and a result of one is followed by two blank items.
			for (int i = 0; (i < 3) && (i < result.size()); i++) {
				SearchItem item = new SearchItem();
				WorkGuideTypeBO bo = result.get(i);
				// The key is the BO object itself, while the skey is its ID rendered as a string.
				SearchItem.setItemKey(item, bo);
				SearchItem.setItemName(item, bo.getName());
				SearchItem.setItemSkey(item, bo.getId() + "");
				items.add(item);
			}
			// Padding starts from items.size(), so it adds nothing when three items were already
			// filled, and the list always ends with exactly three items.
			for (int i = items.size(); i < 3; i++) {
				SearchItem item = new SearchItem();
				SearchItem.setItemKey(item, "");
				SearchItem.setItemName(item, "");
				SearchItem.setItemSkey(item, "");
				items.add(item);
			}
			// notifyDataSetChanged runs on the handler's thread rather than the caller's, and the
			// items are fully changed before the post.
			handler.post(new Runnable() {
				public void run() {
					((SearchItemsAdapter) GeneralSearchFragment.getItemsAdapters(fragment).get(
							GeneralSearchFragment.getWorkGuidePos())).notifyDataSetChanged();
				}
			});
		}
	}
}
