/*
 * Loads the data for the general search and nearby screens off the UI thread, one AsyncTask
 * subclass per data set. In each task, doInBackground stores its result in a field and returns
 * null. onPostExecute then hands that field to the callback or listener on the UI thread, skipping
 * the call when none was given. Several tasks choose local database queries or server queries
 * through SysConfig.isDBdata(). String params are turned into numbers by TypeConvert.parseInt with
 * defaults, such as 5000 for the radius and -1 for the trailing arguments. Null or empty results
 * are only logged and are still delivered, so receivers must accept null.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.conductprocess.ConductProcessBO;
import cn.com.pelrara.publicinspect_jinzhong.conductprocess.ConductProcessDAO;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsDAO;
import cn.com.pelrara.publicinspect_jinzhong.mycase.CaseDAO;
import cn.com.pelrara.publicinspect_jinzhong.mycase.CaseStatInfoBO;
import cn.com.pelrara.publicinspect_jinzhong.radar.IMapRadarItem;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerDAO;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerTypeBO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.website.WebsiteBO;
import cn.com.pelrara.publicinspect_jinzhong.website.WebsiteDAO;
import cn.com.pelrara.publicinspect_jinzhong.workguide.WorkGuideDAO;
import cn.com.pelrara.publicinspect_jinzhong.workguide.WorkGuideTypeBO;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The loader tasks of the general search and nearby screens.
 */
public class NearBySearchAsyTask
{
	/**
	 * 加载类型为3的网站POI列表
	 */
	public static class LoadCommonSearch extends AsyncTask<String, String, String>
	{
		private String logTag = "[LoadWorkGuide]";
		private GeneralSearchFragment.IOnGetNumsFinish callback;
		/**
		 * Written on the worker thread and read only in onPostExecute. It stays null when the DAO
		 * returns null.
		 */
		private List<WebsiteBO> websiteList;

		public LoadCommonSearch(GeneralSearchFragment.IOnGetNumsFinish callback)
		{
			this.callback = callback;
		}

		@Override
		protected String doInBackground(String... params)
		{
			// The second argument 3 is the type named in the class doc. LoadEcologySearch makes
			// the same call with 4.
			websiteList = WebsiteDAO.getServerPOIList(0, 3);
			if (websiteList == null || websiteList.size() == 0)
			{
				Logger.warn(logTag, "获取办事指南失败");
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			// Without a callback the fetched list is simply discarded.
			if (callback != null)
			{
				callback.onFinish(websiteList);
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * 加载办事流程列表
	 */
	public static class LoadConductProcess extends AsyncTask<String, String, String>
	{
		private String logTag = "[LoadWorkGuide]";
		private GeneralSearchFragment.IOnGetNumsFinish callback;
		private List<ConductProcessBO> processList;

		public LoadConductProcess(GeneralSearchFragment.IOnGetNumsFinish callback)
		{
			this.callback = callback;
		}

		@Override
		protected String doInBackground(String... params)
		{
			// Uses the same empty-string and zero arguments as the ServerDAO and WorkGuideDAO
			// calls further down.
			processList = ConductProcessDAO.getConductProcessList("", 0, 0, 0);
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

	/**
	 * 加载类型为4的网站POI列表
	 */
	public static class LoadEcologySearch extends AsyncTask<String, String, String>
	{
		private String logTag = "[LoadWorkGuide]";
		private GeneralSearchFragment.IOnGetNumsFinish callback;
		private List<WebsiteBO> websiteList;

		public LoadEcologySearch(GeneralSearchFragment.IOnGetNumsFinish callback)
		{
			this.callback = callback;
		}

		@Override
		protected String doInBackground(String... params)
		{
			websiteList = WebsiteDAO.getServerPOIList(0, 4);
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

	/**
	 * 加载最新3条新闻
	 */
	public static class LoadLatestOnlineNews extends AsyncTask<String, String, String>
	{
		private String logTag = "[LoadPublicReportNum]";
		private GeneralSearchFragment.IOnGetNumsFinish callback;
		private Hashtable<String, Object> newsTable;

		public LoadLatestOnlineNews(GeneralSearchFragment.IOnGetNumsFinish callback)
		{
			this.callback = callback;
		}

		@Override
		protected String doInBackground(String... params)
		{
			HomeNewsDAO impl = new HomeNewsDAO();
			// Arguments 0 and 3 fetch the three latest items, per the class doc. The Hashtable is
			// passed to the callback unchanged.
			newsTable = impl.getNewsFromServivce(0, 3);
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

	/**
	 * 加载周边POI列表
	 */
	public static class LoadNearByPOIS extends AsyncTask<String, String, String>
	{
		private String logTag = "[LoadNearByPOIS]";
		/**
		 * Starts as null. In the server branch it becomes the first returned list, and later lists
		 * are appended to that same object.
		 */
		private List<OverlayItem> poiList;
		private NearBySearchActivity.IOnGetDataFinish listener;

		public LoadNearByPOIS(NearBySearchActivity.IOnGetDataFinish listener)
		{
			this.listener = listener;
		}

		@Override
		protected String doInBackground(String... params)
		{
			// The database branch needs params[0..2]. The server branch also reads params[3] and
			// params[4], so callers must supply five entries there.
			if (SysConfig.isDBdata())
			{
				// Any params[0] starting with "1", such as "1" or "1,2", selects the quoted case
				// type. Anything else selects the other quoted type. Radius defaults to 5000 and
				// count to 50.
				if (params[0].startsWith("1"))
				{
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
				// The server query passes each type of params[0] ("1,2" for cases) through as the
				// type and joins the lists. It has no map-center argument; params[3] and params[4]
				// go with -1 fallbacks.
				for (String type : params[0].split(","))
				{
					List<OverlayItem> list = PublicPOIDAO.getPublicPOIbyTypeFromServer(type, TypeConvert.parseInt(params[1], 5000), TypeConvert.parseInt(params[2], 50),
							TypeConvert.parseInt(params[3], -1), TypeConvert.parseInt(params[4], -1));
					// Example for "1,2": if type "1" returns null, poiList stays null and type
					// "2"'s list is taken as is. If it returns a list, type "2"'s non-null list is
					// added to it.
					if (poiList == null)
					{
						poiList = list;
					}
					else if (list != null)
					{
						poiList.addAll(list);
					}
				}
				// Only the server branch warns on an empty result. The database branch delivers
				// null or empty without logging.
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
				// May pass null when nothing was loaded.
				listener.onFinish(poiList);
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * 加载周边POI数量
	 */
	public static class LoadNearByPOInum extends AsyncTask<String, String, String>
	{
		private String logTag = "[LoadNearByPOInum]";
		private GeneralSearchFragment.IOnGetNumsFinish callback;
		/**
		 * Comma-separated counts, which LoadNearbyPOINumsAndData indexes by search type.
		 */
		private String numsText;

		public LoadNearByPOInum(GeneralSearchFragment.IOnGetNumsFinish callback)
		{
			this.callback = callback;
		}

		@Override
		protected String doInBackground(String... params)
		{
			// params[0]: 半径
			numsText = PublicPOIDAO.getPublicPOINumsFromServer(TypeConvert.parseInt(params[0], 5000), TypeConvert.parseInt(params[1], -1),
					TypeConvert.parseInt(params[2], -1));
			// A null or empty reply is only logged, and that value still reaches the callback.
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

	/**
	 * 统计周边数量和返回定位点
	 */
	public static class LoadNearbyPOINumsAndData extends AsyncTask<String, String, String>
	{
		private List<OverlayItem> poiItems;
		/**
		 * Created in the constructor, so the callback always gets a list, possibly empty, never
		 * null.
		 */
		private List<GeoPoint> pointList;
		private IMapRadarItem.CallBackOnGetData callback;
		/**
		 * Stays 0 unless a count is found.
		 */
		private int poiCount = 0;

		public LoadNearbyPOINumsAndData(IMapRadarItem.CallBackOnGetData callback)
		{
			this.callback = callback;
			pointList = new ArrayList<GeoPoint>();
		}

		@Override
		protected String doInBackground(String... params)
		{
			/*
			 * params[0]:周边搜索类型 params[1]:半径 params[2]:返回数量
			 */
			int point = TypeConvert.parseInt(params[0], 0);
			// The search type in params[0] also serves as an index into the server's
			// comma-separated counts. The "1" branch sleeps 2000 ms and the other 3000 ms. In the
			// database branch the "1" branch defaults the count to 10 and the other to 50; the
			// server branch uses 10 in both.
			if (params[0].startsWith("1"))
			{
				if (SysConfig.isDBdata())
				{
					poiItems = PublicPOIDAO.getPublicPOIbyType("'案件'", SysConfig.getMapCenter(), TypeConvert.parseInt(params[1], 5000), TypeConvert
							.parseInt(params[2], 10));
					// The count comes from a separate query, so it can exceed the number of items
					// returned, which the count limit caps.
					poiCount = PublicPOIDAO.getPublicPOINumbyType("'案件'", SysConfig.getMapCenter(), TypeConvert.parseInt(params[1], 5000));
				}
				else
				{
					// params[0] is passed whole as the type, unlike LoadNearByPOIS, which splits
					// it on commas.
					poiItems = PublicPOIDAO.getPublicPOIbyTypeFromServer(params[0], TypeConvert.parseInt(params[1], 5000), TypeConvert
							.parseInt(params[2], 10), TypeConvert.parseInt(params[3], -1), TypeConvert.parseInt(params[4], -1));
					String result = PublicPOIDAO.getPublicPOINumsFromServer(TypeConvert.parseInt(params[1], 5000), TypeConvert.parseInt(params[3], -1),
							TypeConvert.parseInt(params[4], -1));
					// Reset so that a null or short reply leaves the count at 0.
					poiCount = 0;
					if (result != null)
					{
						String nums[] = result.split(",");
						// Bounds check: for type "2" and reply "12,5,7", length 3 minus 1 is 2,
						// which is at least 2, so nums[2] gives poiCount 7. For reply "12,5", the
						// check fails and the count stays 0.
						if (nums != null && nums.length - 1 >= point)
						{
							if (nums[point] != null)
							{
								poiCount = TypeConvert.parseInt(nums[point], 0);
							}
						}
					}
				}
				try
				{
					// Holds the worker thread, so onPostExecute and the callback come at least 2
					// seconds after loading starts.
					Thread.sleep(2000);
				}
				catch (InterruptedException e)
				{
					// An interrupt only prints the trace, and whatever was loaded is still
					// delivered.
					e.printStackTrace();
				}
			}
			else
			{
				if (SysConfig.isDBdata())
				{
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
			// Turns overlay items into bare GeoPoints on the UI thread. A null item list yields an
			// empty pointList.
			if (poiItems != null)
			{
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

	/**
	 * 公众上报数量统计
	 */
	public static class LoadPublicReportNum extends AsyncTask<String, String, String>
	{
		private String logTag = "[LoadPublicReportNum]";
		private GeneralSearchFragment.IOnGetNumsFinish callback;
		private String reportText;
		/**
		 * Read only in the server branch. The database branch ignores it.
		 */
		private String statKey;

		public LoadPublicReportNum(GeneralSearchFragment.IOnGetNumsFinish callback, String statKey)
		{
			this.callback = callback;
			this.statKey = statKey;
		}

		@Override
		protected String doInBackground(String... params)
		{
			if (SysConfig.isDBdata())
			{
				// Builds "a,b,c" from the counts for types 1, 2 and 3, for example "4,0,2". The
				// order matches the server branch's report, suggest and advice counts.
				reportText = CaseDAO.getReportListCountFromDB(1) + "," + CaseDAO.getReportListCountFromDB(2) + ","
						+ CaseDAO.getReportListCountFromDB(3);
			}
			else
			{
				List<CaseStatInfoBO> caseNumberList = CaseDAO.getReportListStatInfo(statKey);
				// On failure reportText stays null, and the callback receives null.
				if (caseNumberList == null || caseNumberList.size() == 0)
				{
					Logger.warn(logTag, "获取公众上报数量失败");
				}
				else
				{
					// Only the first stat entry is used, even if the list has more.
					reportText = caseNumberList.get(0).getReportCount() + "," + caseNumberList.get(0).getSuggestCount() + ","
							+ caseNumberList.get(0).getAdviceCount();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			if (callback != null)
			{
				callback.onFinish(reportText);
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * 加载服务商类型列表
	 */
	public static class LoadServerInfo extends AsyncTask<String, String, String>
	{
		private String logTag = "[LoadWorkGuide]";
		private GeneralSearchFragment.IOnGetNumsFinish callback;
		private List<ServerTypeBO> serverTypeList;

		public LoadServerInfo(GeneralSearchFragment.IOnGetNumsFinish callback)
		{
			this.callback = callback;
		}

		@Override
		protected String doInBackground(String... params)
		{
			// Same argument pattern as the other type-list loaders.
			serverTypeList = ServerDAO.getServerTypeList("", 0, 0, 0);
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

	/**
	 * 加载办事指南类型列表
	 */
	public static class LoadWorkGuide extends AsyncTask<String, String, String>
	{
		private String logTag = "[LoadWorkGuide]";
		private GeneralSearchFragment.IOnGetNumsFinish callback;
		private List<WorkGuideTypeBO> guideTypeList;

		public LoadWorkGuide(GeneralSearchFragment.IOnGetNumsFinish callback)
		{
			this.callback = callback;
		}

		@Override
		protected String doInBackground(String... params)
		{
			// Same argument pattern as the other type-list loaders.
			guideTypeList = WorkGuideDAO.getWorkGuideTypeList("", 0, 0, 0);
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
}
