package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerDAO;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerTypeBO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

import java.util.List;

/**
 * 加载服务商类型列表
 */
public class NearBySearchAsyTask$LoadServerInfo extends AsyncTask<String, String, String>
{
	private String logTag = "[LoadWorkGuide]";
	private GeneralSearchFragment$IOnGetNumsFinish callback;
	private List<ServerTypeBO> serverTypeList;

	public NearBySearchAsyTask$LoadServerInfo(GeneralSearchFragment$IOnGetNumsFinish callback)
	{
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... params)
	{
		// The filter arguments are fixed, so the task params are ignored.
		serverTypeList = ServerDAO.getServerTypeList("", 0, 0, 0);
		// This only logs. Null and empty lists are still delivered.
		if (serverTypeList == null || serverTypeList.size() == 0)
		{
			Logger.warn(logTag, "获取服务商信息失败");
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		if (callback != null)
		{
			callback.onFinish(serverTypeList);
		}
		super.onPostExecute(result);
	}
}
