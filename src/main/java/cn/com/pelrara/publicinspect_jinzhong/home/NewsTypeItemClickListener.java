/*
 * Applies the filter entry picked in the popup: it reads that entry's type ID, closes the popup,
 * switches the type, clears the loaded news and reloads, so position 0 selects type 100 and code
 * "2,3,4,5,7".
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class NewsTypeItemClickListener implements AdapterView.OnItemClickListener {
	NewsTypeItemClickListener(NewsListActivity arg0) {
		activity = arg0;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		int newsType = Integer.valueOf(((Map) activity.typeItems.get(pos)).get("TYPE_ID")
				.toString());
		if (activity.typePopup.isShowing())
			activity.typePopup.dismiss();
		// 应用新闻类型
		NewsListActivity.changeNewsType(activity, newsType);
		// 清除以前加载的数据
		NewsListActivity.getNewsList(activity).clear();
		// 重新加载数据
		activity.loadNews();
	}

	final NewsListActivity activity;
}
