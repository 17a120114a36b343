/*
 * Closes the news list screen when the back button is tapped, by finishing the activity it was
 * given.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.view.View;

class NewsListBackClickListener implements View.OnClickListener {
	NewsListBackClickListener(NewsListActivity arg0) {
		activity = arg0;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final NewsListActivity activity;
}
