/*
 * Draws pie and multi-series column charts straight onto a Canvas from a FusionChartsDataHelper,
 * choosing the drawing by the helper's subclass. setData and showTextTip switch between data and a
 * centred tip text; each also sets contentDescription and calls invalidate to trigger onDraw.
 * Sizes given in dp through setSize feed onMeasure, and the font size comes from the baseFontSize
 * chart attribute. After onPause, onDraw draws nothing until onResume invalidates the view.
 */
package cn.com.pelrara.publicinspect_jinzhong.widget.FusionCharts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 应用自己的图表控件：把给定的数据直接画在Canvas上，柱状图画成分组的柱子，
 * 饼状图画成扇区，都带标签；没有数据时（showTextTip）显示提示文字。
 * 画出的内容同时写进contentDescription
 */
public class FusionCharts extends View {
	/**
	 * Series or slice i uses COLORS[i % 8], so colours repeat from the ninth entry on.
	 */
	private static final int[] COLORS = { 0xFF3F7FBF, 0xFFE8743B, 0xFF19A979, 0xFFED4A7B, 0xFF945ECF,
			0xFF13A4B4, 0xFF525DF4, 0xFFBF399E };
	private static final String TEXT_TIP = "暂无数据";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private FusionChartsDataHelper data;
	private String type;
	private boolean textTip;
	private boolean paused;
	/**
	 * -1 means no size was set; onMeasure then uses the suggested minimum.
	 */
	private int widthDip = -1;
	private int heightDip = -1;

	public FusionCharts(Context context) {
		super(context);
	}

	public FusionCharts(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSize(int width, int height) {
		widthDip = width;
		heightDip = height;
		requestLayout();
	}

	public void setData(FusionChartsDataHelper data) {
		this.data = data;
		this.textTip = false;
		// The text comes from the helper's describe, so it lists the same labels and values that
		// get drawn.
		setContentDescription(data == null ? null : data.describe());
		invalidate();
	}

	public void setType(String type) {
		this.type = type;
		invalidate();
	}

	public void showTextTip() {
		textTip = true;
		data = null;
		setContentDescription(TEXT_TIP);
		invalidate();
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
		invalidate();
	}

	private float density() {
		return getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// setSize(300, 200) at density 2 asks for 600 x 400 px, and resolveSize then fits that to
		// the parent's limits.
		int w = widthDip > 0 ? (int) (widthDip * density()) : getSuggestedMinimumWidth();
		int h = heightDip > 0 ? (int) (heightDip * density()) : getSuggestedMinimumHeight();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	private float fontSize() {
		float size = 12;
		if (data != null && data.chartAttributes.containsKey("baseFontSize")) {
			try {
				// Characters other than digits and dots are removed, so "14px" gives 14; a result
				// that is empty or like "1.2.3" fails to parse and falls back to 12, and the size
				// is then scaled by density.
				size = Float.parseFloat(data.chartAttributes.get("baseFontSize").replaceAll("[^0-9.]", ""));
			} catch (NumberFormatException e) {
				size = 12;
			}
		}
		return size * density();
	}

	private static float value(Object o) {
		try {
			// Any value that is not a number, null included, counts as 0.
			return Float.parseFloat(String.valueOf(o));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (paused) {
			return;
		}
		paint.setTextSize(fontSize());
		paint.setColor(Color.DKGRAY);
		// With no data and no tip, the view stays blank.
		if (textTip || data == null) {
			if (textTip) {
				paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(TEXT_TIP, getWidth() / 2f, getHeight() / 2f, paint);
			}
			return;
		}
		// A plain FusionChartsDataHelper matches neither branch and draws nothing.
		if (data instanceof Pie3DDataHelper) {
			drawPie(canvas, (Pie3DDataHelper) data);
		} else if (data instanceof MSColumn3DDataHelper) {
			drawColumns(canvas, (MSColumn3DDataHelper) data);
		}
	}

	private void drawPie(Canvas canvas, Pie3DDataHelper pie) {
		float total = 0;
		for (String v : pie.values) {
			total += value(v);
		}
		float text = paint.getTextSize();
		float legendWidth = getWidth() / 2f;
		// The left half holds the pie and the right half the legend: width 400 and height 300 give
		// radius min(200, 300) / 2 - 4 = 96, centred at (100, 150).
		float radius = Math.min(getWidth() - legendWidth, getHeight()) / 2f - 4;
		float cx = radius + 4, cy = getHeight() / 2f;
		rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// Slices start at the top (-90 degrees) and run clockwise, each sweeping value * 360 /
		// total; a total of 0 draws no slices but keeps the legend.
		float start = -90;
		paint.setTextAlign(Paint.Align.LEFT);
		for (int i = 0; i < pie.labels.size(); i++) {
			paint.setColor(COLORS[i % COLORS.length]);
			float sweep = total > 0 ? value(pie.values.get(i)) * 360f / total : 0;
			canvas.drawArc(rect, start, sweep, true, paint);
			start += sweep;
			// Legend row i sits on baseline text * (i + 1.5), with its colour box just left of the
			// label.
			float y = text * (i + 1.5f);
			canvas.drawRect(legendWidth, y - text * 0.8f, legendWidth + text * 0.8f, y, paint);
			paint.setColor(Color.DKGRAY);
			canvas.drawText(pie.labels.get(i), legendWidth + text, y, paint);
		}
	}

	private void drawColumns(Canvas canvas, MSColumn3DDataHelper col) {
		float text = paint.getTextSize();
		float max = 0;
		for (List values : col.dataSets) {
			for (Object v : values) {
				max = Math.max(max, value(v));
			}
		}
		// The top two text heights hold the legend, and the bottom 1.5 text heights hold the
		// category labels.
		float top = text * 2, bottom = getHeight() - text * 1.5f;
		float left = 4, right = getWidth() - 4;
		// Using at least 1 avoids dividing by zero; with no categories, no bars are drawn.
		int cats = Math.max(1, col.categories.size());
		int sets = Math.max(1, col.dataSets.size());
		float groupWidth = (right - left) / cats;
		// A drawing width of 400 with 2 categories and 2 series gives groups of 200 and bars of
		// 80; the first group starts at 4 + 20 = 24, so its bars sit at 24 and 104, each 78 wide.
		float barWidth = groupWidth * 0.8f / sets;
		paint.setTextAlign(Paint.Align.LEFT);
		for (int s = 0; s < col.dataSetNames.size(); s++) {
			// 图例
			paint.setColor(COLORS[s % COLORS.length]);
			// Legend entries share the width equally, one slot for each series name.
			float lx = left + s * (right - left) / col.dataSetNames.size();
			canvas.drawRect(lx, text * 0.2f, lx + text * 0.8f, text, paint);
			paint.setColor(Color.DKGRAY);
			canvas.drawText(col.dataSetNames.get(s), lx + text, text, paint);
		}
		paint.setTextAlign(Paint.Align.CENTER);
		for (int c = 0; c < col.categories.size(); c++) {
			float gx = left + c * groupWidth + groupWidth * 0.1f;
			for (int s = 0; s < col.dataSets.size(); s++) {
				List values = col.dataSets.get(s);
				float v = c < values.size() ? value(values.get(c)) : 0;
				// Bar height scales to the largest value across all series and leaves one text
				// height free above the tallest bar for its label; missing values are drawn as 0.
				float h = max > 0 ? (bottom - top - text) * v / max : 0;
				float x = gx + s * barWidth;
				paint.setColor(COLORS[s % COLORS.length]);
				canvas.drawRect(x, bottom - h, x + barWidth - 2, bottom, paint);
				paint.setColor(Color.DKGRAY);
				// The value label is truncated to an integer, so 12.7 shows as 12.
				canvas.drawText(String.valueOf((int) v), x + barWidth / 2, bottom - h - 2, paint);
			}
			canvas.drawText(col.categories.get(c), left + c * groupWidth + groupWidth / 2, bottom + text, paint);
		}
		// The baseline is drawn last, in the current grey, over the bar bottoms.
		canvas.drawLine(left, bottom, right, bottom, paint);
	}
}
