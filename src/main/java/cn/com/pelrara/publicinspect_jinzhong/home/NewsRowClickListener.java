/*
 * Handles a tap on a row's content area, taking the news ID from the row layout's tag set by
 * NewsListAdapter. It marks the item read in memory and, when it counts as new, in shared
 * preferences, then greys the row and hides its new tag. It saves the matching item, tells the
 * home screen to refresh its counts and opens the detail screen.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class NewsRowClickListener implements android.view.View.OnClickListener {
	NewsRowClickListener(NewsListAdapter newslistadapter, HomeNewsBO homenewsbo,
			RelativeLayout relativelayout, RelativeLayout relativelayout1,
			TextView textview) {
		adapter = newslistadapter;
		bo = homenewsbo;
		layout = relativelayout;
		layout1 = relativelayout1;
		newTagView = textview;
	}

	public void onClick(
			View paramAnonymousView) {
		int newsId = ((Integer)this.layout.getTag()).intValue();
		String readnewsStr = "";
		SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String maxTime = HomeFragment.GeneralFirstDate;
		String centTime = this.bo.getCreateTime();
		Date dt1 = null;
		Date dt2 = null;
		boolean isNews = true;
		// Unlike the adapter, an unparsable time counts as new here, so the read ID is still
		// persisted.
		try {
		   dt1 = simpleFormat.parse(maxTime);
		   dt2 = simpleFormat.parse(centTime);
		   isNews=dt1.before(dt2);
		} catch (ParseException e) {
		   isNews=true;// 出错时默认为新
		   e.printStackTrace();
		}
		// The general read list always gains the ID in memory; it is written to "news_read" only
		// for new items.
		readnewsStr = this.adapter.getReadNewsListStr(NewsListActivity.newsReadList, newsId);
		if(isNews)
		   SharedPrefTool.setValue("SP_APK", "news_read", readnewsStr);
		// The per-type lists follow the type the screen was opened with, so any other type updates
		// only the general list.
		if (NewsListActivity.NEWS_TYPE == 1) {
			if(isNews)
		       SharedPrefTool.setValue("SP_APK", "news_read_1", this.adapter.getReadNewsListStr(NewsListActivity.newsReadList_1, newsId));
		} else if (NewsListActivity.NEWS_TYPE == 6) {
			if(isNews)
		      SharedPrefTool.setValue("SP_APK", "news_read_6", this.adapter.getReadNewsListStr(NewsListActivity.newsReadList_6, newsId));
		} else if (NewsListActivity.NEWS_TYPE == 100) {
			if(isNews)
		      SharedPrefTool.setValue("SP_APK", "news_read_100", this.adapter.getReadNewsListStr(NewsListActivity.newsReadList_100, newsId));
		}
		this.layout1.setBackgroundColor(this.adapter.readBgColor);
		this.newTagView.setVisibility(View.GONE);
		
		Intent intent = new Intent(this.adapter.context, NewsDetailActivity.class);
		int i = 0;
		// Scans every item, saving each match and putting it in the Intent (the last match wins);
		// once past the end it broadcasts the refresh and starts the detail screen, even when
		// nothing matched.
		do {
			if (i >= this.adapter.items.size()) {
				// 通知主页刷新消息总数
	    	    Intent intentBroadcast=new Intent(HomeFragment.BROADCAST_NUMDATA_REFRESH);
	    	    this.adapter.context.sendBroadcast(intentBroadcast);
				this.adapter.context.startActivity(intent);
				return;
			}
			if (this.adapter.items.get(i).getViewsId() == newsId) {
				HomeNewsDAO.saveNews(this.adapter.items.get(i));
				intent.putExtra("newsid",
						this.adapter.items.get(i));
			}
			i++;
		} while (true);

	}

	final NewsListAdapter adapter;
	final HomeNewsBO bo;
	final RelativeLayout layout;
	final RelativeLayout layout1;
	final TextView newTagView;

}
