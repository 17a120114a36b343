/*
 * Shows a driving route on the map and lets the user step through it one node at a time. onCreate
 * reads the start and end from the launching intent's extras according to searchType. For
 * TYPE_ROUTE_OTHER it starts the driving search at once; for the two my-location types it waits
 * for finishLocation to supply the start point. showRoute draws the first route of a result and
 * stores it. nodeClick then moves currentStep and a single marker through that route's steps.
 * showStep needs the marker overlay that initMarkerOverlay creates.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.DismissDialogListener;
import cn.com.pelrara.publicinspect.DrivingRouteResultListener;
import cn.com.pelrara.publicinspect.NavigationDialogConfirm;
import cn.com.pelrara.publicinspect.RouteStepOverlay;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKStep;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Builds on MapActivity, which supplies the mapView, mMKSearch, myLocatoin, buildTitle and
 * finishLocation members used here.
 */
public class RouteMapActivity extends MapActivity {

	private static final String TAG = RouteMapActivity.class.getSimpleName();
	
	/**
	 * Extra keys read by onCreate: the start and end latitude and longitude keys carry 1e6-scaled
	 * ints, while KEY_LATITUDE and KEY_LONGITUDE carry doubles.
	 */
	public static final String KEY_SEARCH_TYPE = "searchType";

	public static final String KEY_START_ADDDESC = "startAddDesc";
	public static final String KEY_START_LATITUDE = "startLat";
	public static final String KEY_START_LONGITUDE = "startLon";

	public static final String KEY_END_ADDDESC = "endAddDesc";
	public static final String KEY_END_LATITUDE = "endLat";
	public static final String KEY_END_LONGITUDE = "endLon";

	public static final String KEY_LATITUDE = "latitude";
	public static final String KEY_LONGITUDE = "longitude";

	public static final String KEY_POI = "poi";

	/**
	 * Values of the searchType extra that choose the branch in onCreate: TYPE_ROUTE_OTHER searches
	 * immediately, the other two wait for a location fix.
	 */
	public static final int TYPE_ROUTE_OTHER = 0;
	// 我的位置──车辆安置点
	public static final int TYPE_MYLOC2PARK = 1;

	public static final int TYPE_MYLOC2POI = 2;

	/**
	 * Set once in onCreate and checked again in finishLocation to decide whether a location fix
	 * becomes the start node.
	 */
	private int searchType;
	/**
	 * Route endpoints; a node whose pt is null is searched by its name alone. For TYPE_MYLOC2PARK,
	 * endNode stays null unless both incoming coordinates are positive.
	 */
	private MKPlanNode startNode;
	private MKPlanNode endNode;

	/**
	 * Both come from the static MainActivity.locateService, so onCreate requires that field to be
	 * set before this activity starts.
	 */
	private LocateService locateService;
	private MySearchListener searchListener;

	/** 广播接收器 */
	private BroadcastReceiver receiver = null;

	/** “上一步” */
	private ImageView prevButton = null;
	/** “下一步” */
	private ImageView nextButton = null;

	/** 总距离 */
	private TextView distanceText = null;

	/** 当前查看的是第几步的信息 */
	private int currentStep = NodeStatus.End;

	/** 封装路线数据 */
	private MKRoute route = null;

	/** 路线浮层的封装 */
	private RouteOverlay routeOverlay = null;

	/** 底部内容显示区域 */
	private View infoLayout;

	/** 当前步数的内容显示 */
	private TextView stepText;

	/** 调起百度地图导航 */
	private LinearLayout naviLayout;

	/** 标注在某一步骤节点上 */
	private ItemizedOverlay<OverlayItem> markerOverlay;
	/**
	 * One marker item is reused for every step: showStep creates it on first use and afterwards
	 * only moves it.
	 */
	private OverlayItem markerItem;

	private boolean locating = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		buildTitle("路线规划", true, "");
		
		// 加载信息界面
		mapPoiSimpleInfo = (LinearLayout) findViewById(R.id.mapPoiSimpleInfo);
		mapPoiSimpleInfo.setVisibility(View.GONE);
		// inflate with a non-null root attaches map_poi_simple_info to mapPoiSimpleInfo and
		// returns that root, so the info panel stays hidden.
		poiSimpleInfo = LayoutInflater.from(this).inflate(
				R.layout.map_poi_simple_info, mapPoiSimpleInfo);
		poiSimpleInfo.setVisibility(View.GONE);
		
		
		infoLayout = findViewById(R.id.map_routeline_linearlayout_step_content);
		stepText = (TextView) findViewById(R.id.walkRoute_step_content);
		naviLayout = (LinearLayout) findViewById(R.id.walkRoute_go_back);
		
		prevButton = (ImageView) findViewById(R.id.map_routeline_img_step_backward);
		nextButton = (ImageView) findViewById(R.id.map_routeline_img_step_forward);

		distanceText = (TextView) findViewById(R.id.walkRoute_distance_text);

		Button backButton = (Button) findViewById(R.id.locationmap_back);
		backButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				RouteMapActivity.this.finish();
			}
		});

		OnClickListener listener = new OnClickListener() {

			public void onClick(View v) {
				nodeClick(v);
			}
		};
		// The initial button state matches currentStep at Start: previous is shown disabled and
		// next enabled. nodeClick recomputes both after every move.
		prevButton.setImageResource(R.drawable.map_route_btn_forward);
		prevButton.setClickable(false);
		prevButton.setOnClickListener(listener);
		nextButton.setImageResource(R.drawable.map_route_btn_backward1);
		nextButton.setClickable(true);
		nextButton.setOnClickListener(listener);
		// 调起百度地图导航
		naviLayout.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Navigation runs between the start and end of the stored route, so it depends on
				// showRoute having set route.
				NaviPara para = new NaviPara();
				para.startPoint = getRoute().getStart();
				para.startName = "从这里开始";
				para.endPoint = getRoute().getEnd();
				para.endName = "到这里结束";
				try {
					BaiduMapNavigation.openBaiduMapNavi(para, RouteMapActivity.this);
				} catch (BaiduMapAppNotSupportNaviException e) {
					// Raised when the map app is missing or cannot navigate. The dialog hands
					// confirm and cancel to the shared listener classes.
					AlertDialog.Builder builder = new AlertDialog.Builder(RouteMapActivity.this);
	                builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
	                builder.setTitle("提示");
	                
	            	builder.setPositiveButton("确认", new NavigationDialogConfirm(RouteMapActivity.this));
	                
	                builder.setNegativeButton("取消", new DismissDialogListener(RouteMapActivity.this));
	                builder.create().show();
				}
			}
		});

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// getInt returns 0 for a missing key, which selects TYPE_ROUTE_OTHER.
		searchType = extras.getInt(KEY_SEARCH_TYPE);
		switch (searchType) {
		case TYPE_ROUTE_OTHER:
			String startAddDesc = extras.getString(KEY_START_ADDDESC);
			int startLat = extras.getInt(KEY_START_LATITUDE);
			int startLon = extras.getInt(KEY_START_LONGITUDE);

			startNode = new MKPlanNode();
			startNode.name = startAddDesc;
			// getInt also gives 0 for an absent coordinate, so containsKey decides whether the
			// node gets a point at all.
			startNode.pt = extras.containsKey(KEY_START_LATITUDE) ? new GeoPoint(startLat, startLon) : null;

			String endAddDesc = extras.getString(KEY_END_ADDDESC);
			int endLat = extras.getInt(KEY_END_LATITUDE);
			int endLon = extras.getInt(KEY_END_LONGITUDE);

			endNode = new MKPlanNode();
			endNode.name = endAddDesc;
			endNode.pt = extras.containsKey(KEY_END_LATITUDE) ? new GeoPoint(endLat, endLon) : null;

			if (startNode != null) {
				if (startNode.pt != null)
					mapView.getController().animateTo(startNode.pt);
				// Searches right away with both names and any points. The result reaches this
				// activity through the search listener's driving-route caller set at the end of
				// onCreate.
				mMKSearch.drivingSearch(startNode.name, startNode, endNode.name,
						endNode);
			}

			break;
		case TYPE_MYLOC2PARK:
			double latitude = extras.getDouble(KEY_LATITUDE, 0.00);
			double longitude = extras.getDouble(KEY_LONGITUDE, 0.00);
			// Only a strictly positive pair is used; a missing extra defaults to 0.00 and leaves
			// endNode null. The search itself waits for finishLocation.
			if (latitude > 0.00 && longitude > 0.00) {
				mapView.getController().animateTo(
						new GeoPoint((int) latitude, (int) longitude));
				endNode = new MKPlanNode();
				endNode.pt = new GeoPoint((int) latitude, (int) longitude);
			}
			break;
		case TYPE_MYLOC2POI:
			String poiAddress = extras.getString(KEY_END_ADDDESC);
			// Unlike TYPE_ROUTE_OTHER, there is no containsKey check here, so absent coordinates
			// produce a point at 0,0.
			int poiLat = extras.getInt(KEY_END_LATITUDE);
			int poiLon = extras.getInt(KEY_END_LONGITUDE);

			endNode = new MKPlanNode();
			endNode.name = poiAddress;
			endNode.pt = new GeoPoint(poiLat, poiLon);

			break;
		}

		locateService = MainActivity.locateService;
		searchListener = locateService.getSearchListener();
		// Driving-route results from the shared search listener go to a DrivingRouteResultListener
		// built on this activity.
		searchListener.setDriveRouteCaller(new DrivingRouteResultListener(this));
	}

	@Override
	public void finishLocation() {
		super.finishLocation();
		// Only the my-location types use the fix; for TYPE_ROUTE_OTHER the search already started
		// in onCreate.
		if (searchType == TYPE_MYLOC2PARK || searchType == TYPE_MYLOC2POI) {
			double latitude = myLocatoin.getLatitude();
			double longitude = myLocatoin.getLongitude();
			if (latitude > 0.00 && longitude > 0.00) {
				// The new start node carries a point only, so the search that follows passes null
				// names.
				startNode = new MKPlanNode();
				// The fix is in degrees, while GeoPoint takes 1e6-scaled ints: for example, 37.687
				// becomes 37687000.
				startNode.pt = new GeoPoint((int) (latitude * 1e6),
						(int) (longitude * 1e6));
				// 启动搜索
				mMKSearch.drivingSearch(null, startNode, null, endNode);
			}
		}
	}

	/**
	 * 显示某一步骤的路线信息
	 * 
	 * @param walkStep
	 */
	private void showStep(MKStep walkStep) {
		// A null step only refreshes the map. Otherwise markerOverlay must already exist, because
		// the item is added to it or updated in it.
		if (walkStep != null) {
			if (markerItem == null) {
				markerItem = new OverlayItem(walkStep.getPoint(), "mark", null);
				markerOverlay.addItem(markerItem);
			} else {
				markerItem.setGeoPoint(walkStep.getPoint());
				markerOverlay.updateItem(markerItem);
			}
		}
		// Refreshing is what makes the moved or new marker appear.
		mapView.refresh();
	}

	/**
	 * currentStep is -1 (Start) before the first step, 0 to n-1 on a step, and n past the last
	 * step, where n is route.getNumSteps(). Previous from Start jumps to n, from 0 goes back to
	 * Start, and otherwise steps back one. Next from n goes to Start, from n-1 goes to n, and
	 * otherwise steps forward one. With n = 3, Start then next gives 0, 1, 2, and at 2 the next
	 * button is made unclickable. Nothing happens before showRoute stores a route.
	 */
	public void nodeClick(View v) {

		if (route != null) {
			// Only one of the two blocks acts on a click, because v is compared against each
			// button.
			if (prevButton.equals(v) && currentStep == NodeStatus.Start) {
				// The end label still places the marker on a real step, the last one, at index
				// n-1.
				currentStep = route.getNumSteps();
				infoLayout.setVisibility(View.VISIBLE);
				stepText.setText(R.string.routeline_end);
				mapView.getController().animateTo(
						route.getStep(currentStep - 1).getPoint());
				showStep(route.getStep(currentStep - 1));
			} else if (prevButton.equals(v) && currentStep == 0) {
				// Moving from step 0 back to Start keeps the marker on step 0 and shows the start
				// label instead of step content.
				currentStep--;
				infoLayout.setVisibility(View.VISIBLE);
				stepText.setText(R.string.routeline_start);
				mapView.getController().animateTo(
						route.getStep(0).getPoint());
				showStep(route.getStep(0));
			} else if (prevButton.equals(v) && currentStep > 0) {
				currentStep--;
				mapView.getController().animateTo(
						route.getStep(currentStep).getPoint());
				showStep(route.getStep(currentStep));
				infoLayout.setVisibility(View.VISIBLE);
				stepText
						.setText(route.getStep(currentStep).getContent());
			}

			if (nextButton.equals(v) && currentStep == route.getNumSteps()) {
				// Wrapping from n back to Start shows the start label with the marker on step 0.
				currentStep = NodeStatus.Start;
				infoLayout.setVisibility(View.VISIBLE);
				stepText.setText(R.string.routeline_start);
				mapView.getController().animateTo(
						route.getStep(0).getPoint());
				showStep(route.getStep(0));
			} else if (nextButton.equals(v)
					&& currentStep == route.getNumSteps() - 1) {
				// The marker goes to the last step before currentStep moves past it to n.
				mapView.getController().animateTo(
						route.getStep(currentStep).getPoint());
				showStep(route.getStep(currentStep));
				currentStep++;
				infoLayout.setVisibility(View.VISIBLE);
				stepText.setText(R.string.routeline_end);
			} else if (nextButton.equals(v)
					&& currentStep < route.getNumSteps() - 1) {
				// Advancing from Start (-1) lands on step 0, since -1 is below n-1.
				currentStep++;
				mapView.getController().animateTo(
						route.getStep(currentStep).getPoint());
				showStep(route.getStep(currentStep));
				infoLayout.setVisibility(View.VISIBLE);
				stepText
						.setText(route.getStep(currentStep).getContent());
			}

			// Button images and clickability are recomputed from the new currentStep after every
			// click.
			if (currentStep == NodeStatus.Start) {
				prevButton.setImageResource(R.drawable.map_route_btn_forward);
				prevButton.setClickable(false);
			} else {
				prevButton.setImageResource(R.drawable.map_route_btn_forward1);
				prevButton.setClickable(true);
			}
			// Next is disabled at the last index n-1, not at n.
			if (currentStep == route.getNumSteps() - 1) {
				nextButton.setImageResource(R.drawable.map_route_btn_backward);
				nextButton.setClickable(false);
			} else {
				nextButton.setImageResource(R.drawable.map_route_btn_backward1);
				nextButton.setClickable(true);
			}
		}
	}

	public void goBack(View view) {
		this.finish();
	}

	public int getCurrentStep() {
		return currentStep;
	}

	public void setCurrentStep(int currentStep) {
		this.currentStep = currentStep;
	}

	public MKRoute getRoute() {
		return route;
	}

	public View getInfoLayout() {
		return infoLayout;
	}
	public TextView getStepText() {
		return stepText;
	}

	/**
	 * 显示路线数据
	 * 
	 * @param result
	 */
	public void showRoute(MKDrivingRouteResult result) {
		if (routeOverlay == null) {
			routeOverlay = new RouteStepOverlay(RouteMapActivity.this, RouteMapActivity.this,
					mapView);
		}

		// Only the first plan's first route is drawn and kept, and that plan's distance is shown
		// in metres.
		routeOverlay.setData(result.getPlan(0).getRoute(0));
		distanceText.setText("总距离:" + result.getPlan(0).getDistance() + "米");

		// The overlay is reused across results and added to the map's overlay list only once.
		if (!mapView.getOverlays().contains(routeOverlay))
			mapView.getOverlays().add(routeOverlay);

		mapView.refresh();

		// 使其能显示出routeline的所有信息
		mapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(),
				routeOverlay.getLonSpanE6());
		// Zooming to the overlay's span first and then centering on it makes the whole route fit
		// on screen.
		mapView.getController().animateTo(routeOverlay.getCenter());
		// Storing the route and resetting currentStep to Start makes nodeClick begin again at step
		// 0 for each new result.
		route = result.getPlan(0).getRoute(0);
		currentStep = NodeStatus.Start;
	}
	
	/**
	 * 显示某一步骤
	 * 
	 * @param step
	 */
	public void showStepOf(MKStep step) {
		showStep(step);
	}

	/**
	 * 初始化标注item
	 */
	public void initMarkerOverlay() {
		// Creates the marker overlay once and attaches it to the map if it is not already
		// attached; showStep relies on it.
		if (markerOverlay == null) {
			Drawable drawable = getResources().getDrawable(R.drawable.marker);
			markerOverlay = new ItemizedOverlay<OverlayItem>(drawable, mapView);
		}
		if (!mapView.getOverlays().contains(markerOverlay))
			mapView.getOverlays().add(markerOverlay);
	}

	
	
	public static String getTag() {
		return TAG;
	}

	/**
	 * These static forwarders let other classes reach the instance methods through an activity
	 * reference.
	 */
	public static void showRoute(RouteMapActivity activity, MKDrivingRouteResult result) {
		activity.showRoute(result);
	}

	public static void initMarkerOverlay(RouteMapActivity activity) {
		activity.initMarkerOverlay();
	}

	public static void setCurrentStep(RouteMapActivity activity, int currentStep) {
		activity.setCurrentStep(currentStep);
	}

	public static int getCurrentStep(RouteMapActivity activity) {
		return activity.getCurrentStep();
	}

	public static MKRoute getRoute2(RouteMapActivity activity) {
		return activity.getRoute();
	}

	public static void showStepOf(RouteMapActivity activity, MKStep step) {
		activity.showStepOf(step);
	}

	public static View getInfoLayout(RouteMapActivity activity) {
		return activity.getInfoLayout();
	}

	public static TextView getStepText(RouteMapActivity activity) {
		return activity.getStepText();
	}

	/**
	 * Sentinel step values are kept negative so they cannot clash with step indices 0 to n. End is
	 * only the value held before any route is shown.
	 */
	private static class NodeStatus {
		// 起点
		final static int Start = -1;
		
		// 终点
		final static int End = -2;
	}
}
