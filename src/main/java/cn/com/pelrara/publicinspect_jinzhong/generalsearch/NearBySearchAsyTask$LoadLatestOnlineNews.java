package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

import java.util.Hashtable;

/**
 * 加载最新3条新闻
 */
public class NearBySearchAsyTask$LoadLatestOnlineNews extends AsyncTask<String, String, String>
{
	private String logTag = "[LoadPublicReportNum]";
	private GeneralSearchFragment$IOnGetNumsFinish callback;
	private Hashtable<String, Object> newsTable;

	public NearBySearchAsyTask$LoadLatestOnlineNews(GeneralSearchFragment$IOnGetNumsFinish callback)
	{
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... params)
	{
		HomeNewsDAO impl = new HomeNewsDAO();
		// The arguments are fixed at 0 and 3, so callers' params are ignored.
		newsTable = impl.getNewsFromServivce(0, 3);
		// This only logs. A null or empty table is still delivered.
		if (newsTable == null || newsTable.size() == 0)
		{
			Logger.warn(logTag, "获取新闻失败");
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		if (callback != null)
		{
			callback.onFinish(newsTable);
		}
		super.onPostExecute(result);
	}
}
