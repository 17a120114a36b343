package cn.com.pelrara.publicinspect_jinzhong.home;

import android.view.View;

/**
 * Filter button handler; the button becomes the popup's anchor.
 */
class NewsListActivity$2 implements android.view.View.OnClickListener {

	NewsListActivity$2(NewsListActivity newslistactivity) {
		activity = newslistactivity;
	}

	@Override
	public void onClick(View view) {
		activity.rightTVClick(view);
	}

	final NewsListActivity activity;
}
