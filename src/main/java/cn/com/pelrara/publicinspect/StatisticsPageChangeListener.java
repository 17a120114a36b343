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
		StatisticsActivity.getTitleView(activity).setText(StatisticsActivity.getPageTitles(activity)[newPage]);
		
		image.setSelection(newPage);
		StatisticsActivity.getPager(activity).jumpToPage(newPage);
	}

}
