/*
 * Opens the work-guide screens for a search item. An empty key does nothing, "all" opens the full
 * guide list, and any other key opens the sub list for the item's WorkGuideTypeBO.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.workguide.WorkGuideListActivity;
import cn.com.pelrara.publicinspect_jinzhong.workguide.WorkGuideSubListActivity;
import cn.com.pelrara.publicinspect_jinzhong.workguide.WorkGuideTypeBO;

public class WorkGuideSearchListener implements GeneralSearchFragment.ISeachClick {

	private Context context;

	@Override
	public void onSearch(GeneralSearchFragment.SearchItem searchItem) {
		if(!searchItem.getSkey().equals("")){
			Intent intent = null;
			if (!searchItem.getSkey().equalsIgnoreCase("all")) {
				// Any key other than empty or "all" must come with a WorkGuideTypeBO as the item's
				// key, or the cast fails.
				WorkGuideTypeBO workGuideTypeBO = (WorkGuideTypeBO)searchItem.getKey();//workGuideTypeBO实际就是searchItem的key
				intent = new Intent(context,WorkGuideSubListActivity.class);
				intent.putExtra("WorkGuideTypeBO", workGuideTypeBO);
			} else {
				intent = new Intent(context,
						WorkGuideListActivity.class);
			}
			context.startActivity(intent);
		}
		
	}

	public WorkGuideSearchListener(Context context) {
		this.context = context;
	}

	/**
	 * Leaves context null, so setmContext must be called before onSearch.
	 */
	public WorkGuideSearchListener() {
	}

	public Context getmContext() {
		return context;
	}

	public void setmContext(Context context) {
		this.context = context;
	}

}
