/*
 * Receives Baidu map search callbacks and hands each result to whichever caller interface was
 * registered through the setters. Geocode and reverse-geocode results go to the GeoDecoderCaller,
 * and driving routes go to the IGetDrivingRouteResult. POI results take one of two paths, chosen
 * by the mutiSerach flag. In multi-keyword mode each result gets a running number from keyIndex
 * and goes to the MutiPoiSearchCaller. Otherwise the first POI goes to a GetSearchPoint if one is
 * set, or all POIs are added to the static mkPoiList and drawn on the activity's map.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import cn.com.pelrara.publicinspect.PoiTapOverlay;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKEvent;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用搜索引擎
 */
public class MySearchListener implements MKSearchListener {
	private static final String TAG = "MySearchListener";
	public static final String SEARCH_WOED = "市政府";
	/**
	 * Raised under lock at each multi-keyword POI result, so after setKeyIndex(0) the first result
	 * gets index 1, the next 2, and so on.
	 */
	private int keyIndex = 0;
	private Object lock = new Object();
	private boolean mutiSerach = false;

	private MKSearch mkSearch;
	private MapActivity mapActivity;
	private MutiPoiSearchCaller mutiPoiSearchCaller;
	private static String cityName;

	private GeoDecoderCaller geoDecoderCaller;
	/**
	 * Static, so it is shared by every instance; each drawn non-multi POI result is appended here,
	 * and nothing in this class removes entries.
	 */
	public static ArrayList<MKPoiInfo> mkPoiList = new ArrayList<MKPoiInfo>();

	private DealSearchPoints dealSearchPointCaller;
	private GetSearchPoint getSearchPointCaller;
	private IGetDrivingRouteResult driveRouteCaller;
	private IGetPoiResult poiCaller;

	public MySearchListener() {
	}

	public MySearchListener(MapActivity mapActivity,MKSearch mkSearch) {
		this.mapActivity = mapActivity;
		this.mkSearch  = mkSearch;
	}


	public MySearchListener(MyMapActivity mapActivity) {
		this.mapActivity = mapActivity;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo result, int iError) {
		// On a non-zero error only the Baidu error number is logged, and geoDecoderCaller is not
		// called.
		if (iError != 0) {
			Logger.error(TAG,"获取地理编码信息失败，百度地图错误号:"+ iError);
		} else {
			// Both geocode and reverse geocode pass the same MKAddrInfo to geoDecoderCaller, which
			// must check result.type itself; coordinates are in microdegrees, so a latitude of
			// 37690000 logs as 37.690000.
			if (result.type == MKAddrInfo.MK_GEOCODE) {

				Logger.debug(TAG,String.format("纬度：%f 经度：%f",
						result.geoPt.getLatitudeE6() / 1e6,
						result.geoPt.getLongitudeE6() / 1e6));
				if(geoDecoderCaller!=null){
					geoDecoderCaller.onFinish(result);
				}else{
					Logger.warn(TAG,"地理编码的回调没有设置！");
				}

			}

			if (result.type == MKAddrInfo.MK_REVERSEGEOCODE) {
				Logger.debug(TAG,"strInfo: " + result.strAddr);
				if(geoDecoderCaller!=null){
					geoDecoderCaller.onFinish(result);
				}else{
					Logger.warn(TAG,"反地理编码的回调没有设置！");
				}
			}
		}
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {
		// Passes the result and error code through unchanged.
		driveRouteCaller.onGetDrivingRouteResult(arg0, arg1);
	}

	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {

		if (mutiSerach) {
			// 说明是多关键字查询。
			Logger.debug(TAG,"已经进入到多关键字查询");
			int index = -1;
			synchronized (lock) {
				// The number is taken before the error check, so a failed or empty search still
				// uses one; with three keywords where the second finds nothing, onfinish receives
				// indices 1 and 3 only.
				index = ++keyIndex;
			}
			if (error == MKEvent.ERROR_RESULT_NOT_FOUND) {
				Logger.info(TAG,"未找到兴趣点信息");
			} else if (error != 0) {
				Logger.warn(TAG,"搜索出错了");
			} else {
				// 说明找到了
				if(res == null){
					// A successful search with a null result still reports its index, with a null
					// list.
					mutiPoiSearchCaller.onfinish(null,index);
				}else{
					mutiPoiSearchCaller.onfinish(res.getAllPoi(),index);
				}

			}
		} else {

			// In single-search mode poiCaller gets -1 for not-found, any other error, or a null
			// result; a successful search does not call poiCaller.
			if (error == MKEvent.ERROR_RESULT_NOT_FOUND) {
				poiCaller.onPoiResult(-1);
				Logger.info(TAG,"未找到兴趣点信息");
			} else if (error != 0 || res == null) {
				Logger.warn(TAG,"搜索出错了");
				poiCaller.onPoiResult(-1);
			} else {
				// 说明拿到了搜索结果
				if(getSearchPointCaller!=null){
					if (res != null && res.getAllPoi() != null && res.getAllPoi().size() > 0) {
						getSearchPointCaller.onGetPoint(res.getAllPoi().get(0));
					}else{
						Logger.error(TAG,"获取城市的某个点作为中心点失败");
					}
				}else if (res.getAllPoi() != null) {
					mkPoiList.addAll(res.getAllPoi());
					PoiOverlay poioverlay = new PoiTapOverlay(this,mapActivity, mapActivity.mapView);
					poioverlay.setData(res.getAllPoi());
					// Existing overlays are cleared so only this result's markers remain, then
					// refresh redraws the map.
					mapActivity.mapView.getOverlays().clear();
					mapActivity.mapView.getOverlays().add(poioverlay);
					mapActivity.mapView.refresh();
					// 地图移动到第一个带坐标的兴趣点
					for (MKPoiInfo info : res.getAllPoi()) {
						if (info.pt != null) {
							mapActivity.mapView.getController().animateTo(info.pt);
							break;
						}
					}
				}

			}
		}
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res1, int error) {

	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {

	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {

	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1, int arg2) {

	}

	@Override
	public void onGetPoiDetailSearchResult(int arg0, int arg1) {
		Logger.info(TAG,"兴趣点信息:" + arg0 + " ," + arg1);
	}

	/**
	 * 是否为多关键字查询
	 */
	public boolean isMutiSerach() {
		return mutiSerach;
	}

	public void setMutiSerach(boolean mutiSerach) {
		this.mutiSerach = mutiSerach;
	}

	public void setMapActivity(MyMapActivity mapActivity) {
		this.mapActivity = mapActivity;
	}

	public void setCaller(MutiPoiSearchCaller mutiPoiSearchCaller) {
		this.mutiPoiSearchCaller = mutiPoiSearchCaller;
	}

	public void setKeyIndex(int keyIndex) {
		this.keyIndex = keyIndex;
	}



	public void setGeoDecoderCaller(GeoDecoderCaller geoDecoderCaller) {
		this.geoDecoderCaller = geoDecoderCaller;
	}

	public void setDealSearchPointCaller(DealSearchPoints dealSearchPointCaller) {
		this.dealSearchPointCaller = dealSearchPointCaller;
	}

	public void setGetSearchPointCaller(GetSearchPoint getSearchPointCaller) {
		this.getSearchPointCaller = getSearchPointCaller;
	}

	/**
	 * The field is static, so setting it on one instance changes it for all.
	 */
	public void setCityName(String cityName) {
		MySearchListener.cityName = cityName;
	}

	/**
	 * Static accessor that reads the given instance's private MKSearch.
	 */
	public static MKSearch getMkSearch(MySearchListener mySearch){

		return mySearch.mkSearch;
	}

	public void setDriveRouteCaller(IGetDrivingRouteResult driveRouteCaller) {
		this.driveRouteCaller = driveRouteCaller;
	}

	public void setPoiCaller(IGetPoiResult poiCaller) {
		this.poiCaller = poiCaller;
	}

	public static IGetPoiResult getPoiCaller(MySearchListener mySearch){
		return mySearch.poiCaller;
	}

	public interface DealSearchPoints {
		public void onGetPoint(ArrayList<MKPoiInfo> poiList);
	}

	/**
	 * 处理地理编码返回的结果
	 */
	public interface GeoDecoderCaller {
		public void onFinish(MKAddrInfo result);

	}

	/**
	 * 获取城市的中心点，结果放在SharedPreferences中
	 */
	public static class GetSearchPoinImpl implements GetSearchPoint {

		/**
		 * Stores the point's microdegree latitude and longitude as decimal strings, plus the
		 * address, under the SP_CHOOSED_CITY preferences; nothing is stored when the POI or its
		 * point is null.
		 */
		@Override
		public void onGetPoint(MKPoiInfo poi) {
			if (poi != null && poi.pt != null) {
				SharedPrefTool.setValue("SP_CHOOSED_CITY", "CHOOSED_CITY_LATITUDE", poi.pt.getLatitudeE6() + "");
				SharedPrefTool.setValue("SP_CHOOSED_CITY", "CHOOSED_CITY_LONGITUDE", poi.pt.getLongitudeE6() + "");
				SharedPrefTool.setValue("SP_CHOOSED_CITY", "CHOOSED_CITY_ADDR", poi.address);
			} else {
				Logger.warn("MySearchListener","获取城市的中心点失败");
			}
		}

	}

	public interface GetSearchPoint {
		public void onGetPoint(MKPoiInfo poi);

	}

	public interface IGetDrivingRouteResult{
	    public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError);
	}

	public interface IGetPoiResult{
		public void onPoiResult(int code);
		public void onGetPoiResult(MKPoiInfo info);

	}

	/**
	 * 处理返回的点
	 */
	public interface MutiPoiSearchCaller {
		/**
		 * index is the running number taken from keyIndex, and result may be null.
		 */
		public void onfinish(List<MKPoiInfo> result, int index);
	}
}
