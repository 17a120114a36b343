/*
 * Collects a start point and an end point for a driving route, then opens RouteMapActivity with
 * them. Each end can be typed in, picked on the map through ChooseLocActivity (request codes 2 and
 * 3, answered in onActivityResult), or set by finishLocation from the current location. The
 * focused edit box decides which end a map pick or a location fix fills. While this activity is
 * alive, a LocateToRouteSearch callback sits in the static LocateService.locateFinish. On query,
 * the two label texts keep their stored points, other text becomes a name-only node, and both ends
 * are sent as TYPE_ROUTE_OTHER extras.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.LocateToRouteSearch;
import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.report.ChooseLocActivity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class RouteSearchActivity_new extends BaseActivity implements
		OnClickListener {

	private static final String TAG = RouteSearchActivity_new.class
			.getSimpleName();

	public static final String KEY_GEOPOINT = "geoPoint";

	/** 广播接收器 */
	private BroadcastReceiver receiver = null;

	/** 起点 */
	private EditText startEdit;
	/** 终点 */
	private EditText endEdit;

	private ImageButton swapButton;
	/** 地图上选点 */
	private Button pickStartButton;
	private Button pickEndButton;

	/** 定位 */
	private Button locateButton;
	/** 查询 */
	private Button searchButton;

	/**
	 * The node objects are kept and mutated, so a point set by a pick or a fix stays until the
	 * query turns the field into typed text or a swap moves it.
	 */
	private MKPlanNode startNode = new MKPlanNode();
	private MKPlanNode endNode = new MKPlanNode();

	public LocateService locateService;

	/** 进度条 */
	private ProgressDialog progressDialog;

	/** 是否正在定位 */
	private boolean locating = false;

	/**
	 * The map manager and the search object come from the shared MainActivity.locateService.
	 */
	public BMapManager mBMapMan;
	protected MKSearch mMKSearch;
	public BDLocation myLocatoin;
	/**
	 * Registered as the process-wide LocateService.locateFinish in onCreate and onResume, and
	 * cleared in onDestroy.
	 */
	public LocateService.ILocateFinish locateFinish = new LocateToRouteSearch(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		locateService = MainActivity.locateService;
		mBMapMan = locateService.getmBMapMan();
		mMKSearch = locateService.getmMKSearch();

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_route_search);

		startEdit = (EditText) findViewById(R.id.routeSearch_position_start);
		endEdit = (EditText) findViewById(R.id.routeSearch_position_end);

		swapButton = (ImageButton) findViewById(R.id.routeSearch_swapButton);
		pickStartButton = (Button) findViewById(R.id.routeSearch_btn_map_startPosition);
		locateButton = (Button) findViewById(R.id.routeSearch_btn_locationPosition);
		pickEndButton = (Button) findViewById(R.id.routeSearch_btn_map_endPosition);
		searchButton = (Button) findViewById(R.id.routeSearch_btn_query);

		swapButton.setOnClickListener(this);
		pickStartButton.setOnClickListener(this);
		locateButton.setOnClickListener(this);
		pickEndButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		Button backButton = (Button) findViewById(R.id.btn_findway_back);
		backButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				RouteSearchActivity_new.this.finish();
			}
		});
		LocateService.locateFinish = locateFinish;
	}

	public void finishLocation() {
		// Both coordinates must be positive; otherwise nothing changes and locating stays set.
		if (myLocatoin.getLatitude() > 0.000000 && myLocatoin.getLongitude() > 0.000000) {
			// 获取edit焦点
			if (startEdit.isFocused()
					&& (locating || "".equals(startEdit.getText().toString()))) {
				// The focused box is overwritten only after the locate button was pressed or when
				// the box is empty. The label "我的位置" is what onClick later treats as a stored
				// point.
				startEdit.setText("我的位置");
				// Degrees are scaled to 1e6 ints: for example, 112.75 becomes 112750000.
				startNode.pt = new GeoPoint(
						(int) (myLocatoin.getLatitude() * 1e6),
						(int) (myLocatoin.getLongitude() * 1e6));
			} else if (endEdit.isFocused()
					&& (locating || "".equals(endEdit.getText().toString()))) {
				endEdit.setText("我的位置");
				endNode.pt = new GeoPoint((int) (myLocatoin.getLatitude() * 1e6),
						(int) (myLocatoin.getLongitude() * 1e6));
			}
			locating = false;
		}
	}



	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Clears the static callback only if it still holds this activity's own callback, so a
		// newer instance's registration survives.
		if (LocateService.locateFinish == locateFinish) {
			LocateService.locateFinish = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-registering on resume gives the most recently resumed instance the static slot.
		LocateService.locateFinish = locateFinish;
	}

	public void goBack(View view) {
		this.finish();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.routeSearch_btn_map_startPosition:
			// One pick button serves both ends: the focused box chooses request code 2 (start) or
			// 3 (end). With neither box focused, nothing opens.
			if (startEdit.isFocused()) {
				Intent i = new Intent(this, ChooseLocActivity.class);
				startActivityForResult(i, 2);// 设置起点
			} else if (endEdit.isFocused()) {
				Intent i = new Intent(this, ChooseLocActivity.class);

				startActivityForResult(i, 3);// 设置终点
			}

			break;
		case R.id.routeSearch_btn_locationPosition:
			// Marks the coming fix as requested, so finishLocation may overwrite text that is not
			// empty.
			locating = true;
			Intent i = new Intent(RouteSearchActivity_new.this,
					LocateService.class);
			startService(i);
			Toast.makeText(this, "正在定位……", Toast.LENGTH_SHORT).show();
			break;
		case R.id.routeSearch_btn_query:
			// 发起搜索// 使用intent调起Activity

			// 判断起点是否为空
			String start = startEdit.getText().toString();
			// An empty box stops the query with a toast, and nothing is launched.
			if (start == null || start.equals("")) {
				Toast.makeText(this, "请选择起点", Toast.LENGTH_SHORT).show();
				break;
			} else {
				// 如果是文本输入
				if (!start.equals("我的位置") && !start.equals("地图上选定")) {
					startNode.name = start;
					startNode.pt = null;
				}
			}

			// 判断终点是否为空

			String end = endEdit.getText().toString();
			if (end == null || end.equals("")) {
				Toast.makeText(this, "请选择终点", Toast.LENGTH_SHORT).show();
				break;
			} else {
				// 如果是文本输入
				if (!end.equals("我的位置") && !end.equals("地图上选定")) {
					endNode.name = end;
					endNode.pt = null;
				}
			}

			Intent intent = new Intent(this, RouteMapActivity.class);
			// "searchType" and 0 equal RouteMapActivity.KEY_SEARCH_TYPE and TYPE_ROUTE_OTHER, so
			// the map screen starts its search immediately.
			intent.putExtra("searchType", 0);
			intent.putExtra(RouteMapActivity.KEY_START_ADDDESC,
					startNode.name);
			// Coordinates are sent as 1e6-scaled ints, matching the getInt calls in
			// RouteMapActivity.
			// A typed place has no point yet; the route search looks it up by name.
			if (startNode.pt != null) {
				intent.putExtra(RouteMapActivity.KEY_START_LATITUDE,
						startNode.pt.getLatitudeE6());
				intent.putExtra(RouteMapActivity.KEY_START_LONGITUDE,
						startNode.pt.getLongitudeE6());
			}

			intent.putExtra(RouteMapActivity.KEY_END_ADDDESC, endNode.name);
			// A typed place has no point yet; the route search looks it up by name.
			if (endNode.pt != null) {
				intent.putExtra(RouteMapActivity.KEY_END_LATITUDE,
						endNode.pt.getLatitudeE6());
				intent.putExtra(RouteMapActivity.KEY_END_LONGITUDE,
						endNode.pt.getLongitudeE6());
			}

			startActivity(intent);

			break;
		case R.id.routeSearch_swapButton:
			// The nodes swap together with the texts, so each label keeps its point.
			Editable edit = startEdit.getText();
			startEdit.setText(endEdit.getText());
			endEdit.setText(edit);
			MKPlanNode tmpNode = startNode;
			startNode = endNode;
			endNode = tmpNode;
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or missing data leaves both nodes as they were.
		if (resultCode == RESULT_OK && data != null) {
			Bundle bundle = null;
			double latitude;
			double longtitude;
			String adressDesc;
			switch (requestCode) {
			case 2: // 起点选定

				bundle = data.getExtras();
				latitude = bundle.getDouble("latitude", 0.00);
				// The key is spelled "longtitude" here. A missing value defaults to 0.00 and is
				// rejected by the positive check.
				longtitude = bundle.getDouble("longtitude", 0.00);
				adressDesc = bundle.getString("addressDesc");
				if (latitude > 0.00 && longtitude > 0.00) {
					// For example, 37.69 degrees becomes 37690000. The label marks the node as
					// holding a point, and the returned description becomes the node's name.
					GeoPoint geoPoint = new GeoPoint((int) (latitude * 1e6),
							(int) (longtitude * 1e6));
					startEdit.setText("地图上选定");
					startNode.pt = geoPoint;
					startNode.name = adressDesc;
				}

				break;
			case 3:
				bundle = data.getExtras();
				latitude = bundle.getDouble("latitude", 0.00);
				longtitude = bundle.getDouble("longtitude", 0.00);
				adressDesc = bundle.getString("addressDesc");
				if (latitude > 0.00 && longtitude > 0.00) {
					GeoPoint geoPoint = new GeoPoint((int) (latitude * 1e6),
							(int) (longtitude * 1e6));
					endEdit.setText("地图上选定");
					endNode.pt = geoPoint;
					endNode.name = adressDesc;
				}

				break;
			}
		}
		// 默认不处理
	}
}
