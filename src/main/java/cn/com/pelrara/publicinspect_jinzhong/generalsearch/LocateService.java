/*
 * Android service that owns one Baidu map manager, one MKSearch and one LocationClient, shares
 * them with the map screens, and keeps the latest location fix. onCreate builds them in order: the
 * manager is initialised and started, the search is bound to it with a MySearchListener, and then
 * the location client is set up with a LocateListener. Screens call requestLocation or the search
 * methods, and results come back through those listeners. locateFinish is a static slot that
 * screens overwrite in turn to receive the fix.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import cn.com.pelrara.publicinspect.LocateListener;
import cn.com.pelrara.publicinspect.MapGeneralListener;
import cn.com.pelrara.publicinspect.MultiPoiSearchCallback;
import cn.com.pelrara.publicinspect.SequentialSearchTask;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位及百度搜索服务：保存最近一次定位结果，并提供共用的地图管理器与搜索
 */
public class LocateService extends Service {

	/** 定位完成后的回调，各界面轮流设置 */
	public static interface ILocateFinish {
		public void onfinish(BDLocation myLocatoin);
	}

	public class MyBinder extends Binder {
		public LocateService getService() {
			return LocateService.this;
		}
	}

	/**
	 * A single static slot: only the screen that set it last receives the fix, and MapActivity
	 * clears it on destroy only while it still holds its own listener.
	 */
	public static ILocateFinish locateFinish;

	/** 是否发送定位成功广播 */
	private static boolean sendBroadcast = true;

	public boolean isRequest = false;
	public boolean isFirstLoc = true;
	public boolean isLocateSearch = false;
	public List<MKPoiInfo> myRes = new ArrayList<MKPoiInfo>();

	private final MyBinder binder = new MyBinder();
	private LocationClient locationClient;
	private BDLocation lastLocation;
	private BMapManager mBMapMan;
	private MKSearch mMKSearch;
	private MySearchListener searchListener;
	private POILocationAdapter poiAdapter;

	@Override
	public void onCreate() {
		super.onCreate();
		mBMapMan = new BMapManager(getApplication());
		// The manager is initialised and started before MKSearch.init receives it, so the search
		// is bound to a running manager.
		mBMapMan.init(new MapGeneralListener(this));
		mBMapMan.start();
		mMKSearch = new MKSearch();
		searchListener = new MySearchListener(null, mMKSearch);
		mMKSearch.init(mBMapMan, searchListener);
		poiAdapter = new POILocationAdapter(this);

		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new LocateListener(this));
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setAddrType("all");
		// A scan span of 0 asks for a fix on request rather than at a fixed interval, so each new
		// fix needs its own requestLocation call.
		option.setScanSpan(0);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		requestLocation();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		locationClient.stop();
		mBMapMan.destroy();
		super.onDestroy();
	}

	/** 请求一次定位，结果由LocateListener接收 */
	public void requestLocation() {
		isRequest = true;
		// isRequest is set first in both cases; a stopped client is started, and a running one
		// gets an explicit request for a fresh fix.
		if (!locationClient.isStarted()) {
			locationClient.start();
		} else {
			locationClient.requestLocation();
		}
	}

	/** 在pt周边radius米内搜索关键字 */
	public void requestSearch(String key, GeoPoint pt, int radius) {
		mMKSearch.poiSearchNearBy(key, pt, radius);
	}

	/** 依次搜索多个关键字，全部完成后结果在myRes中并发出searchfinish广播 */
	public void requestMultiSearch(String[] keys, GeoPoint pt, int radius) {
		// The result list is cleared under its own lock. The listener is then reset to key index 0
		// and given a new callback, all before the background thread starts running the searches
		// one key after another.
		isLocateSearch = true;
		synchronized (myRes) {
			myRes.clear();
		}
		searchListener.setMutiSerach(true);
		searchListener.setKeyIndex(0);
		searchListener.setCaller(new MultiPoiSearchCallback(this, keys));
		new Thread(new SequentialSearchTask(this, keys, pt, radius)).start();
	}

	public BDLocation getLastLocation() {
		return lastLocation;
	}

	public MySearchListener getSearchListener() {
		return searchListener;
	}

	public BMapManager getmBMapMan() {
		return mBMapMan;
	}

	public MKSearch getmMKSearch() {
		return mMKSearch;
	}

	/**
	 * These static accessors let helper classes outside the service read and write lastLocation;
	 * updateLocation is its only writer here.
	 */
	public static void updateLocation(LocateService service, BDLocation location) {
		service.lastLocation = location;
	}

	public static BDLocation getLocation(LocateService service) {
		return service.lastLocation;
	}

	public static boolean isLocateEnabled() {
		return sendBroadcast;
	}

	public static void setSendBroadcast(boolean send) {
		sendBroadcast = send;
	}

	public static POILocationAdapter getPoiAdapter(LocateService service) {
		return service.poiAdapter;
	}

	public static MySearchListener getSearchHelper(LocateService service) {
		return service.searchListener;
	}
}
