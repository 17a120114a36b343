/*
 * Supplies paging callbacks for the news list. LoadAction reads one page, either from the local
 * database or, when SysConfig says otherwise, from the server for the activity's type code. It
 * returns a Hashtable whose "result" entry holds the items. DealLoadResult passes the items to the
 * DAO's times cache and appends them to the activity's news list. It then marks each item whose id
 * is in the shared read-id list as read and hands the full list to the adapter.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsBO;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsDAO;
import cn.com.pelrara.publicinspect_jinzhong.home.NewsListActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.widget.StepLoadListView;

import java.util.ArrayList;
import java.util.Hashtable;

//新闻列表加载事件
public final class NewsListLoadEvents implements StepLoadListView.StepLoadEvents {
    final NewsListActivity activity;

	public NewsListLoadEvents(final NewsListActivity activity1) {
		this.activity = activity1;
	}


	/*加载数据
	 */
	public final Object LoadAction(int startIndex, int pageSize) {
		Hashtable hashLoadResult = null;

		try {
			if (SysConfig.isDBdata()) {

				HomeNewsDAO newsDAO = new HomeNewsDAO(); // 本地数据库
				// The local query takes the raw start index and page size, unlike the server call
				// below, which needs a page number.
				hashLoadResult = newsDAO.getLearNews(startIndex,pageSize);
			} else {
				// 新闻列表加载：
				// 第一次startIndex = 0;
				// 第二次startIndex = pageSize;

				// 而接口加载新闻列表中的newPage 从1开始，第一次为1，第二次为2
				int newPage = (startIndex + 1) / pageSize + 1;
				hashLoadResult = new HomeNewsDAO()
						.getNewsFromServivce(newPage, pageSize,
								NewsListActivity.getTypeCode(activity));
			}
		} catch (Exception ex) {
			Logger.error(NewsListActivity.getLogTag(activity),
					"[LoadAction]" + ex.getMessage(), ex);
		}

		return hashLoadResult;
	}

	/*处理加载结果
	 */
	public final boolean DealLoadResult(Object objResultSet) {
		boolean isBackMoreResult = true;
		if (objResultSet == null) {
			isBackMoreResult = false;
		} else {
			
			Hashtable hashResult = (Hashtable) objResultSet;
			// A Hashtable without a "result" entry gives null here, and the check below turns that
			// into false.
			ArrayList loadNewsList = (ArrayList) hashResult.get("result");
			// 保存阅读次数
			HomeNewsDAO.writeTimesCache(loadNewsList);
			
			try {
				
				if(loadNewsList == null || loadNewsList.size() <= 0){
					isBackMoreResult = false;
					return isBackMoreResult;
				}
				
				if (loadNewsList != null) {
					for (int i = 0; i < loadNewsList.size(); i++) {
						NewsListActivity.getNewsList(activity).add((HomeNewsBO) loadNewsList.get(i));
				}
			}
				
				// Rescans the whole accumulated list rather than only the new page, so the cost
				// grows with list size times read-list size.
				for(int i=0;i<NewsListActivity.getNewsList(activity).size();i++){
					
					for(int j=0;j<NewsListActivity.newsReadList.size();j++){
						if(NewsListActivity.getNewsList(activity).get(i).getViewsId()==NewsListActivity.newsReadList.get(j)){
							NewsListActivity.getNewsList(activity).get(i).setIsRead(1);
						}
					}
				}
			NewsListActivity.getAdapter(activity).setListData(NewsListActivity.getNewsList(activity));
		} catch (Exception ex) {
			Logger.error(NewsListActivity.getLogTag(activity),
					"[DealLoadResult]" + ex.getMessage(), ex);
		}
		}
		// Exceptions inside the try block are logged and leave the result true.
		return isBackMoreResult;
	}

}
