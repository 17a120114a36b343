/*
 * Draws a centred row of size page dots, the selected one with the hover drawable and the rest
 * with the normal one. Each setter refreshes contentDescription and redraws; setSize also requests
 * layout because the measured width depends on the dot count.
 */
package cn.com.pelrara.publicinspect_jinzhong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.R;

/**
 * 页码提示点：共size个点，当前页的点用hintimage_hover，其余用hintimage_normal；contentDescription为"第n页，共m页"
 */
public class HintImage extends View {
	private int size;
	private int selection;
	private final Drawable normal;
	private final Drawable hover;

	public HintImage(Context context) {
		this(context, null);
	}

	public HintImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		normal = context.getResources().getDrawable(R.drawable.hintimage_normal);
		hover = context.getResources().getDrawable(R.drawable.hintimage_hover);
	}

	public void setSize(int size) {
		this.size = size;
		describe();
		requestLayout();
	}

	public void setSelection(int selection) {
		this.selection = selection;
		describe();
	}

	/** 无障碍描述与画出的页码一致 */
	private void describe() {
		// The selection is zero-based, so selection 0 of 5 dots reads as page 1 of 5.
		setContentDescription("第" + (selection + 1) + "页，共" + size + "页");
		invalidate();
	}

	private int dot() {
		int d = (int) (8 * getResources().getDisplayMetrics().density);
		// The dot size is 8 dp capped by the current height; before layout the height is 0, so the
		// full 8 dp is used.
		return getHeight() > 0 ? Math.min(getHeight(), d) : d;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int d = dot();
		setMeasuredDimension(resolveSize(size * d * 2, widthMeasureSpec), resolveSize(d, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int d = dot();
		// Each dot takes 2d of width; with size 3 and d 16 the row is 96 px wide and centred, and
		// each dot starts d/2 into its slot.
		int left = (getWidth() - size * d * 2) / 2 + d / 2;
		int top = (getHeight() - d) / 2;
		for (int i = 0; i < size; i++) {
			Drawable dr = i == selection ? hover : normal;
			dr.setBounds(left + i * d * 2, top, left + i * d * 2 + d, top + d);
			dr.draw(canvas);
		}
	}
}
