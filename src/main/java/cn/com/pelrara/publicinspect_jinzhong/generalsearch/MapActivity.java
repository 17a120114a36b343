/*
 * Base screen for the map views. It takes the shared LocateService, map manager and search from
 * MainActivity, centres the map, and requests one location fix when it is created. finishLocation
 * pans to myLocatoin only after the locate button has set moveToFix. Zoom, locate and title-button
 * clicks go to a private listener, so subclasses can override onClick without losing them. The
 * slide helpers animate side or bottom panels in and out.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.MapLocateFinishListener;
import cn.com.pelrara.publicinspect.MapViewListener;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

/**
 * 地图界面基类：地图控件、定位图层、共用的定位服务与搜索
 */
public class MapActivity extends Activity implements View.OnClickListener {

	public enum MapStatus {
		AUTO, SEARCH, SEARCH_RES
	}

	public static boolean IS_TEST = false;

	public MapView mapView;
	public LinearLayout mapPoiSimpleInfo;
	public View poiSimpleInfo;
	public MKSearch mMKSearch;
	public LocationData locData;
	public BDLocation myLocatoin;

	protected LocateService locateService;
	protected BMapManager mBMapMan;
	protected View pullImg;
	protected View mapLocation;

	private MyLocationOverlay locationOverlay;
	private boolean moveToFix;
	private MapLocateFinishListener locateFinishListener;

	public static MyLocationOverlay getLocationOverlay(MapActivity activity) {
		return activity.locationOverlay;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_map);
		// IS_TEST is static, so every map screen that opens overwrites it for all the others.
		IS_TEST = SysConfig.isDBdata();

		// MainActivity.locateService must already be set, because its manager and search are read
		// at once; a null reference there throws here.
		locateService = MainActivity.locateService;
		mBMapMan = locateService.getmBMapMan();
		mMKSearch = locateService.getmMKSearch();

		mapView = (MapView) findViewById(R.id.map_view);
		mapView.setBuiltInZoomControls(false);
		// The overlay is created here but is only added to the map on the first locate click.
		locationOverlay = new MyLocationOverlay(mapView);
		pullImg = findViewById(R.id.pull_img);
		mapLocation = findViewById(R.id.mapLocation);
		findViewById(R.id.zoomInBtn).setOnClickListener(mapControls);
		findViewById(R.id.zoomOutBtn).setOnClickListener(mapControls);
		mapLocation.setOnClickListener(mapControls);
		findViewById(R.id.btn).setOnClickListener(mapControls);

		// 停车场等指定坐标时以其为中心，否则以最近的定位或城市中心为中心
		GeoPoint center = extraPoint(getIntent().getExtras());
		// The centre comes from the intent coordinates first, then from the last fix scaled by
		// 1E6, then from the configured centre. Example: a fix at 37.5, 112.5 gives
		// GeoPoint(37500000, 112500000).
		if (center == null && locateService.getLastLocation() != null) {
			BDLocation last = locateService.getLastLocation();
			center = new GeoPoint((int) (last.getLatitude() * 1E6), (int) (last.getLongitude() * 1E6));
		}
		if (center == null) {
			center = SysConfig.getMapCenter();
		}
		mapView.getController().setCenter(center);
		mapView.getController().setZoom(15);

		// 打开地图时定位一次，结果经 MapLocateFinishListener 到 finishLocation
		LocateService.locateFinish = locateFinishListener = new MapLocateFinishListener(this);
		locateService.requestLocation();
		mapView.regMapViewListener(mBMapMan, new MapViewListener(this));
	}

	/** coordinateX 为经度、coordinateY 为纬度，度或百万分之一度 */
	private static GeoPoint extraPoint(Bundle extras) {
		// Returns null when either extra is absent or cannot be parsed, so onCreate falls back to
		// the next centre source.
		if (extras == null || extras.get("coordinateX") == null || extras.get("coordinateY") == null) {
			return null;
		}
		try {
			double x = Double.parseDouble(String.valueOf(extras.get("coordinateX")).trim());
			double y = Double.parseDouble(String.valueOf(extras.get("coordinateY")).trim());
			// Values within ±360 are taken as degrees and scaled; larger ones are taken as already
			// scaled. GeoPoint takes latitude first, so y goes before x. Example: coordinateX
			// 112.5 and coordinateY 37.5 give GeoPoint(37500000, 112500000).
			if (Math.abs(x) <= 360 && Math.abs(y) <= 360) {
				x *= 1E6;
				y *= 1E6;
			}
			return new GeoPoint((int) y, (int) x);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		// The shared callback is reclaimed on every resume, because another screen may have
		// replaced it while this one was hidden.
		LocateService.locateFinish = locateFinishListener = new MapLocateFinishListener(this);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The shared slot is cleared only if it still holds this screen's listener, so a newer
		// screen's listener stays in place.
		if (LocateService.locateFinish == locateFinishListener) {
			LocateService.locateFinish = null;
		}
		mapView.destroy();
		super.onDestroy();
	}

	/** 地图加载完成 */
	public void finishMapLoad() {
	}

	/** 定位完成，myLocatoin 已更新 */
	public void finishLocation() {
		// moveToFix is consumed once, so fixes that arrive after a single locate click do not move
		// the map again.
		if (moveToFix) {
			moveToFix = false;
			mapView.getController().animateTo(new GeoPoint((int) (myLocatoin.getLatitude() * 1E6), (int) (myLocatoin.getLongitude() * 1E6)));
		}
	}

	public void requestSearch(String query, GeoPoint mapCenter, int radius) {
		locateService.requestSearch(query, mapCenter, radius);
	}

	/** 定位并把地图移到我的位置 */
	public void requestLocClick(boolean isForNavi) {
		// The contains check keeps repeated locate clicks from adding the overlay more than once.
		if (!mapView.getOverlays().contains(locationOverlay)) {
			mapView.getOverlays().add(locationOverlay);
		}
		moveToFix = true;
		locateService.requestLocation();
	}

	public void buildTitle(String title, boolean isShowBtn, String textBtn) {
		buildTitle(title, isShowBtn, textBtn, null);
	}

	public void buildTitle(String title, boolean isShowBtn, String textBtn, View.OnClickListener listener) {
		((TextView) findViewById(R.id.title)).setText(title);
		Button button = (Button) findViewById(R.id.btn);
		// Hiding returns early and leaves the button's old text and listener in place.
		if (!isShowBtn) {
			button.setVisibility(View.GONE);
			return;
		}
		button.setVisibility(View.VISIBLE);
		button.setText(textBtn);
		// Without a custom listener the button falls back to mapControls, where a click finishes
		// the screen.
		button.setOnClickListener(listener != null ? listener : mapControls);
	}

	/** 缩放与定位按钮用自己的监听，子类改写 onClick 不会让它们失效 */
	private final View.OnClickListener mapControls = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Clicks on any other id are ignored.
			switch (v.getId()) {
			case R.id.zoomInBtn:
				mapView.getController().zoomIn();
				break;
			case R.id.zoomOutBtn:
				mapView.getController().zoomOut();
				break;
			case R.id.mapLocation:
				requestLocClick(false);
				break;
			case R.id.btn:
				finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Subclasses that handle their own views pass all other clicks back here.
		mapControls.onClick(v);
	}

	public List<Object> parsePOI(String response) {
		return null;
	}

	/**
	 * Offsets are 435 pixels in each direction; the In helpers slide from off to one side to 0 and
	 * show the panel, and the Out helpers slide from 0 away and hide it.
	 */
	public void getPanelIn(boolean leftFlag, View panel) {
		slide(panel, leftFlag ? -435 : 435, 0, 0, 0, View.VISIBLE);
	}

	public void getPanelOut(boolean leftFlag, View panel) {
		slide(panel, 0, leftFlag ? -435 : 435, 0, 0, View.GONE);
	}

	public void getPanelDownIn(boolean upFlag, View panel) {
		slide(panel, 0, 0, upFlag ? 435 : -435, 0, View.VISIBLE);
	}

	public void getPanelDownOut(boolean upFlag, View panel) {
		slide(panel, 0, 0, 0, upFlag ? 435 : -435, View.GONE);
	}

	private static void slide(View panel, int fromX, int toX, int fromY, int toY, int visibility) {
		Animation ani = new TranslateAnimation(fromX, toX, fromY, toY);
		ani.setDuration(300);
		panel.startAnimation(ani);
		// Visibility is set right after the animation starts, not when the animation ends.
		panel.setVisibility(visibility);
	}
}
