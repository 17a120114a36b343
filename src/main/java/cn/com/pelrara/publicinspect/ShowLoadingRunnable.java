/*
 * Posted by the news list task before it loads, this runnable shows the activity's progress bar.
 * HideLoadingRunnable hides it afterwards.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.home.NewsListActivity;

final class ShowLoadingRunnable implements Runnable {
	
	final NewsListLoadTask newsListLoadTask;
	
	ShowLoadingRunnable(NewsListLoadTask newsListLoadTask) {
		this.newsListLoadTask = newsListLoadTask;
	}

	public final void run() {
			
			NewsListActivity.getProgressBar(this.newsListLoadTask.activity).setVisibility(View.VISIBLE);
	}

}
