/*
 * Handles a help search result by opening HelpActivity for every item. The skey goes unchanged
 * into helpType, even when it is empty or null.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.help.HelpActivity;

public class HelpSerachListener implements GeneralSearchFragment.ISeachClick{

	private Context context;

	public HelpSerachListener(Context mContext) {
		super();
		this.context = mContext;
	}

	@Override
	public void onSearch(GeneralSearchFragment.SearchItem item) {
		String temp = item.getSkey();
		Intent intent = new Intent(context, HelpActivity.class);
		intent.putExtra("helpType", temp);
		context.startActivity(intent);
	}

}
