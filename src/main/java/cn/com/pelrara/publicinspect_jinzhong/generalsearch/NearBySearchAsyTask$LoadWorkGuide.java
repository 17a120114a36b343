package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.workguide.WorkGuideDAO;
import cn.com.pelrara.publicinspect_jinzhong.workguide.WorkGuideTypeBO;

import java.util.List;

/**
 * 加载办事指南类型列表
 */
public class NearBySearchAsyTask$LoadWorkGuide extends AsyncTask<String, String, String>
{
	private String logTag = "[LoadWorkGuide]";
	private GeneralSearchFragment$IOnGetNumsFinish callback;
	private List<WorkGuideTypeBO> guideTypeList;

	public NearBySearchAsyTask$LoadWorkGuide(GeneralSearchFragment$IOnGetNumsFinish callback)
	{
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... params)
	{
		// The filter arguments are fixed, so the task params are ignored.
		guideTypeList = WorkGuideDAO.getWorkGuideTypeList("", 0, 0, 0);
		// This only logs. The callback still gets a null or empty list.
		if (guideTypeList == null || guideTypeList.size() == 0)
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
			callback.onFinish(guideTypeList);
		}
		super.onPostExecute(result);
	}
}
