package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.website.WebsiteBO;
import cn.com.pelrara.publicinspect_jinzhong.website.WebsiteDAO;

import java.util.List;

/**
 * 加载类型为4的网站POI列表
 */
public class NearBySearchAsyTask$LoadEcologySearch extends AsyncTask<String, String, String>
{
	private String logTag = "[LoadWorkGuide]";
	private GeneralSearchFragment$IOnGetNumsFinish callback;
	private List<WebsiteBO> websiteList;

	public NearBySearchAsyTask$LoadEcologySearch(GeneralSearchFragment$IOnGetNumsFinish callback)
	{
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... params)
	{
		// The type 4 is fixed here, and callers' params are ignored.
		websiteList = WebsiteDAO.getServerPOIList(0, 4);
		// This only logs. Null and empty lists still reach the callback.
		if (websiteList == null || websiteList.size() == 0)
		{
			Logger.warn(logTag, "获取办事指南失败");
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		if (callback != null)
		{
			callback.onFinish(websiteList);
		}
		super.onPostExecute(result);
	}
}
