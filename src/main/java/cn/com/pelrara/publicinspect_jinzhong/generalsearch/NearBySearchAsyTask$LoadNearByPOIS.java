package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

import com.baidu.mapapi.map.OverlayItem;

import java.util.List;

/**
 * 加载周边POI列表
 */
public class NearBySearchAsyTask$LoadNearByPOIS extends AsyncTask<String, String, String>
{
	private String logTag = "[LoadNearByPOIS]";
	private List<OverlayItem> poiList;
	private NearBySearchActivity$IOnGetDataFinish listener;

	public NearBySearchAsyTask$LoadNearByPOIS(NearBySearchActivity$IOnGetDataFinish listener)
	{
		this.listener = listener;
	}

	@Override
	protected String doInBackground(String... params)
	{
		// In database mode only params[0..2] are read. Server mode reads params[0..4], so callers
		// must pass five values there.
		if (SysConfig.isDBdata())
		{
			// This is a prefix test, so "1" and also "10" both select the case type. Any other
			// value selects organisations.
			if (params[0].startsWith("1"))
			{
				// The database query centres on SysConfig.getMapCenter(). 5000 and 50 are the
				// fallbacks given for radius and count.
				poiList = PublicPOIDAO.getPublicPOIbyType("'案件'", SysConfig.getMapCenter(), TypeConvert.parseInt(params[1], 5000), TypeConvert
						.parseInt(params[2], 50));
			}
			else
			{
				poiList = PublicPOIDAO.getPublicPOIbyType("'机构'", SysConfig.getMapCenter(), TypeConvert.parseInt(params[1], 5000), TypeConvert
						.parseInt(params[2], 50));
			}

		}
		else
		{
			// The server query passes params[0] through as the type. It has no map-center
			// argument; params[3] and params[4] go with -1 fallbacks.
			poiList = PublicPOIDAO.getPublicPOIbyTypeFromServer(params[0], TypeConvert.parseInt(params[1], 5000), TypeConvert.parseInt(params[2], 50),
					TypeConvert.parseInt(params[3], -1), TypeConvert.parseInt(params[4], -1));
			// Only the server path logs an empty result. Both paths still deliver null or empty
			// lists.
			if (poiList == null || poiList.size() == 0)
			{
				Logger.warn(logTag, "获取周边POI数据为空");
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		if (listener != null)
		{
			listener.onFinish(poiList);
		}
		super.onPostExecute(result);
	}
}
