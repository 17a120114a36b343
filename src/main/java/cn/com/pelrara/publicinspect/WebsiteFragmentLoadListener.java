/*
 * Paged loader for the fragment's website list, run through BaseAsyn. The background step fetches
 * the rows after the fragment's start index for the fixed group, and the UI step appends them and
 * advances that index.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn.OnAysnListener;
import cn.com.pelrara.publicinspect_jinzhong.website.SimpleServiceWebsiteActivity;
import cn.com.pelrara.publicinspect_jinzhong.website.WebsiteBO;
import cn.com.pelrara.publicinspect_jinzhong.website.WebsiteDAO;
import cn.com.pelrara.publicinspect_jinzhong.website.WebsiteFragment;

import java.util.List;

/**
 * 便民服务网站列表加载：取startIndex之后的一页，追加到列表，下一页从最后一行的ID开始。
 */
public final class WebsiteFragmentLoadListener implements OnAysnListener {
	final WebsiteFragment fragment;

	public WebsiteFragmentLoadListener(WebsiteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Object doInBackground() {
		return WebsiteDAO.getServerPOIList(WebsiteFragment.getStartIndex(fragment),
				SimpleServiceWebsiteActivity.GROUPID);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onPostExecute(Object o) {
		// The load-more indicator stops first, so it ends even when nothing new arrives.
		WebsiteFragment.getListView(fragment).stopLoadMore();
		List<WebsiteBO> list = (List<WebsiteBO>) o;
		// A null or empty page leaves the list and the index unchanged, so the next load asks for
		// the same page again.
		if (list == null || list.size() == 0)
			return;
		WebsiteFragment.getWebsiteList(fragment).addAll(list);
		// The next page starts from the last row's ID; for example, rows with IDs 11 to 20 set the
		// start index to 20.
		WebsiteFragment.setStartIndex(fragment, list.get(list.size() - 1).getId());
		WebsiteFragment.getListAdapter(fragment).notifyDataSetChanged();
	}
}
