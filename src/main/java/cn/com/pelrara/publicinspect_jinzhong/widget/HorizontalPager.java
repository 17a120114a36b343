/*
 * Stacks its pages as FrameLayout children and keeps only currentPage visible. Touch handling
 * takes a horizontal drag past the touch slop away from the child views. On release it moves one
 * page in the drag's direction and calls OnPageChangeListener with the old and new page.
 * jumpToPage switches pages directly without notifying the listener, and with scrolling disabled,
 * touches pass through untouched.
 */
package cn.com.pelrara.publicinspect_jinzhong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 横向分页容器：每次显示一页，左右滑动翻页并通知OnPageChangeListener；
 * setScrollState(false)时不响应滑动，只能用jumpToPage翻页
 */
public class HorizontalPager extends FrameLayout {
	private int currentPage;
	private boolean scrollEnabled = true;
	private OnPageChangeListener listener;
	private float downX;
	private boolean dragging;
	private final int touchSlop;

	public interface OnPageChangeListener {
		void onPageChange(int oldPage, int newPage);
	}

	public HorizontalPager(Context context) {
		this(context, null);
	}

	public HorizontalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void addPageView(View page, ViewGroup.LayoutParams params) {
		// A page is visible only if its index, the current child count, equals currentPage; with
		// currentPage 0, only the first page added shows.
		page.setVisibility(getChildCount() == currentPage ? View.VISIBLE : View.GONE);
		addView(page, new FrameLayout.LayoutParams(params));
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void setScrollState(boolean enabled) {
		this.scrollEnabled = enabled;
	}

	public void jumpToPage(int page) {
		// Out-of-range pages are ignored and leave the current page unchanged.
		if (page < 0 || page >= getChildCount()) {
			return;
		}
		currentPage = page;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(i == page ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!scrollEnabled) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!scrollEnabled) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - downX;
			// On page 1, releasing 50 px left of the start with a slop of 16 shows page 2 if it
			// exists; moving past the first or last page does nothing.
			if (Math.abs(dx) > touchSlop) {
				// 向左滑动看下一页，向右滑动看上一页
				int newPage = currentPage + (dx < 0 ? 1 : -1);
				if (newPage >= 0 && newPage < getChildCount()) {
					int old = currentPage;
					jumpToPage(newPage);
					if (listener != null) {
						listener.onPageChange(old, newPage);
					}
				}
			}
			dragging = false;
			return true;
		default:
			// Returning true keeps the rest of the gesture coming to this view.
			return true;
		}
	}
}
