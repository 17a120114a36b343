/*
 * Sends a public-report search item to a screen. The key "all" opens the public service website
 * page; any other key opens the user's case list for that report type, together with the user's
 * phone number.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.website.SimpleServiceWebsiteActivity;

public class SearchPublicReportListener implements GeneralSearchFragment.ISeachClick {

	private Context context;

	@Override
	public void onSearch(GeneralSearchFragment.SearchItem searchItem) {
		String rpId = searchItem.getSkey();
		// The comparison ignores case, so "ALL" also selects the website page.
		if (searchItem.getSkey().equalsIgnoreCase("all")) {
			Intent intent = new Intent(context,
					SimpleServiceWebsiteActivity.class);
			intent.putExtra("type", "public");
			context.startActivity(intent);
		} else {
			String cellphone = null;
			// The phone number comes from the current personal record and stays null when there is
			// no record.
			InfoPersonalBO infoPersonalBO = new InfoPersonalDAO()
					.queryCurinfoPersonal();
			if (null != infoPersonalBO) {
				cellphone = infoPersonalBO.getTelPhone();
			}

			// The key is converted with TypeConvert.parseInt, with 0 passed as the second
			// argument.
			int reportType = TypeConvert.parseInt(rpId, 0);
			// 到我的案件中
			Intent intent = new Intent(context, MyCaseActivity.class);
			intent.putExtra("report_type", reportType);
			intent.putExtra("cellphone", cellphone);
			context.startActivity(intent);
		}

	}

	public SearchPublicReportListener(Context context) {
		this.context = context;
	}

}
