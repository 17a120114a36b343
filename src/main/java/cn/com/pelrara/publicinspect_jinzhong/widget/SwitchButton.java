/*
 * Draws a pill-shaped switch itself. CompoundButton's click handling flips the checked state, and
 * onDraw paints the switch from that state. The preferred size of 52 by 28 dp is set as the
 * minimum and used by onMeasure unless the parent's spec limits it.
 */
package cn.com.pelrara.publicinspect_jinzhong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：点击切换选中状态，选中时滑块在右侧（绿色），未选中在左侧（灰色）
 */
public class SwitchButton extends CompoundButton {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setMinimumWidth(dp(52));
		setMinimumHeight(dp(28));
	}

	private int dp(int v) {
		// Rounds to the nearest pixel: at density 1.5, 52 dp gives 78.5, which is cast to 78, and
		// 28 dp gives 42.
		return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(dp(52), widthMeasureSpec), resolveSize(dp(28), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight(), r = h / 2;
		paint.setColor(isChecked() ? Color.rgb(0x4C, 0xAF, 0x50) : Color.rgb(0xBD, 0xBD, 0xBD));
		rect.set(0, 0, w, h);
		canvas.drawRoundRect(rect, r, r, paint);
		paint.setColor(Color.WHITE);
		// A corner radius of h/2 makes the track's ends round. The white knob is inset 3 px and is
		// centred r from the right end when checked, or r from the left otherwise.
		canvas.drawCircle(isChecked() ? w - r : r, r, r - 3, paint);
	}
}
