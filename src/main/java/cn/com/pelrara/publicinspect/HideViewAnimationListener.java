/*
 * Hides a container once its animation finishes. It pairs with ShowViewAnimationListener, which
 * shows a container at the end instead.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;

public final class HideViewAnimationListener implements Animation.AnimationListener {
    final ReportActivity activity;
    final ViewGroup container;

    public HideViewAnimationListener(ReportActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

        // Set at the end, not the start, so the container is still drawn while the animation runs.
        // GONE also frees its layout space.
        this.container.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
