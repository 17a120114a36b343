/*
 * Makes a container visible once its animation ends; it is the counterpart of
 * HideViewAnimationListener.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;

public final class ShowViewAnimationListener implements Animation.AnimationListener {
    final ReportActivity activity;
    final ViewGroup container;

    public ShowViewAnimationListener(ReportActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

        // Visibility changes only at the end. The start and repeat callbacks do nothing, so the
        // container keeps its earlier visibility while the animation runs.
        this.container.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
