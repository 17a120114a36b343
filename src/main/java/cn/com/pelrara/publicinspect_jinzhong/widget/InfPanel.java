/*
 * A vertical LinearLayout that builds one inner vertical LinearLayout filling it. Callers put
 * their content into the container getInfLayout returns, not into the panel itself.
 */
package cn.com.pelrara.publicinspect_jinzhong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 信息面板：内容放在getInfLayout()返回的容器中
 */
public class InfPanel extends LinearLayout {
	private LinearLayout infLayout;

	public InfPanel(Context context) {
		this(context, null);
	}

	public InfPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		infLayout = new LinearLayout(context);
		infLayout.setOrientation(VERTICAL);
		addView(infLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ViewGroup getInfLayout() {
		return infLayout;
	}
}
