/*
 * Submit button handler that delegates to FeedbackActivity.submitFeedback, which checks for empty
 * text before sending.
 */
package cn.com.pelrara.publicinspect_jinzhong.feedback;

import android.view.View;

class FeedbackSubmitClickListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackSubmitClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FeedbackActivity.submitFeedback(activity);
	}
}
