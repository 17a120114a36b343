/*
 * Map screen for choosing a location. It starts from a location passed in the intent, else the
 * last location fix, else the map centre, and marks it on the map. Long-pressing the map or
 * tapping a nearby place moves the marker and asks for reverse geocoding, whose callback fills in
 * the address, district and street. A nearby search for four keywords within 1000 m runs unless
 * the location service flags one as running; its finish broadcast updates the tip. Confirm returns
 * the choice in degrees with delete=false, and delete returns only delete=true. The geocode
 * callback sits on a listener shared through locateService, so it is attached while the screen is
 * active and detached on pause.
 */
package cn.com.pelrara.publicinspect_jinzhong.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MapActivity;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MySearchListener;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 在地图上选择位置：长按地图或点选周边地点，确定后返回经纬度（度）、地址、区、街道
 */
public class ChooseLocActivity extends MapActivity {
	/** 周边地点的搜索关键字与半径（米） */
	private static final String[] NEARBY_KEYS = { "医院", "学校", "小区", "银行" };
	private static final int NEARBY_RADIUS = 1000;

	private GeoPoint location;
	private String address;
	private String district;
	private String street;
	private TextView addressText;
	private TextView tipText;
	private ItemizedOverlay<OverlayItem> markerOverlay;
	private MySearchListener searchListener;
	private MySearchListener.GeoDecoderCaller decoder;
	private final BroadcastReceiver searchFinish = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			tipText.setText("长按地图或点选下面的地点");
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildTitle("选择位置", true, "");
		// The panel layout is inflated into the map screen's bottom container; its views are
		// looked up inside the inflated panel.
		mapPoiSimpleInfo = (LinearLayout) findViewById(R.id.mapPoiSimpleInfo);
		poiSimpleInfo = LayoutInflater.from(this).inflate(R.layout.choose_location_panel, mapPoiSimpleInfo);
		addressText = (TextView) poiSimpleInfo.findViewById(R.id.choose_location_map_addr);
		tipText = (TextView) poiSimpleInfo.findViewById(R.id.choose_location_map_tip);
		Button confirm = (Button) poiSimpleInfo.findViewById(R.id.choose_location_map_confirm_btn);
		Button delete = (Button) poiSimpleInfo.findViewById(R.id.choose_location_delete_btn);
		ListView list = (ListView) poiSimpleInfo.findViewById(R.id.choose_location_listview);

		// 传入的位置：纬度×1E6、经度×1E6、地址；否则用最近一次定位
		String[] loc = getIntent().getStringArrayExtra("location");
		// The extra must hold exactly three strings with both coordinates parsing to positive
		// integers. Unparsable text becomes -1 and is rejected, e.g. {"37687000", "112750000",
		// "address"} passes. District and street stay null on this path.
		if (loc != null && loc.length == 3 && TypeConvert.parseInt(loc[0], -1) > 0 && TypeConvert.parseInt(loc[1], -1) > 0) {
			location = new GeoPoint(TypeConvert.parseInt(loc[0], -1), TypeConvert.parseInt(loc[1], -1));
			address = loc[2];
		} else if (locateService.getLastLocation() != null) {
			BDLocation last = locateService.getLastLocation();
			// Converts the fix from degrees to microdegrees; this path also takes district and
			// street from the fix.
			location = new GeoPoint((int) (last.getLatitude() * 1E6), (int) (last.getLongitude() * 1E6));
			address = last.getAddrStr();
			district = last.getDistrict();
			street = last.getStreet();
		} else {
			// With no input and no fix, the current map centre is used and the address is empty,
			// so confirm is refused until a place is picked and geocoded.
			location = mapView.getMapCenter();
			address = "";
		}
		mapView.getController().setCenter(location);
		addressText.setText(address);
		// The overlay holds a single marker; choose clears it before adding the new one.
		markerOverlay = new ItemizedOverlay<OverlayItem>(getResources().getDrawable(R.drawable.poiresult), mapView);
		markerOverlay.addItem(new OverlayItem(location, "", ""));
		mapView.getOverlays().add(markerOverlay);

		searchListener = locateService.getSearchListener();
		decoder = new MySearchListener.GeoDecoderCaller() {
			@Override
			public void onFinish(MKAddrInfo result) {
				// The search listener is shared, so results other than reverse geocoding are
				// ignored here.
				if (result.type != MKAddrInfo.MK_REVERSEGEOCODE) {
					return;
				}
				address = result.strAddr;
				district = result.addressComponents.district;
				street = result.addressComponents.street;
				addressText.setText(address);
			}
		};
		searchListener.setGeoDecoderCaller(decoder);
		mapView.regMapTouchListner(new MKMapTouchListener() {
			@Override
			public void onMapClick(GeoPoint point) {
			}

			@Override
			public void onMapDoubleClick(GeoPoint point) {
			}

			@Override
			public void onMapLongClick(GeoPoint point) {
				// choose empties the address before the request, so confirm stays blocked until
				// this point's reverse geocode result arrives.
				choose(point);
				addressText.setText("正在获取地址……");
				mMKSearch.reverseGeocode(point);
			}
		});

		list.setAdapter(LocateService.getPoiAdapter(locateService));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MKPoiInfo info = (MKPoiInfo) parent.getItemAtPosition(position);
				// Places without coordinates cannot be marked, so the tap is ignored.
				if (info.pt == null) {
					return;
				}
				choose(info.pt);
				mMKSearch.reverseGeocode(info.pt);
			}
		});
		// Unregistered in onDestroy; the broadcast only resets the tip text once the nearby search
		// finishes.
		registerReceiver(searchFinish, new IntentFilter("cn.com.pelrara.publicinspect_jinzhong.generalsearch.searchfinish"));
		// The nearby search is started only when locateService.isLocateSearch is false.
		if (!locateService.isLocateSearch) {
			tipText.setText("正在搜索周边地点……");
			locateService.requestMultiSearch(NEARBY_KEYS, location, NEARBY_RADIUS);
		}

		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refuses to return while there is no point or no address, e.g. right after a pick
				// and before its reverse geocode result.
				if (location == null || address == null || address.length() == 0) {
					Toast.makeText(ChooseLocActivity.this, "请先选择位置", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent data = new Intent();
				// Microdegrees back to degrees: 37687000 becomes 37.687.
				data.putExtra("latitude", location.getLatitudeE6() / 1E6);
				data.putExtra("longtitude", location.getLongitudeE6() / 1E6);
				data.putExtra("addressDesc", address);
				data.putExtra("district", district);
				data.putExtra("street", street);
				// delete=false tells the caller this result carries a chosen location.
				data.putExtra("delete", false);
				setResult(RESULT_OK, data);
				finish();
			}
		});
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				// A delete result carries no coordinates or address, only the flag.
				data.putExtra("delete", true);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	/** 标注选中的点并移到该点 */
	private void choose(GeoPoint point) {
		// Resets address, district and street so values from the earlier point are never returned
		// with the new one.
		location = point;
		address = "";
		district = null;
		street = null;
		markerOverlay.removeAll();
		markerOverlay.addItem(new OverlayItem(point, "", ""));
		mapView.getController().animateTo(point);
		mapView.refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-attaches the geocode callback that onPause removed.
		searchListener.setGeoDecoderCaller(decoder);
	}

	@Override
	protected void onPause() {
		// Detaching stops geocode results from updating this screen while it is paused.
		searchListener.setGeoDecoderCaller(null);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(searchFinish);
		super.onDestroy();
	}
}
