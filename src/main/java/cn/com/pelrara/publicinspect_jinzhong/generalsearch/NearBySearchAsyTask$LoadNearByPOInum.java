package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;

/**
 * 加载周边POI数量
 */
public class NearBySearchAsyTask$LoadNearByPOInum extends AsyncTask<String, String, String>
{
	private String logTag = "[LoadNearByPOInum]";
	private GeneralSearchFragment$IOnGetNumsFinish callback;
	private String numsText;

	public NearBySearchAsyTask$LoadNearByPOInum(GeneralSearchFragment$IOnGetNumsFinish callback)
	{
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... params)
	{
		// params[0]: 半径
		numsText = PublicPOIDAO.getPublicPOINumsFromServer(TypeConvert.parseInt(params[0], 5000), TypeConvert.parseInt(params[1], -1),
				TypeConvert.parseInt(params[2], -1));
		// An empty or null text is logged and still passed to the callback.
		if (numsText == null || numsText.equals(""))
		{
			Logger.warn(logTag, "获取周边POI数量失败");
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		if (callback != null)
		{
			callback.onFinish(numsText);
		}
		super.onPostExecute(result);
	}
}
