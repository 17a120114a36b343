/*
 * Handles a telephone-list search result: any non-empty skey opens TelListActivity, and a skey
 * other than all also passes the item's HomeNewsBO key under newsid. The context comes from the
 * constructor or setmContext and must be set before onSearch.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsBO;
import cn.com.pelrara.publicinspect_jinzhong.unittellist.TelListActivity;

public class EventTelSearchListener implements GeneralSearchFragment.ISeachClick {

	private Context context;

	public EventTelSearchListener() {

	}

	public EventTelSearchListener(Context mContext) {
		super();
		this.context = mContext;
	}

	public Context getmContext() {
		return context;
	}

	public void setmContext(Context mContext) {
		this.context = mContext;
	}

	@Override
	public void onSearch(GeneralSearchFragment.SearchItem item) {
		if (!item.getSkey().equals("")) {
			Intent intent = null;
			if (!item.getSkey().equalsIgnoreCase("all")) {
				// A skey other than all must carry a HomeNewsBO key, or the cast throws
				// ClassCastException.
				HomeNewsBO newsBO = (HomeNewsBO) item.getKey();
				intent = new Intent(context, TelListActivity.class);
				intent.putExtra("newsid", newsBO);
			} else {
				intent = new Intent(context, TelListActivity.class);
			}
			context.startActivity(intent);
		}
	}
}
