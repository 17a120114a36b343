/*
 * A ListView meant to sit inside a ScrollView. After setScrollView, each touch gesture that starts
 * on the list stops that ScrollView from intercepting until the gesture ends, so the list scrolls
 * itself. Without it, the list measures to its full height instead.
 */
package cn.com.pelrara.publicinspect_jinzhong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * 嵌在ScrollView中的ListView：触摸期间让外层ScrollView不拦截事件，列表自己滚动
 */
public class InnerListView extends ListView {
	private ScrollView scrollView;

	public InnerListView(Context context) {
		super(context);
	}

	public InnerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (scrollView == null && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// A MeasureSpec keeps its mode in the top two bits, so the size must fit in 30 bits.
			// With AT_MOST, ListView measures every row rather than only one.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollView != null) {
			int action = ev.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				scrollView.requestDisallowInterceptTouchEvent(true);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				scrollView.requestDisallowInterceptTouchEvent(false);
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
