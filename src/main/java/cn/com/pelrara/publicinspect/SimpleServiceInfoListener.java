/*
 * Async listener that reloads the site list from the report counts for the activity's telPhone.
 * The worker step queries WebsiteDAO, and the completion step replaces the list contents and
 * refreshes the adapter.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn.OnAysnListener;
import cn.com.pelrara.publicinspect_jinzhong.website.SimpleServiceWebsiteActivity;
import cn.com.pelrara.publicinspect_jinzhong.website.WebsiteBO;
import cn.com.pelrara.publicinspect_jinzhong.website.WebsiteDAO;

import java.util.List;

/**
 * 市民参与：按当前用户的案件统计重建列表。
 */
public final class SimpleServiceInfoListener implements OnAysnListener {
	final SimpleServiceWebsiteActivity activity;

	public SimpleServiceInfoListener(SimpleServiceWebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object doInBackground() {
		// The phone is read on the worker thread, when the task runs, not when the listener is
		// built.
		return WebsiteDAO.getReportSerachContents(activity.telPhone);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onPostExecute(Object o) {
		// The list is cleared before the addAll, so the result replaces the old entries instead of
		// appending to them; the same list object stays attached to the adapter.
		SimpleServiceWebsiteActivity.getWebsiteList(activity).clear();
		SimpleServiceWebsiteActivity.getWebsiteList(activity).addAll((List<WebsiteBO>) o);
		SimpleServiceWebsiteActivity.getListAdapter(activity).notifyDataSetChanged();
	}
}
