package cn.com.pelrara.publicinspect_jinzhong.feedback;

import android.view.View;

class FeedbackActivity$2 implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackActivity$2(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Validation happens in submitFeedback, not in this handler.
		FeedbackActivity.submitFeedback(activity);
	}
}
