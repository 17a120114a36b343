/*
 * Load-more listener for the site list. For the "public" service type the worker fetches nothing
 * and completion hands over to loadInfo, which rebuilds the list. Any other type loads the next
 * page of the ecology group, starting at the saved start index.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn.OnAysnListener;
import cn.com.pelrara.publicinspect_jinzhong.website.SimpleServiceWebsiteActivity;
import cn.com.pelrara.publicinspect_jinzhong.website.WebsiteBO;
import cn.com.pelrara.publicinspect_jinzhong.website.WebsiteDAO;

import java.util.List;

/**
 * "public"类型改为加载我的案件统计，其余按生态公益分组分页加载。
 */
public final class SimpleServiceLoadMoreListener implements OnAysnListener {
	final SimpleServiceWebsiteActivity activity;

	public SimpleServiceLoadMoreListener(SimpleServiceWebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object doInBackground() {
		// Returning null here is expected: the "public" branch in onPostExecute never reads the
		// result.
		if ("public".equals(SimpleServiceWebsiteActivity.getServiceType(activity)))
			return null;
		return WebsiteDAO.getServerPOIList(SimpleServiceWebsiteActivity.getStartIndex(activity),
				SimpleServiceWebsiteActivity.EcologeGROUPID);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onPostExecute(Object o) {
		// The load-more footer is stopped before any branch, so it ends even when nothing is
		// appended.
		SimpleServiceWebsiteActivity.getListView(activity).stopLoadMore();
		if ("public".equals(SimpleServiceWebsiteActivity.getServiceType(activity))) {
			SimpleServiceWebsiteActivity.loadInfo(activity);
			return;
		}
		List<WebsiteBO> list = (List<WebsiteBO>) o;
		// An empty or null page leaves the list and the start index as they were, so the next load
		// asks for the same page again.
		if (list == null || list.size() == 0)
			return;
		SimpleServiceWebsiteActivity.getWebsiteList(activity).addAll(list);
		// The next page starts from the id of the last entry received; a page ending at id 40
		// makes the next request start at 40.
		SimpleServiceWebsiteActivity.setStartIndex(activity, list.get(list.size() - 1).getId());
		SimpleServiceWebsiteActivity.getListAdapter(activity).notifyDataSetChanged();
	}
}
