package cn.com.pelrara.publicinspect_jinzhong.feedback;

import android.view.View;

class FeedbackActivity$1 implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackActivity$1(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The close button ends this screen without submitting.
		activity.finish();
	}
}
