/*
 * Page-change listener for the login screen's guide pager. On each selected page it moves the
 * indicator, records the page and toggles the enter button. The scroll callbacks are left empty.
 */
package cn.com.pelrara.publicinspect;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;

/**
 * 引导页翻页：移动指示图片，最后一页显示进入按钮
 */
public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final LoginActivity activity;

	public GuidePageChangeListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		LoginActivity.slideIndicator(activity, position);
		LoginActivity.setCurrentPage(activity, position);
		// The button shows only on the last index: with 4 guide images it is visible at position 3
		// and gone at positions 0 to 2.
		LoginActivity.getGuideButton(activity).setVisibility(
				position == LoginActivity.getGuideImageIds(activity).length - 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
