/*
 * Turns a comma-separated count string into labels for the first three items of the report
 * section. Each label is the configured report type name followed by its count. It then posts
 * ReportTypeNotifyRunnable through the handler to refresh the adapter.
 */
package cn.com.pelrara.publicinspect;

import android.os.Handler;

import cn.com.pelrara.publicinspect_jinzhong.StringConfigDAO.ShouYeCanstant;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment.SearchItem;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment.SearchType;

public final class ReportTypeSearchCallback implements
		GeneralSearchFragment.IOnGetNumsFinish {

	final GeneralSearchFragment fragment;

	final Handler handler;

	public ReportTypeSearchCallback(GeneralSearchFragment fragment,
			Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	public final void onFinish(Object res) {
		if (res != null) {
			// Fields 0, 1 and 2 go unparsed to items 0, 1 and 2, so "4,0,9" gives (4), (0) and
			// (9). The string needs at least three fields and the section at least three items;
			// any further fields are ignored.
			String[] counts = ((String) res).split(",");
			SearchItem.setItemName(((SearchType) GeneralSearchFragment.getSearchTypes(this.fragment).get(GeneralSearchFragment.getReportPos())).items.get(0),
					ShouYeCanstant.reportType1 + "（" + counts[0] + "）");
			SearchItem.setItemName(((SearchType) GeneralSearchFragment.getSearchTypes(this.fragment).get(GeneralSearchFragment.getReportPos())).items.get(1),
					ShouYeCanstant.reportType2 + "（" + counts[1] + "）");
			SearchItem.setItemName(((SearchType) GeneralSearchFragment.getSearchTypes(this.fragment).get(GeneralSearchFragment.getReportPos())).items.get(2),
					ShouYeCanstant.reportType3 + "（" + counts[2] + "）");
			this.handler.post(new ReportTypeNotifyRunnable(this));
		}
	}
}
