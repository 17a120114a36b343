/*
 * Turns a tap on a news item of the category page into an activity launch: the key "all" opens the
 * news list, and any other non-empty key opens one news detail.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsBO;
import cn.com.pelrara.publicinspect_jinzhong.home.NewsDetailActivity;
import cn.com.pelrara.publicinspect_jinzhong.home.NewsListActivity;

/**
 * 分类页快讯：标题行打开快讯列表，快讯行打开该条快讯
 */
public class NewsSearchListener implements GeneralSearchFragment.ISeachClick {

	private Context context;

	public NewsSearchListener(Context context) {
		this.context = context;
	}

	@Override
	public void onSearch(GeneralSearchFragment.SearchItem item) {
		// Blank padding rows have an empty key and do nothing.
		if (item.getSkey().equals("")) {
			return;
		}
		Intent intent;
		// Case is ignored, so "ALL" also opens the list.
		if (item.getSkey().equalsIgnoreCase("all")) {
			intent = new Intent(context, NewsListActivity.class);
		} else {
			intent = new Intent(context, NewsDetailActivity.class);
			// The item's key object must be a HomeNewsBO here; it travels under "newsid".
			intent.putExtra("newsid", (HomeNewsBO) item.getKey());
		}
		context.startActivity(intent);
	}
}
