/*
 * Receives a news fetch result as a Hashtable, writes its "result" list to HomeNewsDAO's cache,
 * and rebuilds the fragment's news-section items from it. The items are padded to at least three
 * and HomeNewsNotifyRunnable is posted to the handler, so the adapter refresh runs on the
 * handler's thread. That runnable reads the fragment field from this callback.
 */
package cn.com.pelrara.publicinspect;

import android.os.Handler;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment.SearchItem;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment.SearchType;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsBO;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsDAO;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public final class HomeNewsSearchCallback implements
		GeneralSearchFragment.IOnGetNumsFinish {
	final GeneralSearchFragment fragment;
	final Handler handler;

	public HomeNewsSearchCallback(GeneralSearchFragment fragment,
			Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	public final void onFinish(Object obj) {
		if (obj == null) {
			return;
		}
		Hashtable<Object, Object> dataObj = (Hashtable) obj;
		List<HomeNewsBO> result = (List) dataObj.get("result");
		// The cache write runs before the null check, so writeTimesCache receives null when the
		// Hashtable has no "result" entry.
		HomeNewsDAO.writeTimesCache(result);
		if (result != null) {
			List<SearchItem> items = ((SearchType) GeneralSearchFragment.getSearchTypes(this.fragment).get(GeneralSearchFragment.getNewsPos())).items;
			// Clearing first makes the rebuilt list replace the previous news items instead of
			// appending to them.
			items.clear();
			Iterator<HomeNewsBO> i = result.iterator();
			while (i.hasNext()) {
				HomeNewsBO bo = i.next();
				SearchItem item = new SearchItem();
				SearchItem.setItemKey(item, bo);
				SearchItem.setItemName(item, bo.getTitle());
				SearchItem.setItemSkey(item, bo.getViewsId() + "");
				items.add(item);
			}
			// Padding with empty-string items keeps at least three rows: two news items gain one
			// blank item, while five items gain none and all five are kept.
			for (int index = items.size(); index < 3; index++) {
				SearchItem item = new SearchItem();
				SearchItem.setItemKey(item, "");
				SearchItem.setItemName(item, "");
				SearchItem.setItemSkey(item, "");
				items.add(item);
			}
			this.handler.post(new HomeNewsNotifyRunnable(this));
		}
	}
}
