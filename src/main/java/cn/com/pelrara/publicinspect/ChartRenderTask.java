/*
 * Runnable that makes an already-filled chart visible and requests a redraw; invalidate only
 * schedules the redraw.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.statistics.StatisticsActivity;
import cn.com.pelrara.publicinspect_jinzhong.widget.FusionCharts.FusionCharts;

/**
 * 在界面线程上重画已设置好数据的图表
 */
public final class ChartRenderTask implements Runnable {
	final StatisticsActivity activity;
	final FusionCharts chart;

	public ChartRenderTask(StatisticsActivity activity, FusionCharts chart) {
		this.activity = activity;
		this.chart = chart;
	}

	@Override
	public final void run() {
		chart.setVisibility(View.VISIBLE);
		chart.invalidate();
	}
}
