package cn.com.pelrara.publicinspect_jinzhong.home;

import android.view.View;

/**
 * Back button handler; finishing returns to the previous screen.
 */
class NewsListActivity$1 implements View.OnClickListener {
	NewsListActivity$1(NewsListActivity arg0) {
		activity = arg0;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final NewsListActivity activity;
}
