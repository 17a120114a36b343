/*
 * Close button handler that finishes the feedback activity it was built with.
 */
package cn.com.pelrara.publicinspect_jinzhong.feedback;

import android.view.View;

class FeedbackCloseClickListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackCloseClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
