/*
 * Opens the server-provider screens for a search item. An empty key does nothing, "all" opens the
 * full list, and any other key opens the sub list for the item's ServerTypeBO.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerConstance;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerListActivity;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerSubListActivity;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerTypeBO;

public class ServerSearchListener implements GeneralSearchFragment.ISeachClick {

	private Context context;

	@Override
	public void onSearch(GeneralSearchFragment.SearchItem searchItem) {
		if(!searchItem.getSkey().equals("")){
			Intent intent = null;
			if (!searchItem.getSkey().equalsIgnoreCase("all")) {
				// Any key other than empty or "all" must come with a ServerTypeBO as the item's
				// key, or the cast fails.
				ServerTypeBO serverTypeBO =(ServerTypeBO)searchItem.getKey();//serverTypeBO实际就是searchItem的key
				intent = new Intent(context,ServerSubListActivity.class);
				intent.putExtra("ServerTypeBO",serverTypeBO);
				// Sets the shared static mode to 0 before the sub list starts.
				ServerConstance.server_mode = 0;
			} else {
				intent = new Intent(context,ServerListActivity.class);
			}
			context.startActivity(intent);
		}
		
	}

	public ServerSearchListener(Context context) {
		this.context = context;
	}

	/**
	 * Leaves context null, so setmContext must be called before onSearch.
	 */
	public ServerSearchListener() {

	}

	public Context getmContext() {
		return context;
	}

	public void setmContext(Context context) {
		this.context = context;
	}

}
