/*
 * Runs a rotating banner: page views are stacked in a frame with only the current one visible, and
 * a caption, page dots and a pinned marker follow that page. A self-reposting Runnable on a
 * Handler moves on one page every interTime milliseconds. It starts when the control is attached
 * to a window or the interval changes, and it stops on detach. The setters for views, captions and
 * pinned flags each store their list and call showView, so the display updates at once. Taps on
 * any page are passed to the OnUserClickListener through one shared listener type.
 */
package cn.com.pelrara.publicinspect_jinzhong.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.R;

import java.util.ArrayList;

/**
 * 自动轮播的广告栏：每隔interTime毫秒显示下一幅图，底部显示该图的文字和页码点，
 * 置顶的图左上角显示置顶标记；点击图片时回调OnUserClickListener
 */
public class AdvertControl extends FrameLayout {

	public interface OnUserClickListener {
		void OnUserClick(View view);
	}

	private final FrameLayout pageFrame;
	private final View footView;
	private final TextView titleView;
	private final HintImage hintImage;
	private final ImageView topView;
	/**
	 * Caption for each page by index; pages past the end of this list get an empty caption.
	 */
	private ArrayList<String> viewTexts = new ArrayList<String>();
	private ArrayList<View> headViews = new ArrayList<View>();
	/**
	 * Pinned flag for each page by index; pages past the end of this list are not pinned.
	 */
	private ArrayList<Boolean> viewTops = new ArrayList<Boolean>();
	private OnUserClickListener userClickListener;
	/**
	 * Delay in milliseconds between page changes.
	 */
	private int interTime = 4000;
	private int current;
	private final Handler handler = new Handler();
	private final Runnable scrollTask = new AdvertScrollTask(this);

	public AdvertControl(Context context) {
		this(context, null);
	}

	public AdvertControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.advert_control, this, true);
		pageFrame = (FrameLayout) findViewById(R.id.advert_page_frame);
		footView = findViewById(R.id.advert_footview);
		titleView = (TextView) findViewById(R.id.advert_footview_caption);
		hintImage = (HintImage) findViewById(R.id.advert_footview_points);
		topView = (ImageView) findViewById(R.id.advert_top_image);
	}

	private static final class AdvertScrollTask implements Runnable {
		final AdvertControl control;

		AdvertScrollTask(AdvertControl control) {
			this.control = control;
		}

		@Override
		public void run() {
			// With zero or one page nothing changes, but the task still reposts itself; with 3
			// pages, page 2 wraps to page 0.
			if (control.headViews.size() > 1) {
				control.showView((control.current + 1) % control.headViews.size());
			}
			// Rescheduling here keeps the rotation going until removeCallbacks is called.
			control.handler.postDelayed(this, control.interTime);
		}
	}

	private static final class HeadClickListener implements View.OnClickListener {
		final AdvertControl control;

		HeadClickListener(AdvertControl control) {
			this.control = control;
		}

		@Override
		public void onClick(View v) {
			if (control.userClickListener != null) {
				control.userClickListener.OnUserClick(v);
			}
		}
	}

	private int dip(int dp) {
		// Rounds dp to pixels: 150 dp at density 1.5 gives 225.5, which is truncated to 225.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setViewHeight(int dp) {
		ViewGroup.LayoutParams lp = pageFrame.getLayoutParams();
		lp.height = dip(dp);
		pageFrame.setLayoutParams(lp);
	}

	public void setFootViewHeight(int dp) {
		ViewGroup.LayoutParams lp = footView.getLayoutParams();
		lp.height = dip(dp);
		footView.setLayoutParams(lp);
	}

	public void setPointSize(int dp) {
		ViewGroup.LayoutParams lp = hintImage.getLayoutParams();
		// Only the height changes; HintImage sizes its dots from that height.
		lp.height = dip(dp);
		hintImage.setLayoutParams(lp);
	}

	public void setTopSource(Drawable drawable) {
		topView.setImageDrawable(drawable);
	}

	public void setInterTime(int interTime) {
		this.interTime = interTime;
		// Removing first leaves a single pending run; the new interval counts from now, even
		// before the control is attached.
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interTime);
	}

	public void setOnUserClickListener(OnUserClickListener listener) {
		this.userClickListener = listener;
	}

	public void setViewTexts(ArrayList<String> texts) {
		// The given list itself is stored, so later changes made by the caller appear on the next
		// showView.
		viewTexts = texts;
		showView(current);
	}

	public void setViewText(int index, String text) {
		// Pads with "" up to the index: index 2 on an empty list gives ["", "", text].
		while (viewTexts.size() <= index) {
			viewTexts.add("");
		}
		viewTexts.set(index, text);
		showView(current);
	}

	public void setViewTops(ArrayList<Boolean> tops) {
		viewTops = tops;
		showView(current);
	}

	public void setViewTop(int index, boolean top) {
		while (viewTops.size() <= index) {
			viewTops.add(false);
		}
		viewTops.set(index, top);
		showView(current);
	}

	public void setHeadViews(ArrayList<View> views) {
		// current is kept while it is still in range; otherwise the banner goes back to the first
		// page.
		headViews = views;
		pageFrame.removeAllViews();
		for (View v : views) {
			attach(v);
		}
		hintImage.setSize(views.size());
		showView(current < views.size() ? current : 0);
	}

	public void setHeadView(int index, ImageView view) {
		// An index at or past the end appends instead, so index 5 with two pages puts the view at
		// index 2; only in this case does the dot count change.
		if (index < headViews.size()) {
			View old = headViews.get(index);
			pageFrame.removeView(old);
			headViews.set(index, view);
		} else {
			headViews.add(view);
			hintImage.setSize(headViews.size());
		}
		attach(view);
		showView(current);
	}

	private void attach(View v) {
		// A view can have only one parent, so it is removed from any earlier parent before being
		// added to the frame.
		if (v.getParent() instanceof ViewGroup) {
			((ViewGroup) v.getParent()).removeView(v);
		}
		v.setOnClickListener(new HeadClickListener(this));
		pageFrame.addView(v, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private void showView(int index) {
		// current is stored first, so the next timed step continues from this page.
		current = index;
		for (int i = 0; i < headViews.size(); i++) {
			headViews.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
		}
		titleView.setText(index < viewTexts.size() ? viewTexts.get(index) : "");
		// The marker shows only when a flag exists for this index and is true.
		topView.setVisibility(index < viewTops.size() && viewTops.get(index) ? View.VISIBLE : View.GONE);
		hintImage.setSelection(index);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing before posting prevents two rotation chains when the view is attached again.
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interTime);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the timer so the handler no longer runs the task after the control is detached.
		handler.removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}
}
