/*
 * Ends a SelectFragment's exit animation by hiding its overlay and panel and popping the fragment
 * back stack.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;
import android.view.animation.Animation;

import cn.com.pelrara.publicinspect_jinzhong.report.SelectFragment;

public final class SelectFragmentAnimationListener implements Animation.AnimationListener {

	final SelectFragment fragment;

	public SelectFragmentAnimationListener(SelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

	@Override
	public final void onAnimationEnd(Animation animation) {

		SelectFragment.getOverlayView(this.fragment).setVisibility(View.INVISIBLE);// 遮罩设置为隐藏
		SelectFragment.getPanelView(this.fragment).setVisibility(View.INVISIBLE);// 内容隐藏
		// The back stack is popped only when the animation ends, after both views are already
		// hidden.
		this.fragment.getFragmentManager().popBackStack();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
