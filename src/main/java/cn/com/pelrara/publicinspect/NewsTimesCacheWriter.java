/*
 * Copies each news item's read and good counts into the DAO's shared times cache on a separate
 * thread. Entries are keyed by the item's views id, and a new pair is created when none exists
 * yet. A null list does nothing and null items are skipped. Any exception ends the loop, and items
 * written before it stay in the cache.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsBO;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

import java.util.List;

//阅读次数缓存更新记录线程
public final class NewsTimesCacheWriter extends Thread {

	public NewsTimesCacheWriter(String threadName,final List newslist) {
		super(threadName);
       
		this.newsList = newslist;
	}
	final List newsList;
	 @Override
	public final void run() {
		if (this.newsList == null) {
			return ;
		}
		try {	
			for (HomeNewsBO newsItem : (List<HomeNewsBO>) this.newsList)
			{
				if (newsItem == null) {
					continue;
				}
				final int newsId = newsItem.getViewsId();
				HomeNewsDAO.NewsTimesPair newsTimes = HomeNewsDAO.getTimesCache().get(newsId);
				if (newsTimes == null){
					newsTimes = new HomeNewsDAO.NewsTimesPair();
				}
				HomeNewsDAO.NewsTimesPair.setReadCount(newsTimes, newsItem.getReadCount());
				HomeNewsDAO.NewsTimesPair.setGoodCount(newsTimes, newsItem.getGoodCount());
				// A newly created pair reaches the cache only through this put.
				HomeNewsDAO.getTimesCache().put(newsId, newsTimes);
			}
		} catch (Exception e) {
			Logger.error(HomeNewsDAO.getLogTag(), "缓存新闻次数失败");
		}
	}
}
