/*
 * Shows a map screen for picking a location for a point of interest, with an address line under
 * the map. onCreate gets a start point in one of three ways. It uses the "location" intent extra
 * if that holds a valid point and an address. Otherwise, when the stored chosen city matches the
 * configured current city, it uses the last location fix. Failing both, it uses the stored city
 * address and the configured map center. It then centers the map and places one marker there. It
 * also registers a map touch listener and a geo-decode callback that share one Handler. The public
 * static accessors expose private fields such as address, location, marker, query flag and dialog
 * builder to code outside the class. The decode callback is attached to the inherited search
 * listener in onCreate and onResume, and cleared in onPause and onStop.
 */
package cn.com.pelrara.publicinspect_jinzhong.poi;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.ChoosePoiMapTouchListener;
import cn.com.pelrara.publicinspect.GeoDecodeCallback;
import cn.com.pelrara.publicinspect.ChoosePoiOverlay;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicPOIBO;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.BaseItemedOverlay;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MapActivity;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MySearchListener;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;
import cn.com.pelrara.publicinspect_jinzhong.widget.XConfirmEditDialog;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ChoosePoiActivity extends MapActivity {
	/**
	 * Null until onCreate sets it to an empty list; updateMarker reads entries by index and
	 * getPois hands out the same list.
	 */
	private List<PublicPOIBO> pois = null;
	// 地址显示控件
	private TextView addressText;
	private TextView hintText;
	private Button confirmButton;
	private GeoPoint location;
	/**
	 * Starts as an empty string so appendAddress can build on it, for example "" + "X" gives "X".
	 * It can be replaced by the intent extra, by the location fix or by the stored city address.
	 */
	private String address = "";
	private String district;
	private String street;
	// 完整框弹出或不弹出。用于查询地址的提示
	boolean querying;
	// 长按标注标注出来的Item
	private OverlayItem poiItem;
	private XConfirmEditDialog.Builder editDialogBuilder;
	private BaseItemedOverlay poiOverlay;
	protected MySearchListener searchListener;
	private MySearchListener.GeoDecoderCaller geoDecoderCaller;
	/**
	 * Read only once in onCreate to choose whether the hint is shown, so clearing it afterwards
	 * does not hide a hint already on screen.
	 */
	private boolean showHint = true;


	/**
	 * Each static accessor takes the activity as an argument. Getters return the field, and
	 * setters return the value they just assigned, so a call can be used as an expression.
	 */
	public static TextView getHintText(ChoosePoiActivity choosePoiActivity) {
		return (choosePoiActivity.hintText);
	}

	public static XConfirmEditDialog.Builder setEditDialogBuilder(ChoosePoiActivity choosePoiActivity, XConfirmEditDialog.Builder setValue) {
		return (choosePoiActivity.editDialogBuilder = setValue);
	}

	public static OverlayItem setPoiItem(ChoosePoiActivity choosePoiActivity, OverlayItem setValue) {
		return (choosePoiActivity.poiItem = setValue);
	}

	public static GeoPoint setLocation(ChoosePoiActivity choosePoiActivity, GeoPoint setValue) {
		return (choosePoiActivity.location = setValue);
	}

	/**
	 * Appends the string form of value to the current address and returns the combined text.
	 */
	public static String appendAddress(ChoosePoiActivity choosePoiActivity, Object value) {
		return (choosePoiActivity.address = (choosePoiActivity.address) + value);
	}

	public static String setAddress(ChoosePoiActivity choosePoiActivity, String setValue) {
		return (choosePoiActivity.address = setValue);
	}

	public static boolean setQuerying(ChoosePoiActivity choosePoiActivity, boolean setValue) {
		return (choosePoiActivity.querying = setValue);
	}

	public static String setDistrict(ChoosePoiActivity choosePoiActivity, String setValue) {
		return (choosePoiActivity.district = setValue);
	}

	/**
	 * Always returns false, the value just stored in showHint.
	 */
	public static boolean dismissHint(ChoosePoiActivity choosePoiActivity) {
		return choosePoiActivity.showHint = false;
	}

	public static TextView getAddressText(ChoosePoiActivity choosePoiActivity) {
		return choosePoiActivity.addressText;
	}

	public static String setStreet(ChoosePoiActivity choosePoiActivity, String setValue) {
		return (choosePoiActivity.street = setValue);
	}

	public static OverlayItem getPoiItem(ChoosePoiActivity choosePoiActivity) {
		return choosePoiActivity.poiItem;
	}

	public static BaseItemedOverlay getPoiOverlay(ChoosePoiActivity choosePoiActivity) {
		return choosePoiActivity.poiOverlay;
	}

	public static XConfirmEditDialog.Builder getEditDialogBuilder(ChoosePoiActivity choosePoiActivity) {
		return choosePoiActivity.editDialogBuilder;
	}

	public static String getAddress2(ChoosePoiActivity choosePoiActivity) {
		return choosePoiActivity.address;
	}

	public static List getPois(ChoosePoiActivity choosePoiActivity) {
		return choosePoiActivity.pois;
	}

	/**
	 * Exposes the inherited mMKSearch field, which is not declared in this class.
	 */
	public static MKSearch getMapSearch(ChoosePoiActivity choosePoiActivity) {
		return choosePoiActivity.mMKSearch;
	}

	@SuppressWarnings("unchecked")
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildTitle("兴趣点管理", true, "");
		mapPoiSimpleInfo = (LinearLayout) findViewById(R.id.map_poi_simple_info_new);
		// Because a parent is passed, the layout is attached to mapPoiSimpleInfo and that parent
		// is what is returned. So the views below are looked up inside mapPoiSimpleInfo.
		poiSimpleInfo = LayoutInflater.from(this).inflate(R.layout.pelrara_map_apiadapter_poi_simple_info_new, mapPoiSimpleInfo);
		addressText = (TextView) poiSimpleInfo.findViewById(R.id.pelrara_map_apiadapter_poi_simple_info_location_new);
		hintText = (TextView) poiSimpleInfo.findViewById(R.id.pelrara_map_apiadapter_poi_simple_info_hint);
		confirmButton = (Button) poiSimpleInfo.findViewById(R.id.pelrara_map_apiadapter_poi_simple_info_confirm_button);
		if (showHint) {
			hintText.setText("长按地图可以选择兴趣点位置");
			hintText.setVisibility(View.VISIBLE);
		} else
			hintText.setVisibility(android.view.View.GONE);
		searchListener = locateService.getSearchListener();
		// The confirm button is hidden. Its click handler only warns while querying is true, and
		// does nothing otherwise.
		confirmButton.setVisibility(android.view.View.GONE);
		confirmButton.setOnClickListener(new android.view.View.OnClickListener() {


			public void onClick(View v) {
				if (querying)
					Toast.makeText(ChoosePoiActivity.this, "正在查询地址信息，请稍后", Toast.LENGTH_SHORT).show();
			}

		});
		pois = new ArrayList();
		// Expects exactly three strings: latitude and longitude as integer microdegrees, then the
		// address. For example, "37500000", "112500000", "X" gives GeoPoint(37500000, 112500000).
		// If either number is not positive, location stays null.
		String locArray[] = getIntent().getStringArrayExtra("location");
		if (locArray != null && locArray.length == 3) {
			address = locArray[2];
			int lan = TypeConvert.parseInt(locArray[0], -1);
			int lon = TypeConvert.parseInt(locArray[1], -1);
			if (lan > 0 && lon > 0)
				location = new GeoPoint(lan, lon);
		}
		// Runs when the intent gave no usable point, or when its address entry was null.
		if (address == null || location == null) {
			// Compares the stored chosen city code, ignoring case, with both the current city code
			// and the senior city code from SysConfig; a match with either uses the device's last
			// location fix.
			if (SysConfig.getNowcitycode().equalsIgnoreCase(SharedPrefTool.getValue("SP_CHOOSED_CITY", "CHOOSED_CITY_CODE", "")) || SysConfig.getNowSeniorCityCode().equalsIgnoreCase(SharedPrefTool.getValue("SP_CHOOSED_CITY", "CHOOSED_CITY_CODE", ""))) {
				BDLocation loc = locateService.getLastLocation();
				// Rejects a missing fix and location types 62, 63 or anything above 162. In that
				// case onCreate returns early, leaving the map uncentered, with no marker and no
				// touch or decode callbacks.
				if (loc == null || loc.getLocType() == 62 || loc.getLocType() == 63 || loc.getLocType() > 162) {
					Toast.makeText(this, "位置初始化失败，请检查网络", Toast.LENGTH_LONG).show();
					Logger.warn("[ChoosePoiActivity]", "上报问题选择位置我的位置获取失败");
					return;
				}
				address = loc.getAddrStr();
				district = loc.getDistrict();
				street = loc.getStreet();
				// Turns degrees into the integer microdegrees GeoPoint uses, cutting off the
				// fraction; for example, 37.5 becomes 37500000.
				location = new GeoPoint((int) (loc.getLatitude() * 1000000D), (int) (loc.getLongitude() * 1000000D));
			} else {
				address = SharedPrefTool.getValue("SP_CHOOSED_CITY", "CHOOSED_CITY_ADDR", "");
				location = SysConfig.getMapCenter();
			}
		}
		mapView.getController().setCenter(location);
		addressText.setText(address);
		// The single marker starts at the chosen location with an empty title and snippet; it is
		// added to poiOverlay below.
		poiItem = new OverlayItem(location, "", "");
		mapPoiSimpleInfo.setVisibility(View.VISIBLE);
		// Created on the UI thread in onCreate. Both the touch listener and the decode callback
		// get this same Handler, so work they post back runs on the UI thread.
		final Handler handler = new Handler();
		mapView.regMapTouchListner(new ChoosePoiMapTouchListener(this, handler));
		geoDecoderCaller = new GeoDecodeCallback(this, handler);
		// Makes the search listener deliver decode results to this activity's callback; the
		// lifecycle methods below remove it and put it back.
		searchListener.setGeoDecoderCaller(geoDecoderCaller);
		poiOverlay = new ChoosePoiOverlay(this, getResources().getDrawable(R.drawable.pelrara_tag_marker_normal), mapView);
		poiOverlay.addItem(poiItem);
		mapView.getOverlays().add(poiOverlay);
		// Redraws the map so the overlay just added, with its marker, is shown.
		mapView.refresh();
		Toast.makeText(this, "长按地图可以增加兴趣点", Toast.LENGTH_LONG).show();
	}

	/**
	 * Detaches the decode callback so no results reach the activity while it is paused. It also
	 * sets the inherited IS_TEST flag from SysConfig.isDBdata() until onResume resets it to false.
	 */
	public void onPause() {
		searchListener.setGeoDecoderCaller(null);
		IS_TEST = SysConfig.isDBdata();
		super.onPause();
	}

	public void onStop() {
		// Clears the callback again, which covers a stop even if the pause step was skipped.
		searchListener.setGeoDecoderCaller(null);
		super.onStop();
	}

	public void onResume() {
		super.onResume();
		// Reattaches the callback created in onCreate; if onCreate returned early, the value set
		// here is null.
		searchListener.setGeoDecoderCaller(geoDecoderCaller);
		IS_TEST = false;
	}

	public int lastOntapItem = -1;
	
	/**
	 * Only indexClicked matters: when it is a valid index into pois, that entry's address is shown
	 * in the address line; otherwise the text is left as it is.
	 */
	public void updateMarker(int indexClicked, int lastIndexClicked, ItemizedOverlay<OverlayItem> overlay) {
		overlay.getAllItem();
		if (pois.size() > indexClicked) {
			String url = pois.get(indexClicked).getAddress();
			addressText.setText(url);
		}
	}

}
