package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.conductprocess.ConductProcessBO;
import cn.com.pelrara.publicinspect_jinzhong.conductprocess.ConductProcessDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

import java.util.List;

/**
 * 加载办事流程列表
 */
public class NearBySearchAsyTask$LoadConductProcess extends AsyncTask<String, String, String>
{
	private String logTag = "[LoadWorkGuide]";
	private GeneralSearchFragment$IOnGetNumsFinish callback;
	private List<ConductProcessBO> processList;

	public NearBySearchAsyTask$LoadConductProcess(GeneralSearchFragment$IOnGetNumsFinish callback)
	{
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... params)
	{
		// The filter is fixed to an empty string and zeros, so callers' params have no effect.
		processList = ConductProcessDAO.getConductProcessList("", 0, 0, 0);
		// This only logs. The callback still gets whatever came back, including null.
		if (processList == null || processList.size() == 0)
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
			callback.onFinish(processList);
		}
		super.onPostExecute(result);
	}
}
