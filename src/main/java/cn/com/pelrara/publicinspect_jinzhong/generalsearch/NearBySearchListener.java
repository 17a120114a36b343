/*
 * Handles clicks on general search items by opening NearBySearchActivity with the clicked
 * SearchItem. It skips the report entry and any item whose name shows a zero count.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.content.Context;
import android.content.Intent;

public class NearBySearchListener implements GeneralSearchFragment.ISeachClick
{
	public  static final String PUBLIC_REPORT = "PUBLIC_REPORT";//我的上报
	public  static final String NEAR_ALL = "ALL";
	public  static final String NEAR_JIGUAN= "CG_JIGUAN";//机关机构
	public  static final String NEAR_CESUO= "CG_CESUO";//厕所
	public  static final String NEAR_TINGCHE= "CG_TINGCHE";//停车
	public  static final String NEAR_ANJIAN= "CG_ANJIAN";//案件

	/**
	 * Left null by the no-argument constructor, so onSearch needs the context constructor to have
	 * been used.
	 */
	Context context;
	
	@Override
	public void onSearch(GeneralSearchFragment.SearchItem item)
	{
		// Matches the full-width bracketed zero that marks an empty count in the item name.
		if(!item.getSkey().equals(PUBLIC_REPORT) && !item.getName().contains("（0）"))
		{
			Intent intent = new Intent(context, NearBySearchActivity.class);
			// Requires SearchItem to be Serializable or Parcelable, since Intent extras accept
			// only those object types.
			intent.putExtra("key", item);
			intent.putExtra("titieName", "我的周边");
			context.startActivity(intent);
		}
	}

	public NearBySearchListener(Context context)
	{
		super();
		this.context = context;
	}

	public NearBySearchListener()
	{
		super();
	}
}
