package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.website.WebsiteBO;
import cn.com.pelrara.publicinspect_jinzhong.website.WebsiteDAO;

import java.util.List;

/**
 * 加载类型为3的网站POI列表
 */
public class NearBySearchAsyTask$LoadCommonSearch extends AsyncTask<String, String, String>
{
	private String logTag = "[LoadWorkGuide]";
	private GeneralSearchFragment$IOnGetNumsFinish callback;
	private List<WebsiteBO> websiteList;

	public NearBySearchAsyTask$LoadCommonSearch(GeneralSearchFragment$IOnGetNumsFinish callback)
	{
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... params)
	{
		// Both arguments are fixed, so callers' params are ignored.
		websiteList = WebsiteDAO.getServerPOIList(0, 3);
		// A null or empty result is only logged. The callback still receives it unchanged.
		if (websiteList == null || websiteList.size() == 0)
		{
			Logger.warn(logTag, "获取办事指南失败");
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		// With no callback, the fetched list is dropped.
		if (callback != null)
		{
			callback.onFinish(websiteList);
		}
		super.onPostExecute(result);
	}
}
