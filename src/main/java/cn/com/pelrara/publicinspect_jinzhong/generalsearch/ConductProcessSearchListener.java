/*
 * Handles a conduct-process search result. An empty skey does nothing, the skey all opens the list
 * screen, and any other skey opens the detail screen with the item's key as an extra. The context
 * must be set through the constructor or setmContext before onSearch runs.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.conductprocess.ConductProcessBO;
import cn.com.pelrara.publicinspect_jinzhong.conductprocess.ConductProcessDetailActivity;
import cn.com.pelrara.publicinspect_jinzhong.conductprocess.ConductProcessListActivity;

public class ConductProcessSearchListener implements GeneralSearchFragment.ISeachClick{

	public Context getmContext() {
		return context;
	}

	public void setmContext(Context mContext) {
		this.context = mContext;
	}

	private Context context;

	public ConductProcessSearchListener() {
		 
	}
	
	public ConductProcessSearchListener(Context mContext) {
		super();
		this.context = mContext;
	}

	@Override
	public void onSearch(GeneralSearchFragment.SearchItem item) {
		if(!item.getSkey().equals("")){
			Intent intent = null;
			// all is matched without regard to case, so ALL also opens the list.
			if(!item.getSkey().equalsIgnoreCase("all")){
				// An item whose skey is not all must carry a ConductProcessBO key, or the cast
				// throws ClassCastException.
				ConductProcessBO conduct = (ConductProcessBO)item.getKey();
				intent = new Intent(context,ConductProcessDetailActivity.class);
				intent.putExtra("ConductProcessBO",conduct);
			}else{
				intent = new Intent(context,ConductProcessListActivity.class);
			}
			context.startActivity(intent);
		}
		
		
	}

}
