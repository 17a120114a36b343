/*
 * Forwards taps on the filter button to rightTVClick, which uses the tapped button as the popup's
 * anchor.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.view.View;

class NewsTypeFilterClickListener implements android.view.View.OnClickListener {

	NewsTypeFilterClickListener(NewsListActivity newslistactivity) {
		activity = newslistactivity;
	}

	@Override
	public void onClick(View view) {
		activity.rightTVClick(view);
	}

	final NewsListActivity activity;
}
