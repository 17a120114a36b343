/*
 * Routes a law or usage search result by its skey prefix. USE_ keys open statistics or help, a
 * LAW_ key with a name opens that law's view, and anything else opens the law list.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.help.HelpActivity;
import cn.com.pelrara.publicinspect_jinzhong.law.LawActivity;
import cn.com.pelrara.publicinspect_jinzhong.law.LawViewActivity;
import cn.com.pelrara.publicinspect_jinzhong.statistics.StatisticsActivity;

public class LawSerachListener implements GeneralSearchFragment.ISeachClick{

	private Context context;
 
	public LawSerachListener(Context mContext) {
		super();
		this.context = mContext;
	}
	@Override
	public void onSearch(GeneralSearchFragment.SearchItem item) {
		String temp = item.getSkey();
		String lawName = item.getName();
		// USE_STASTIC, matched exactly, opens statistics; any other USE_ key, such as USE_X,
		// becomes HelpActivity's helpType.
		if(temp != null && temp.startsWith("USE_") ){
			 if (temp.equals("USE_STASTIC")){
				 Intent intent = new Intent(context, StatisticsActivity.class);
				 context.startActivity(intent);					 
			 }else{
				 Intent intent = new Intent(context, HelpActivity.class);				 
					intent.putExtra("helpType", temp);
					context.startActivity(intent);		
			 }
				 			
		}else if(temp == null || temp.equalsIgnoreCase("") || !temp.startsWith("LAW_")
				|| lawName == null || lawName.equalsIgnoreCase("")
				){
			// Reached for a null, empty or non-LAW_ skey, or for a LAW_ key whose name is null or
			// empty; skey LAW_1 with an empty name lands here.
			Intent intent = new Intent(context, LawActivity.class);
			context.startActivity(intent);
		}else{
			Intent intent = new Intent(context, LawViewActivity.class);
			// The item's name, not its skey, picks the law to show.
			intent.putExtra("lawName", lawName);
			context.startActivity(intent);
		}
	}

}
