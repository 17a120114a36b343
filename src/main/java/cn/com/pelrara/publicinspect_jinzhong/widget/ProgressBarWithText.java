/*
 * A horizontal, centred row holding a small indeterminate spinner followed by a fixed loading
 * text. It is built entirely in the constructor and has no state.
 */
package cn.com.pelrara.publicinspect_jinzhong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带文字的加载进度条：一个小圆形进度条加"加载中..."
 */
public class ProgressBarWithText extends LinearLayout {

	public ProgressBarWithText(Context context) {
		this(context, null);
	}

	public ProgressBarWithText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		addView(bar);
		TextView text = new TextView(context);
		text.setText("加载中...");
		// The padding is in raw pixels and sets the gap between the spinner and the text.
		text.setPadding(10, 0, 0, 0);
		addView(text);
	}
}
