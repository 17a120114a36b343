/*
 * Posted by the news list task after loading, this runnable hides the progress bar. It shows the
 * hint view only when the activity's news list is null or empty.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.home.NewsListActivity;

final class HideLoadingRunnable implements Runnable {
	final NewsListLoadTask newsListLoadTask;
	
	HideLoadingRunnable(NewsListLoadTask newsListLoadTask) {
		this.newsListLoadTask = newsListLoadTask;
	}

	public final void run() {
		NewsListActivity.getProgressBar(this.newsListLoadTask.activity).setVisibility(View.GONE);
		// Null and empty are handled alike, because the task sets the list to null when a load
		// fails.
		if(NewsListActivity.getNewsList(this.newsListLoadTask.activity) != null && NewsListActivity.getNewsList(this.newsListLoadTask.activity).size()>0)
		{
			NewsListActivity.getHintView(this.newsListLoadTask.activity).setVisibility(View.GONE);
		}
		else{
			NewsListActivity.getHintView(this.newsListLoadTask.activity).setVisibility(View.VISIBLE);
		}
	}

}
