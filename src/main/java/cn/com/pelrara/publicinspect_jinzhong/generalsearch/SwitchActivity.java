/*
 * Shows a category list beside a map and, for the chosen category, loads nearby points in the
 * background and draws them as markers. search picks the center, starts the load task and shows a
 * cancelable progress dialog. The static accessors expose the private state to other classes,
 * including the overlay items that showSearchItemOverlay then draws.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.LocateToSwitch;
import cn.com.pelrara.publicinspect.SwitchCancelListener;
import cn.com.pelrara.publicinspect.SwitchDataFinishListener;
import cn.com.pelrara.publicinspect.SwitchItemOverlay;
import cn.com.pelrara.publicinspect.SwitchMapListener;
import cn.com.pelrara.publicinspect_jinzhong.R;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类地图：选择类别后在地图上显示周边该类兴趣点
 */
public class SwitchActivity extends MapActivity {
	private static final String TAG = "[SwitchActivity]";

	/**
	 * The three fixed categories shown in the side list; index 0 is the default search.
	 */
	private final List<GeneralSearchFragment.SearchItem> categories = new ArrayList<GeneralSearchFragment.SearchItem>();
	private GeneralSearchFragment.SearchItem searchItem;
	private List<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	private SwitchItemOverlay itemOverlay;
	private AsyncTask<String, String, String> loadTask;
	private ProgressDialog progressDialog;
	private final LocationData locData = new LocationData();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildTitle("分类地图", true, "");
		categories.add(new GeneralSearchFragment.SearchItem(null, "城管机关", NearBySearchListener.NEAR_JIGUAN));
		categories.add(new GeneralSearchFragment.SearchItem(null, "城管案件", NearBySearchListener.NEAR_ANJIAN));
		categories.add(new GeneralSearchFragment.SearchItem(null, "公共设施", NearBySearchListener.NEAR_CESUO));

		ListView list = (ListView) findViewById(R.id.map_result_list);
		list.setVisibility(View.VISIBLE);
		list.setAdapter(new SwitchActivity$MyItemListAdaptor(this, categories));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				search(categories.get(position));
			}
		});

		mapView.regMapViewListener(mBMapMan, new SwitchMapListener(this));
		// The static callback is pointed at this activity so location results reach it; onResume
		// repeats this because the field is static and another screen may have replaced it.
		LocateService.locateFinish = new LocateToSwitch(this);
		MapActivity.getLocationOverlay(this).setData(locData);
		mapView.getOverlays().add(MapActivity.getLocationOverlay(this));
		myLocatoin = locateService.getLastLocation();

		GeneralSearchFragment.SearchItem start = (GeneralSearchFragment.SearchItem) getIntent().getSerializableExtra("key");
		// With no extra, or with the all-categories key, the first category is searched.
		search(start != null && !NearBySearchListener.NEAR_ALL.equalsIgnoreCase(start.getSkey()) ? start : categories.get(0));
	}

	@Override
	protected void onResume() {
		super.onResume();
		LocateService.locateFinish = new LocateToSwitch(this);
	}

	/** 以我的位置（无定位时为地图中心）为中心搜索某类兴趣点 */
	void search(GeneralSearchFragment.SearchItem item) {
		// A tap while a load is still running only shows a toast, so at most one load task runs at
		// a time.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			Toast.makeText(this, "正在获取数据，请稍候", Toast.LENGTH_SHORT).show();
			return;
		}
		searchItem = item;
		BDLocation loc = myLocatoin;
		// BDLocation gives degrees; multiplying by 1E6 gives the integer form GeoPoint takes, e.g.
		// 37.5 becomes 37500000. With no fix the map center is used.
		GeoPoint center = loc != null ? new GeoPoint((int) (loc.getLatitude() * 1E6), (int) (loc.getLongitude() * 1E6))
				: mapView.getMapCenter();
		loadTask = new NearBySearchAsyTask.LoadNearByPOIS(new SwitchDataFinishListener(this, new Handler()));
		progressDialog = ProgressDialog.show(this, null, "正在获取" + item.getName() + "……", true, true,
				new SwitchCancelListener(this));
		// Parameters in order: the type code for the category key, radius, count, then latitude
		// and longitude in E6 units, all as strings.
		loadTask.execute(NearBySearchActivity.typeOf(item.getSkey()), NearBySearchActivity.RADIUS + "",
				NearBySearchActivity.COUNT + "", center.getLatitudeE6() + "", center.getLongitudeE6() + "");
	}

	public static AsyncTask<String, String, String> getLoadTask(SwitchActivity activity) {
		return activity.loadTask;
	}

	public static void setOverlayItems(SwitchActivity activity, List<OverlayItem> items) {
		activity.overlayItems = items;
	}

	public static GeneralSearchFragment.SearchItem getSearchItem(SwitchActivity activity) {
		return activity.searchItem;
	}

	/** 用新结果替换地图上的类别标注 */
	public static void showSearchItemOverlay(SwitchActivity activity, GeneralSearchFragment.SearchItem item) {
		// The previous category's overlay is removed first, so markers of two categories never
		// show together.
		if (activity.itemOverlay != null) {
			activity.mapView.getOverlays().remove(activity.itemOverlay);
		}
		activity.itemOverlay = new SwitchItemOverlay(activity, activity.getResources().getDrawable(R.drawable.marker),
				activity.mapView, item);
		for (OverlayItem o : activity.overlayItems) {
			activity.itemOverlay.addItem(o);
		}
		activity.mapView.getOverlays().add(activity.itemOverlay);
		// refresh redraws the map with the new overlay; the toast then reports the count, e.g.
		// "城管案件：5个".
		activity.mapView.refresh();
		Toast.makeText(activity, item.getName() + "：" + activity.overlayItems.size() + "个", Toast.LENGTH_SHORT).show();
	}

	public static ProgressDialog getProgressDialog(SwitchActivity activity) {
		return activity.progressDialog;
	}

	public static String getTag(SwitchActivity activity) {
		return TAG;
	}

	/** 点击标注：移到该点并显示名称和地址 */
	public static void handleItemTap(SwitchActivity activity, GeneralSearchFragment.SearchItem item, int index,
			SwitchItemOverlay overlay) {
		// index is the position within the overlay; the map pans to that marker before its title
		// and snippet are shown.
		OverlayItem o = overlay.getItem(index);
		activity.mapView.getController().animateTo(o.getPoint());
		Toast.makeText(activity, o.getTitle() + " " + o.getSnippet(), Toast.LENGTH_SHORT).show();
	}

	public static LocationData getLocData(SwitchActivity activity) {
		return activity.locData;
	}

	public static MyLocationOverlay getMyLocationOverlay(SwitchActivity activity) {
		return MapActivity.getLocationOverlay(activity);
	}
}
