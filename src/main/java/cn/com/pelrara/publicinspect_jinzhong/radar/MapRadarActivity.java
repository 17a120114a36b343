/*
 * Radar screen for three kinds of nearby places. Around the last location fix, or the configured
 * map centre if there is none, it runs one async query per kind within 5000 m, fetching up to 50
 * points each. Each callback writes that kind's count and draws its points as red markers on a
 * round panel, placed by bearing and scaled by distance. Tapping a kind opens NearBySearchActivity
 * for it. The per-kind data sit in parallel arrays that share one index, and onDestroy cancels
 * every running query.
 */
package cn.com.pelrara.publicinspect_jinzhong.radar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.NearBySearchActivity;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.NearBySearchAsyTask;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.NearBySearchListener;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

/**
 * 地图雷达：我周边各类兴趣点的数目与位置
 */
public class MapRadarActivity extends Activity implements IMapRadarItem {
	/** 雷达半径（米）与每类最多取回的点数 */
	private static final int RADIUS = 5000;
	private static final int DATA_COUNT = 50;

	/** 各雷达项的周边类型（1 案件，3 机关机构，0 公共设施）、名称与搜索键 */
	private static final int[] TYPES = { 1, 3, 0 };
	private static final String[] NAMES = { "城管案件", "城管机关", "公共设施" };
	private static final String[] SKEYS = { NearBySearchListener.NEAR_ANJIAN, NearBySearchListener.NEAR_JIGUAN,
			NearBySearchListener.NEAR_CESUO };
	private static final int[] ITEM_IDS = { R.id.map_radar_item0, R.id.map_radar_item1, R.id.map_radar_item2 };
	private static final int[] NAME_IDS = { R.id.map_radar_item_name0, R.id.map_radar_item_name1, R.id.map_radar_item_name2 };
	private static final int[] NO_IDS = { R.id.map_radar_item_no0, R.id.map_radar_item_no1, R.id.map_radar_item_no2 };

	/**
	 * One running query per kind, kept so onDestroy can cancel it.
	 */
	private final NearBySearchAsyTask.LoadNearbyPOINumsAndData[] tasks = new NearBySearchAsyTask.LoadNearbyPOINumsAndData[TYPES.length];
	private GeoPoint center;
	private TextView tipsText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.map_radar);
		((TextView) findViewById(R.id.radar_title_txt)).setText("地图雷达");
		findViewById(R.id.radar_title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tipsText = (TextView) findViewById(R.id.map_radar_tips);

		// The static location service may not exist yet, so a null service is treated like having
		// no fix.
		BDLocation last = MainActivity.locateService == null ? null : MainActivity.locateService.getLastLocation();
		// Degrees become integer microdegrees for GeoPoint, e.g. 37.687 becomes 37687000.
		center = last != null ? new GeoPoint((int) (last.getLatitude() * 1E6), (int) (last.getLongitude() * 1E6))
				: SysConfig.getMapCenter();
		// Integer division gives whole kilometres: 5000 / 1000 = 5.
		tipsText.setText("正在扫描周边" + RADIUS / 1000 + "公里……");

		for (int i = 0; i < TYPES.length; i++) {
			// A final copy of the loop index, so each click and callback refers to its own kind.
			final int index = i;
			((TextView) findViewById(NAME_IDS[i])).setText(NAMES[i]);
			((TextView) findViewById(NO_IDS[i])).setText("…");
			findViewById(ITEM_IDS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoItemPage(TYPES[index], center, RADIUS);
				}
			});
			getItemDataCount(TYPES[i], center, RADIUS, DATA_COUNT, new CallBackOnGetData() {
				@Override
				public void onFinish(int resultRadar, List<GeoPoint> resultPOI) {
					showItem(index, resultRadar);
					showPoints(resultPOI);
				}
			});
		}
	}

	private void showItem(int index, int count) {
		((TextView) findViewById(NO_IDS[index])).setText(count + "");
		// After the first result arrives, the scanning message becomes the plain range.
		tipsText.setText("周边" + RADIUS / 1000 + "公里内");
	}

	/** 每个点按其相对中心的方位与距离画在雷达盘上，盘的半径即雷达半径 */
	private void showPoints(List<GeoPoint> points) {
		FrameLayout panel = (FrameLayout) findViewById(R.id.map_radar_panel);
		// The panel's half-size is the pixel radius that stands for RADIUS metres.
		double r = Math.min(panel.getWidth(), panel.getHeight()) / 2.0;
		// Each marker is 8 dp square, converted to pixels with the screen density.
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		for (GeoPoint p : points) {
			// Scales metres to pixels: 2500 m with RADIUS 5000 and r = 300 px gives 150 px from
			// the centre.
			double d = DistanceUtil.getDistance(center, p) / RADIUS * r;
			// Bearing from north toward east via atan2(east, north). The longitude difference is
			// multiplied by cos(latitude) because a degree of longitude shrinks away from the
			// equator.
			double bearing = Math.atan2((p.getLongitudeE6() - center.getLongitudeE6())
					* Math.cos(Math.toRadians(center.getLatitudeE6() / 1E6)), p.getLatitudeE6() - center.getLatitudeE6());
			View marker = new View(this);
			marker.setBackgroundColor(Color.RED);
			// Screen y grows downward, so north (bearing 0) gives a negative y; a point due east
			// (bearing π/2) gets x = d and y = 0.
			marker.setTranslationX((float) (d * Math.sin(bearing)));
			marker.setTranslationY((float) (-d * Math.cos(bearing)));
			// Gravity.CENTER places each marker at the panel centre, and the translation then
			// moves it into position.
			panel.addView(marker, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
		}
	}

	@Override
	protected void onDestroy() {
		for (int type : TYPES) {
			stopGetItemDataCount(type);
		}
		super.onDestroy();
	}

	/**
	 * Returns -1 for a type not in TYPES; callers index arrays with the result directly.
	 */
	private static int indexOf(int type) {
		for (int i = 0; i < TYPES.length; i++) {
			if (TYPES[i] == type) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void getItemDataCount(int type, GeoPoint centerPoint, double radius, int dataCount,
			CallBackOnGetData callBackOnGetData) {
		int i = indexOf(type);
		tasks[i] = new NearBySearchAsyTask.LoadNearbyPOINumsAndData(callBackOnGetData);
		// The query takes string arguments in this order: type, radius in whole metres, maximum
		// count, latitude ×1E6, longitude ×1E6.
		tasks[i].execute(type + "", (int) radius + "", dataCount + "", centerPoint.getLatitudeE6() + "",
				centerPoint.getLongitudeE6() + "");
	}

	@Override
	public void gotoItemPage(int type, GeoPoint centerPoint, double radius) {
		int i = indexOf(type);
		Intent intent = new Intent(this, NearBySearchActivity.class);
		// The search item carries the kind's display name and nearby-search key; the title extra
		// key is spelled "titieName".
		intent.putExtra("key", new GeneralSearchFragment.SearchItem(null, NAMES[i], SKEYS[i]));
		intent.putExtra("titieName", NAMES[i]);
		intent.putExtra("type", type + "");
		intent.putExtra("radius", (int) radius);
		startActivity(intent);
	}

	@Override
	public void stopGetItemDataCount(int type) {
		int i = indexOf(type);
		if (tasks[i] != null) {
			// cancel(true) also interrupts a query that is already running; kinds never started
			// are skipped.
			tasks[i].cancel(true);
		}
	}
}
