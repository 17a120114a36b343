/*
 * Map screen for nearby searches that shows results both as map layers and in one list. onCreate
 * fixes the centre from the last fix or the map centre, picks the case or office adapter by the
 * search key, and starts one load task, or two when the key is the all-nearby key. Outside
 * listeners store overlay items through setOverlayItems and then call showSearchItemOverlay, which
 * adds a map layer and fills the lists. Tapping a marker fills the info panel, whose route button
 * opens RouteMapActivity for that point.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.CancelLoadListener;
import cn.com.pelrara.publicinspect.NearByFinishListener;
import cn.com.pelrara.publicinspect.NearByItemOverlay;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicPOIBO;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的周边：周边机关机构、案件在地图和列表中显示
 */
public class NearBySearchActivity extends MapActivity {
	private static final String TAG = "[NearBySearchActivity]";
	/** 周边搜索半径（米，与附近信息计数的相同）与最多返回数 */
	static final int RADIUS = 10000;
	/**
	 * The upper bound on results per load, sent to the task as a string.
	 */
	static final int COUNT = 50;

	public interface IOnGetDataFinish {
		void onFinish(List<OverlayItem> items);
	}

	private ProgressDialog progressDialog;
	private List<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	private final List<PublicPOIBO> pois = new ArrayList<PublicPOIBO>();
	private final List<PublicPOIBO> casePois = new ArrayList<PublicPOIBO>();
	private GeneralSearchFragment.SearchItem searchItem;
	private GeoPoint center;
	private ListView resultList;
	private NearByCGJiguanAdapter jiguanAdapter;
	private NearbyCaseAdaptor caseAdaptor;
	private PublicPOIBO selectedPoi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Callers must use the extra key "titieName" exactly; without it the title falls back to
		// 我的周边.
		String title = getIntent().getStringExtra("titieName");
		// The title button is shown with empty text, and because no listener is given, a click on
		// it finishes the screen.
		buildTitle(title == null ? "我的周边" : title, true, "");
		searchItem = (GeneralSearchFragment.SearchItem) getIntent().getSerializableExtra("key");
		// A missing key falls back to the all-nearby search item.
		if (searchItem == null) {
			searchItem = new GeneralSearchFragment.SearchItem(null, "我的周边", NearBySearchListener.NEAR_ALL);
		}

		BDLocation last = locateService.getLastLocation();
		// The centre is set once here and shared by both adapters and every load, so distances
		// stay relative to where the screen opened.
		center = last != null ? new GeoPoint((int) (last.getLatitude() * 1E6), (int) (last.getLongitude() * 1E6))
				: mapView.getMapCenter();
		mapView.getController().setCenter(center);

		resultList = (ListView) findViewById(R.id.map_result_list);
		resultList.setVisibility(View.VISIBLE);
		jiguanAdapter = new NearByCGJiguanAdapter(this, pois, center);
		caseAdaptor = new NearbyCaseAdaptor(this, casePois, center);
		// Only the case key shows the case adapter; every other key, including the all-nearby key,
		// shows the office adapter.
		resultList.setAdapter(NearBySearchListener.NEAR_ANJIAN.equalsIgnoreCase(searchItem.getSkey()) ? caseAdaptor
				: jiguanAdapter);

		// 分类地图
		pullImg.setVisibility(View.VISIBLE);
		((Button) pullImg).setText("分类地图");
		pullImg.setOnClickListener(this);

		Handler handler = new Handler();
		// The all-nearby key runs two loads, cases first and then offices, which share one handler
		// and one progress dialog.
		if (NearBySearchListener.NEAR_ALL.equalsIgnoreCase(searchItem.getSkey())) {
			load(new GeneralSearchFragment.SearchItem(null, "城管案件", NearBySearchListener.NEAR_ANJIAN), handler);
			load(new GeneralSearchFragment.SearchItem(null, "城管机关", NearBySearchListener.NEAR_JIGUAN), handler);
		} else {
			load(searchItem, handler);
		}
	}

	private void load(GeneralSearchFragment.SearchItem item, Handler handler) {
		NearBySearchAsyTask.LoadNearByPOIS task = new NearBySearchAsyTask.LoadNearByPOIS(new NearByFinishListener(this,
				handler, item));
		// Only the first load creates the dialog, so with two loads CancelLoadListener receives
		// just the first task.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, null, "正在获取周边数据……", true, true, new CancelLoadListener(this, task));
		}
		// 从地图雷达进入时，按雷达计数的类型与半径列出
		String type = getIntent().getStringExtra("type");
		// The task gets strings for type, radius, count, latitude and longitude. Example: the case
		// key with no extras gives "1,2", "10000", "50" and the centre's E6 values. A "type" extra
		// overrides the key for every load, including both loads of the all-nearby search.
		task.execute(type != null ? type : typeOf(item.getSkey()), getIntent().getIntExtra("radius", RADIUS) + "", COUNT + "",
				center.getLatitudeE6() + "", center.getLongitudeE6() + "");
	}

	/** 周边类型：1、2 案件（附近信息按两者之和计数），3 机关机构，0 公厕、停车场等设施 */
	static String typeOf(String skey) {
		// Any other key maps to "0", including null and the all-nearby key.
		if (NearBySearchListener.NEAR_ANJIAN.equalsIgnoreCase(skey)) {
			return "1,2";
		} else if (NearBySearchListener.NEAR_JIGUAN.equalsIgnoreCase(skey)) {
			return "3";
		}
		return "0";
	}

	@Override
	public void onClick(View v) {
		// Only the pull button is handled here; other views that use this activity as their
		// listener go to the base handling.
		if (v.getId() == R.id.pull_img) {
			Intent intent = new Intent(this, SwitchActivity.class);
			intent.putExtra("key", searchItem);
			startActivity(intent);
		} else {
			super.onClick(v);
		}
	}

	public static String getTag(NearBySearchActivity activity) {
		return TAG;
	}

	public static ProgressDialog getProgressDialog(NearBySearchActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * This replaces the list reference, and showSearchItemOverlay reads whatever was set last, so
	 * it has to be set before each call.
	 */
	public static void setOverlayItems(NearBySearchActivity activity, List<OverlayItem> items) {
		activity.overlayItems = items;
	}

	/** 把当前结果作为一层标注加到地图上，并列入列表 */
	public static void showSearchItemOverlay(NearBySearchActivity activity, GeneralSearchFragment.SearchItem item) {
		NearByItemOverlay overlay = new NearByItemOverlay(activity, activity.getResources().getDrawable(
				NearBySearchListener.NEAR_ANJIAN.equalsIgnoreCase(item.getSkey()) ? R.drawable.marker : R.drawable.circle),
				activity.mapView, item);
		// Every item joins the map layer, but only PoiOverlayItem entries reach the lists.
		for (OverlayItem o : activity.overlayItems) {
			overlay.addItem(o);
			if (o instanceof PublicPOIDAO.PoiOverlayItem) {
				PublicPOIBO poi = ((PublicPOIDAO.PoiOverlayItem) o).getPoi();
				(NearBySearchListener.NEAR_ANJIAN.equalsIgnoreCase(item.getSkey()) ? activity.casePois : activity.pois)
						.add(poi);
				// While the office adapter is on screen, cases are also added to its list, so the
				// all-nearby view lists offices and cases together.
				if (activity.resultList.getAdapter() == activity.jiguanAdapter
						&& NearBySearchListener.NEAR_ANJIAN.equalsIgnoreCase(item.getSkey())) {
					activity.pois.add(poi);
				}
			}
		}
		activity.mapView.getOverlays().add(overlay);
		// Both adapters are refreshed because either list may have grown.
		activity.jiguanAdapter.notifyDataSetChanged();
		activity.caseAdaptor.notifyDataSetChanged();
	}

	/** 点击标注：显示名称、地址、距离，可规划到此的路线 */
	public static void handleItemTap(NearBySearchActivity activity, int index, BaseItemedOverlay overlay) {
		OverlayItem item = overlay.getItem(index);
		// Taps on items that are not PoiOverlayItem do nothing.
		if (!(item instanceof PublicPOIDAO.PoiOverlayItem)) {
			return;
		}
		activity.selectedPoi = ((PublicPOIDAO.PoiOverlayItem) item).getPoi();
		activity.mapView.getController().animateTo(item.getPoint());
		View info = activity.findViewById(R.id.layout_map_poi_info);
		// The popup is inflated into the info container only once and then reused; its route
		// listener reads selectedPoi at click time, so it always uses the latest tapped place.
		if (activity.poiSimpleInfo == null) {
			activity.poiSimpleInfo = LayoutInflater.from(activity).inflate(R.layout.map_popup, (android.view.ViewGroup) info);
			activity.poiSimpleInfo.findViewById(R.id.routeDesign).setOnClickListener(new RouteClick(activity));
		}
		((TextView) info.findViewById(R.id.tv_popupmap_name)).setText(activity.selectedPoi.getPOIName());
		((TextView) info.findViewById(R.id.tv_popupmap_addr)).setText(activity.selectedPoi.getAddress());
		((TextView) info.findViewById(R.id.tv_popupmap_distance)).setText(NearByCGJiguanAdapter.distanceText(
				activity.center, activity.selectedPoi));
		info.setVisibility(View.VISIBLE);
	}

	private static final class RouteClick implements View.OnClickListener {
		final NearBySearchActivity activity;

		RouteClick(NearBySearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// The selected place's stored coordinates are passed unchanged to the route screen,
			// together with the my-location-to-park route type.
			Intent intent = new Intent(activity, RouteMapActivity.class);
			intent.putExtra(RouteMapActivity.KEY_SEARCH_TYPE, RouteMapActivity.TYPE_MYLOC2PARK);
			intent.putExtra(RouteMapActivity.KEY_LATITUDE, activity.selectedPoi.getLatitude());
			intent.putExtra(RouteMapActivity.KEY_LONGITUDE, activity.selectedPoi.getLongitude());
			activity.startActivity(intent);
		}
	}
}
