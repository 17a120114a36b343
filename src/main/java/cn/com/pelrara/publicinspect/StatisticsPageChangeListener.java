/*
 * Keeps StatisticsActivity's title, its HintImage indicator and its pie pager in step with the
 * horizontal pager. When the pager moves to newPage, the title shows the label at that index, the
 * indicator selects it, and the pie pager jumps there.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.statistics.StatisticsActivity;
import cn.com.pelrara.publicinspect_jinzhong.widget.HintImage;
import cn.com.pelrara.publicinspect_jinzhong.widget.HorizontalPager.OnPageChangeListener;

public final class StatisticsPageChangeListener implements OnPageChangeListener{

	final StatisticsActivity activity;
	final HintImage image;

	public StatisticsPageChangeListener(StatisticsActivity activity, HintImage image) {
		this.activity = activity;
		this.image=image;
	}

	@Override
	public final void onPageChange(int i, int newPage) {
		StatisticsActivity.getTitleText(activity).setText(StatisticsActivity.getTypeLabels(activity)[newPage]);
		
		image.setSelection(newPage);
		StatisticsActivity.getPiePager(activity).jumpToPage(newPage);
	}

}
