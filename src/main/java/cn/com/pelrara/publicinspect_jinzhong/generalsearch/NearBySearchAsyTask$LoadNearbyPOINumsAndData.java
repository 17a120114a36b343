package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.radar.IMapRadarItem$CallBackOnGetData;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计周边数量和返回定位点
 */
public class NearBySearchAsyTask$LoadNearbyPOINumsAndData extends AsyncTask<String, String, String>
{
	private List<OverlayItem> poiItems;
	private List<GeoPoint> pointList;
	private IMapRadarItem$CallBackOnGetData callback;
	private int poiCount = 0;

	public NearBySearchAsyTask$LoadNearbyPOINumsAndData(IMapRadarItem$CallBackOnGetData callback)
	{
		this.callback = callback;
		// The list is created here, so the callback always receives a non-null list, possibly
		// empty.
		pointList = new ArrayList<GeoPoint>();
	}

	@Override
	protected String doInBackground(String... params)
	{
		/*
		 * params[0]:周边搜索类型 params[1]:半径 params[2]:返回数量
		 */
		int point = TypeConvert.parseInt(params[0], 0);
		// This is a prefix test: "1" or "10" takes the case branch, and anything else the
		// organisation branch. The index into the server counts is params[0] parsed, with 0 as the
		// fallback.
		if (params[0].startsWith("1"))
		{
			if (SysConfig.isDBdata())
			{
				poiItems = PublicPOIDAO.getPublicPOIbyType("'案件'", SysConfig.getMapCenter(), TypeConvert.parseInt(params[1], 5000), TypeConvert
						.parseInt(params[2], 10));
				poiCount = PublicPOIDAO.getPublicPOINumbyType("'案件'", SysConfig.getMapCenter(), TypeConvert.parseInt(params[1], 5000));
			}
			else
			{
				poiItems = PublicPOIDAO.getPublicPOIbyTypeFromServer(params[0], TypeConvert.parseInt(params[1], 5000), TypeConvert
						.parseInt(params[2], 10), TypeConvert.parseInt(params[3], -1), TypeConvert.parseInt(params[4], -1));
				String result = PublicPOIDAO.getPublicPOINumsFromServer(TypeConvert.parseInt(params[1], 5000), TypeConvert.parseInt(params[3], -1),
						TypeConvert.parseInt(params[4], -1));
				// The count is reset so that a null or short server reply yields 0.
				poiCount = 0;
				if (result != null)
				{
					String nums[] = result.split(",");
					// The index must fall within the split parts. For example, the reply "3,5,2"
					// with params[0]="1" gives nums[1]="5", so the count is 5. With params[0]="7",
					// the count stays 0.
					if (nums != null && nums.length - 1 >= point)
					{
						if (nums[point] != null)
						{
							poiCount = TypeConvert.parseInt(nums[point], 0);
						}
					}
				}
			}
			// The worker thread is held for 2 seconds before results reach onPostExecute.
			try
			{
				Thread.sleep(2000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			if (SysConfig.isDBdata())
			{
				// The database list default here is 50, but the server call below defaults to 10.
				poiItems = PublicPOIDAO.getPublicPOIbyType("'机构'", SysConfig.getMapCenter(), TypeConvert.parseInt(params[1], 5000), TypeConvert
						.parseInt(params[2], 50));
				poiCount = PublicPOIDAO.getPublicPOINumbyType("'机构'", SysConfig.getMapCenter(), TypeConvert.parseInt(params[1], 5000));

			}
			else
			{
				poiItems = PublicPOIDAO.getPublicPOIbyTypeFromServer(params[0], TypeConvert.parseInt(params[1], 5000), TypeConvert
						.parseInt(params[2], 10), TypeConvert.parseInt(params[3], -1), TypeConvert.parseInt(params[4], -1));
				String result = PublicPOIDAO.getPublicPOINumsFromServer(TypeConvert.parseInt(params[1], 5000), TypeConvert.parseInt(params[3], -1),
						TypeConvert.parseInt(params[4], -1));
				poiCount = 0;
				if (result != null)
				{
					String nums[] = result.split(",");
					if (nums != null && nums.length - 1 >= point)
					{
						if (nums[point] != null)
						{
							poiCount = TypeConvert.parseInt(nums[point], 0);
						}
					}
				}

			}
			// The organisation branch holds the worker thread for 3 seconds.
			try
			{
				Thread.sleep(3000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		Logger.debug("[LoadNearbyPOINumsAndData]", "poiCount: " + poiCount);
		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		if (poiItems != null)
		{
			// Points are copied on the UI thread. A null poiItems leaves the list empty.
			for (OverlayItem item : poiItems)
			{
				pointList.add(item.getPoint());
			}
		}
		if (callback != null)
		{
			callback.onFinish(poiCount, pointList);
		}
		super.onPostExecute(result);
	}
}
