/*
 * Robolectric tests that drive the app's map screens end to end, with a StubServer started before
 * each test and stopped after it. Taps and presses go through the root view as real touch events,
 * so a widget that is hidden, covered or off screen fails instead of being clicked. Expected
 * values come from the server's seeded records, filtered by type and distance, or from the same
 * L-shaped distance sum the route screens are checked against. Tests that need the device to move
 * write the fix into the "setting" preferences first and then ask for a new location.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.radar.MapRadarActivity;
import cn.com.pelrara.publicinspect_jinzhong.report.ChooseLocActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;
import stubserver.StubServer;
import testsupport.AppStart;

/** Location, layer map, route planning, map picking, POI marking, nearby search, radar, nearby tab, parks, each run from the start. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {
	/**
	 * Replaced by a new server before each test, so records added in one test, as the radar test
	 * does, do not reach the next.
	 */
	private StubServer server;
	/**
	 * Set only as a side effect of openMap; backClosesTheMapServiceAndParkMaps relies on it to
	 * open the park map in the same app run.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		// Runs before every test, so each test starts the app against a fresh server.
		server = AppStart.startServer();
	}

	@After
	public void tearDown() {
		AppStart.stopServer();
	}

	/** The discover tab's common-query row "地图服务" opens the map screen. */
	private MyMapActivity openMap() {
		// Stores the started main activity in the field as well as reading its discover tab,
		// because later steps reuse that activity.
		ViewGroup blocks = DiscoverTabTest.discover(main = AppStart.startToMain());
		// Row index 2 of the "常用查询" block, counted from zero, is the map-service row.
		DiscoverTabTest.clickRow(DiscoverTabTest.block(blocks, "常用查询"), 2);
		MyMapActivity map = AppStart.follow(MyMapActivity.class);
		assertNotNull(map);
		return map;
	}

	/** Touches the map at the point: a press of pressMs (a tap, or a long press from 500 ms). */
	static void touch(MapView mapView, GeoPoint p, long pressMs) {
		// Microdegrees per pixel, taking 256-pixel tiles that span 360 degrees at zoom 0 and halve
		// with each zoom level. At zoom 15 this is 360E6 / (256 * 32768), about 42.9, so a point
		// 4290 units east of the centre lands about 100 px right of the middle.
		double d = 360E6 / (256 * Math.pow(2, mapView.getZoomLevel()));
		// A view that has not been laid out reports 0, and without the 480 fallback every point
		// would be placed around pixel 0.
		int w = mapView.getWidth() > 0 ? mapView.getWidth() : 480;
		int h = mapView.getHeight() > 0 ? mapView.getHeight() : 480;
		float x = (float) (w / 2.0 + (p.getLongitudeE6() - mapView.getMapCenter().getLongitudeE6()) / d);
		// Screen y grows downward while latitude grows northward, hence the minus sign. Both axes
		// use the same scale d.
		float y = (float) (h / 2.0 - (p.getLatitudeE6() - mapView.getMapCenter().getLatitudeE6()) / d);
		android.graphics.Rect seen = new android.graphics.Rect();
		// The point is checked against the map's local visible rectangle because x and y are still
		// relative to the map view, not to the window.
		assertTrue(mapView.isShown() && mapView.getLocalVisibleRect(seen) && seen.contains((int) x, (int) y));
		int[] at = new int[2];
		mapView.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		// The window offset is added here so the event is hit-tested by the whole view tree, as a
		// finger would be.
		mapView.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x + at[0], y + at[1], 0));
		// Only the gap between the down and up times sets the press length. Both events carry the
		// same coordinates, so no drag is seen.
		mapView.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + pressMs, MotionEvent.ACTION_UP, x + at[0], y + at[1], 0));
		// Lets the handlers posted by the touch run before the caller asserts on popups or the map
		// centre.
		AppStart.idle();
	}

	/**
	 * Returns the first PoiOverlay in drawing order, or null while none has been added. Callers
	 * poll for the null case to end.
	 */
	static PoiOverlay poiOverlay(MapView mapView) {
		for (Overlay o : mapView.getOverlays()) {
			if (o instanceof PoiOverlay) {
				return (PoiOverlay) o;
			}
		}
		return null;
	}

	@Test
	public void locateServiceKeepsTheFixAndStoresOnlyTheFirst() {
		// Starting the app yields the first fix, which is written to the SP_LOCATE_CITY
		// preferences as a string of microdegrees.
		AppStart.startToMain();
		LocateService service = MainActivity.locateService;
		assertEquals(37.687124, service.getLastLocation().getLatitude(), 1e-9);
		assertEquals("37687124", SharedPrefTool.getValue("SP_LOCATE_CITY", "LOCATE_CITY_LATITUDE", ""));
		assertEquals("238", SharedPrefTool.getValue("SP_LOCATE_CITY", "LOCATE_CITY_CODE", ""));

		// Writes the next fix the app will report, as the 37.7 assertion below shows.
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
				.putString("locate_latitude", "37.7").putString("locate_longitude", "112.76").commit();
		service.requestLocation();
		AppStart.idle();
		assertEquals(37.7, service.getLastLocation().getLatitude(), 1e-9);
		// The stored latitude stays at the first fix even after a newer fix arrives.
		assertEquals("37687124", SharedPrefTool.getValue("SP_LOCATE_CITY", "LOCATE_CITY_LATITUDE", ""));
		boolean sent = false;
		// All broadcasts since the app started are scanned and the results OR-ed, so a single
		// success broadcast that carries a "city" extra is enough.
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			sent |= "cn.com.pelrara.publicinspect_jinzhong.generalsearch.locateService.locate_success".equals(i.getAction())
					&& i.getSerializableExtra("city") != null;
		}
		assertTrue(sent);
	}

	@Test
	public void layerMapListsPlacesNearestFirstAndTheServerLayer() {
		MyMapActivity map = openMap();
		// Each layer button reopens the map screen, so the activity is followed again on every
		// pass rather than reusing map.
		for (int layer : new int[] { R.id.layer_cesuo, R.id.layer_part }) {
			click(map.findViewById(layer));
			final MyMapActivity m = AppStart.follow(MyMapActivity.class);
			// the server's layer goes on the map after the nearby search's result
			assertTrue(AppStart.idleUntil(() -> poiOverlay(m.mapView) != null
					&& m.mapView.getOverlays().contains(MyMapActivity.getPublicPoiOverlay(m)), 8000));
			// Items of the nearby search, checked pairwise to be in non-decreasing distance from
			// the map centre. With three items at 120, 300 and 300 m the check passes; with 300
			// then 120 it fails.
			List<OverlayItem> items = poiOverlay(m.mapView).getAllItem();
			assertTrue(items.size() >= 2);
			GeoPoint c = m.mapView.getMapCenter();
			for (int i = 1; i < items.size(); i++) {
				assertTrue(DistanceUtil.getDistance(c, items.get(i - 1).getPoint()) <= DistanceUtil.getDistance(c, items.get(i).getPoint()));
			}
			// The server tags its records "Toilet" for the toilet layer and "Stop" for the other
			// button.
			String layerName = layer == R.id.layer_cesuo ? "Toilet" : "Stop";
			// the layer's places around me, not its far ones
			int ofLayer = 0;
			for (java.util.Map<String, String> p : server.records("pois")) {
				ofLayer += layerName.equals(p.get("layer")) ? 1 : 0;
			}
			// Strictly fewer markers than the seeded records of that layer proves the far ones
			// were filtered out. This needs at least one seeded record of the layer outside the
			// search area.
			assertTrue(MyMapActivity.getPublicPoiOverlay(m).getAllItem().size() < ofLayer);
			for (Object item : MyMapActivity.getPublicPoiOverlay(m).getAllItem()) {
				OverlayItem o = (OverlayItem) item;
				boolean seeded = false;
				for (java.util.Map<String, String> p : server.records("pois")) {
					seeded |= layerName.equals(p.get("layer")) && p.get("POIName").equals(o.getTitle());
				}
				assertTrue(o.getTitle(), seeded);
			}
			// a tap on the nearest place shows it in the popup
			touch(m.mapView, items.get(0).getPoint(), 50);
			assertEquals(items.get(0).getTitle(), ((TextView) m.findViewById(R.id.tv_popupmap_name)).getText().toString());
			// and a tap on the layer's marker shows that place
			OverlayItem layerItem = (OverlayItem) MyMapActivity.getPublicPoiOverlay(m).getItem(0);
			touch(m.mapView, layerItem.getPoint(), 50);
			assertEquals(layerItem.getTitle(), ((TextView) m.findViewById(R.id.tv_popupmap_name)).getText().toString());
			// Only the second layer's pass goes on to route planning, so the toilet layer's popup
			// is never routed from here.
			if (layer == R.id.layer_part) {
				// "路线规划" from the popup: a driving route from my location to the place
				m.findViewById(R.id.routeDesign).performClick();
				assertEquals(routeTo(layerItem.getPoint()), routeText());
			}
		}
	}

	/** The distance that the next RouteMapActivity shows, once its route has come. */
	static String routeText() {
		// Follows the route screen opened by the last click, then waits up to 5 s for the route
		// result to fill the distance text.
		TextView distance = (TextView) AppStart.follow(RouteMapActivity.class).findViewById(R.id.walkRoute_distance_text);
		assertTrue(AppStart.idleUntil(() -> distance.getText().length() > 0, 5000));
		return distance.getText().toString();
	}

	/** The stand-in's driving distance from my location to the place: along my latitude, then north or south. */
	static String routeTo(GeoPoint to) {
		// The route starts from the device's first fix in microdegrees. The turn point keeps that
		// latitude and takes the target's longitude, giving an east-west leg and then a
		// north-south leg.
		GeoPoint me = new GeoPoint(37687124, 112752893), turn = new GeoPoint(me.getLatitudeE6(), to.getLongitudeE6());
		// Each leg is rounded on its own before adding. Legs of 120.4 m and 80.6 m give 120 + 81 =
		// 201, so the text is "总距离:201米", which a single rounding of 201.0 would also give, but
		// 120.5 + 80.5 would not.
		return "总距离:" + (Math.round(DistanceUtil.getDistance(me, turn)) + Math.round(DistanceUtil.getDistance(turn, to))) + "米";
	}

	/**
	 * On 找找公厕, a map-search place tapped after a layer place is the one that 路线规划 routes to.
	 * The layer place, tapped again after that, is shown in the popup and routed to.
	 */
	@Test
	public void routeGoesToTheMapSearchPlaceTappedAfterALayerPlace() {
		// Opens the map and presses the toilet layer button, tapped through the window.
		click(openMap().findViewById(R.id.layer_cesuo));
		MyMapActivity m = AppStart.follow(MyMapActivity.class);
		assertTrue(AppStart.idleUntil(() -> poiOverlay(m.mapView) != null
				&& m.mapView.getOverlays().contains(MyMapActivity.getPublicPoiOverlay(m)), 8000));
		OverlayItem layerPlace = (OverlayItem) MyMapActivity.getPublicPoiOverlay(m).getItem(0);
		// The layer marker is tapped first, so the popup and the route target must then switch to
		// the search place tapped second.
		touch(m.mapView, layerPlace.getPoint(), 50);
		OverlayItem place = poiOverlay(m.mapView).getAllItem().get(0);
		touch(m.mapView, place.getPoint(), 50);
		assertEquals(place.getTitle(), ((TextView) m.findViewById(R.id.tv_popupmap_name)).getText().toString());
		click(m.findViewById(R.id.routeDesign));
		assertEquals(routeTo(place.getPoint()), routeText());
		// back on the map, the layer place again
		touch(m.mapView, layerPlace.getPoint(), 50);
		assertEquals(layerPlace.getTitle(), ((TextView) m.findViewById(R.id.tv_popupmap_name)).getText().toString());
		click(m.findViewById(R.id.routeDesign));
		assertEquals(routeTo(layerPlace.getPoint()), routeText());
	}

	/** The title's 返回 closes the 地图服务 map and the park map. */
	@Test
	public void backClosesTheMapServiceAndParkMaps() {
		MyMapActivity map = openMap();
		click(map.findViewById(R.id.btn));
		assertTrue(map.isFinishing());
		// Clears the activity stack left by the map so the park flow starts from the main screen
		// again.
		AppStart.finishActivities();
		// Uses the main field that openMap set.
		MapActivity park = openPark(main);
		click(park.findViewById(R.id.btn));
		assertTrue(park.isFinishing());
	}

	/** 定位 on the park map moves it to the fix that then comes. */
	@Test
	public void locateMovesTheParkMapToTheNewFix() {
		MapActivity park = openPark(AppStart.startToMain());
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
				.putString("locate_latitude", "37.68").putString("locate_longitude", "112.75").commit();
		click(park.findViewById(R.id.mapLocation));
		// The fix in degrees becomes microdegrees on the map, 37.68 giving 37680000, within one
		// unit.
		assertEquals(37680000, park.mapView.getMapCenter().getLatitudeE6(), 1);
		assertEquals(112750000, park.mapView.getMapCenter().getLongitudeE6(), 1);
	}

	@Test
	public void locateAndZoomButtonsMoveTheMap() {
		MyMapActivity map = openMap();
		// a long press elsewhere moves the map there; 定位 brings it back to the device's fix
		touch(map.mapView, new GeoPoint(37693000, 112757000), 800);
		// A tolerance of 50 microdegrees allows for rounding the point to whole pixels in touch,
		// about one pixel at 43 microdegrees a pixel (zoom 15).
		assertEquals(37693000, map.mapView.getMapCenter().getLatitudeE6(), 50);
		click(map.findViewById(R.id.mapLocation));
		assertEquals(37687124, map.mapView.getMapCenter().getLatitudeE6(), 1);
		assertEquals(112752893, map.mapView.getMapCenter().getLongitudeE6(), 1);
		float zoom = map.mapView.getZoomLevel();
		click(map.findViewById(R.id.zoomInBtn));
		// Each zoom button must change the level by exactly one step, with no tolerance.
		assertEquals(zoom + 1, map.mapView.getZoomLevel(), 0);
		click(map.findViewById(R.id.zoomOutBtn));
		assertEquals(zoom, map.mapView.getZoomLevel(), 0);
	}

	/** A tap on the middle of v through its window, so a hidden, covered or off-screen view fails. */
	public static void click(android.view.View v) {
		// Here x and y are window coordinates, so they are checked against the global visible
		// rectangle, unlike touch, which works in map-local coordinates.
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		android.graphics.Rect seen = new android.graphics.Rect();
		assertTrue(v.isShown() && v.getGlobalVisibleRect(seen) && seen.contains((int) x, (int) y));
		long t = SystemClock.uptimeMillis();
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The fixed 50 ms press always gives a tap and never a long press.
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		AppStart.idle();
	}

	@Test
	public void routeFromTypedPlaceToPickedPointIsSteppedThrough() {
		MyMapActivity map = openMap();
		map.findViewById(R.id.routeText).performClick();
		RouteSearchActivity_new search = AppStart.follow(RouteSearchActivity_new.class);
		((EditText) search.findViewById(R.id.routeSearch_position_start)).setText("晋中宾馆");
		// The end field takes focus before the start field's map button is pressed. The picked
		// point later fills the end field, as checked below, so the focused field is the one
		// filled.
		search.findViewById(R.id.routeSearch_position_end).requestFocus();
		search.findViewById(R.id.routeSearch_btn_map_startPosition).performClick();
		// Robolectric records the for-result launch instead of starting it, so the picker is built
		// by hand from that intent and setup() brings it to the resumed state.
		Intent pickIntent = shadowOf(search).getNextStartedActivityForResult().intent;
		ChooseLocActivity pick = org.robolectric.Robolectric.buildActivity(ChooseLocActivity.class, pickIntent).setup().get();
		AppStart.idle();
		GeoPoint end = new GeoPoint(37693500, 112757000);
		// A long press on the picker map chooses the point and fills in its address.
		touch(pick.mapView, end, 800);
		String address = ((TextView) pick.findViewById(R.id.choose_location_map_addr)).getText().toString();
		assertTrue(address, address.endsWith("顺城街"));
		pick.findViewById(R.id.choose_location_map_confirm_btn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		Intent result = shadowOf(pick).getResultIntent();
		assertEquals("顺城街", result.getStringExtra("street"));
		// Delivers the picker's result to the search screen as its activity result.
		shadowOf(search).receiveResult(pickIntent, Activity.RESULT_OK, result);
		assertEquals("地图上选定", ((EditText) search.findViewById(R.id.routeSearch_position_end)).getText().toString());

		search.findViewById(R.id.routeSearch_btn_query).performClick();
		RouteMapActivity route = AppStart.follow(RouteMapActivity.class);
		TextView distance = (TextView) route.findViewById(R.id.walkRoute_distance_text);
		assertTrue(AppStart.idleUntil(() -> distance.getText().length() > 0, 5000));
		// The point the route is expected to start from for the typed start place.
		GeoPoint start = new GeoPoint(37686700, 112749100);
		// The extras are in degrees under the keys "latitude" and "longtitude". Multiplying by 1E6
		// and casting truncates toward zero.
		GeoPoint picked = new GeoPoint((int) (result.getDoubleExtra("latitude", 0) * 1E6),
				(int) (result.getDoubleExtra("longtitude", 0) * 1E6));
		GeoPoint turn = new GeoPoint(start.getLatitudeE6(), picked.getLongitudeE6());
		// The same two rounded legs as routeTo, but starting from the typed place instead of the
		// device's fix.
		long metres = Math.round(DistanceUtil.getDistance(start, turn)) + Math.round(DistanceUtil.getDistance(turn, picked));
		assertEquals("总距离:" + metres + "米", distance.getText().toString());

		// next goes through the steps to the end, then wraps to the start; previous from the start wraps to the end
		TextView step = (TextView) route.findViewById(R.id.walkRoute_step_content);
		android.view.View next = route.findViewById(R.id.map_routeline_img_step_forward);
		android.view.View prev = route.findViewById(R.id.map_routeline_img_step_backward);
		// Index 0 to n-1 are the route's steps, index n is the end, and next from the end wraps to
		// the start.
		int n = RouteMapActivity.getRoute2(route).getNumSteps();
		for (int i = 0; i < n; i++) {
			route.nodeClick(next);
			assertEquals(RouteMapActivity.getRoute2(route).getStep(i).getContent(), step.getText().toString());
		}
		route.nodeClick(next);
		assertEquals("终点", step.getText().toString());
		// The current-step index equals the number of steps once the end is shown.
		assertEquals(n, RouteMapActivity.getCurrentStep(route));
		route.nodeClick(next);
		assertEquals("起点", step.getText().toString());
		// Pressing previous from the start wraps around to the end, back at index n.
		route.nodeClick(prev);
		assertEquals("终点", step.getText().toString());
		assertEquals(n, RouteMapActivity.getCurrentStep(route));

		// after a move, 定位 brings the map to the new fix
		moveStandIn("37.68", "112.75");
		click(route.findViewById(R.id.mapLocation));
		assertEquals(37680000, route.mapView.getMapCenter().getLatitudeE6(), 1);
		assertEquals(112750000, route.mapView.getMapCenter().getLongitudeE6(), 1);

		// navigation: no Baidu Maps app here, so the install prompt comes up
		route.findViewById(R.id.walkRoute_go_back).performClick();
		assertNotNull(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void unknownTypedPlaceShowsNotFound() {
		MyMapActivity map = openMap();
		map.findViewById(R.id.routeText).performClick();
		RouteSearchActivity_new search = AppStart.follow(RouteSearchActivity_new.class);
		((EditText) search.findViewById(R.id.routeSearch_position_start)).setText("晋中宾馆");
		((EditText) search.findViewById(R.id.routeSearch_position_end)).setText("没有这个地方");
		search.findViewById(R.id.routeSearch_btn_query).performClick();
		// The route screen opens even for an unknown place, and the failure appears only as a
		// toast.
		AppStart.follow(RouteMapActivity.class);
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nearbySearchListsSeededPoisAroundTheLocation() {
		ViewGroup blocks = DiscoverTabTest.discover(AppStart.startToMain());
		android.view.View nearby = DiscoverTabTest.block(blocks, "附近信息");
		nearby.findViewById(R.id.generalsearch_typeinfo).performClick();
		NearBySearchActivity all = AppStart.follow(NearBySearchActivity.class);
		ListView list = (ListView) all.findViewById(R.id.map_result_list);
		// The number of seeded records of types 1, 2 and 3 within the screen's RADIUS of the fix.
		// The list must reach exactly that count within 8 s.
		int expected = DiscoverTabTest.seeded(server, NearBySearchActivity.RADIUS, "1", "2", "3");
		assertTrue(AppStart.idleUntil(() -> list.getAdapter().getCount() == expected, 8000));

		// A wait only, and its result is not asserted: row 0's count label stops ending in "（0）"
		// once its search has returned.
		AppStart.idleUntil(() -> !DiscoverTabTest.rows(nearby).get(0).endsWith("（0）"), 5000);
		DiscoverTabTest.clickRow(nearby, 0);
		NearBySearchActivity cases = AppStart.follow(NearBySearchActivity.class);
		ListView caseList = (ListView) cases.findViewById(R.id.map_result_list);
		// The cases row covers types 1 and 2, a subset of the first list's types.
		int seededCases = DiscoverTabTest.seeded(server, NearBySearchActivity.RADIUS, "1", "2");
		assertTrue(AppStart.idleUntil(() -> caseList.getAdapter().getCount() == seededCases, 8000));
		assertTrue(caseList.getAdapter() instanceof NearbyCaseAdaptor);

		// the category map: the offices around me, then the cases when that category is chosen
		all.findViewById(R.id.pull_img).performClick();
		SwitchActivity sw = AppStart.follow(SwitchActivity.class);
		int offices = DiscoverTabTest.seeded(server, NearBySearchActivity.RADIUS, "3");
		// The category map starts with the type 3 records as overlay items.
		assertTrue(AppStart.idleUntil(() -> switchItems(sw) == offices, 8000));
		ListView categories = (ListView) sw.findViewById(R.id.map_result_list);
		// Choosing list position 1 switches the overlay to the cases, which must then match the
		// types 1 and 2 count.
		categories.performItemClick(null, 1, 1);
		assertTrue(AppStart.idleUntil(() -> switchItems(sw) == seededCases, 8000));
		// after a move, 定位 brings the category map to the new fix
		moveStandIn("37.68", "112.75");
		click(sw.findViewById(R.id.mapLocation));
		assertEquals(37680000, sw.mapView.getMapCenter().getLatitudeE6(), 1);
		assertEquals(112750000, sw.mapView.getMapCenter().getLongitudeE6(), 1);
	}

	/** Moves the location stand-in's fix (degrees). */
	static void moveStandIn(String latitude, String longitude) {
		// The same preference keys the location tests write, in degrees as strings. Call this
		// before requesting a new fix.
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
				.putString("locate_latitude", latitude).putString("locate_longitude", longitude).commit();
	}

	/**
	 * Counts the items of the first SwitchItemOverlay. It returns -1 when there is none, which
	 * never equals a count, so polling keeps waiting.
	 */
	static int switchItems(SwitchActivity sw) {
		for (Overlay o : sw.mapView.getOverlays()) {
			if (o instanceof cn.com.pelrara.publicinspect.SwitchItemOverlay) {
				return ((cn.com.pelrara.publicinspect.SwitchItemOverlay) o).getAllItem().size();
			}
		}
		return -1;
	}

	@Test
	public void reportPicksANearbyPlaceAndGetsItsAddress() {
		// Logs in with this number before opening the first grid entry's report screen.
		MainActivity main = cn.com.pelrara.publicinspect_jinzhong.report.ReportTest.startLoggedIn("13800000009");
		cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity report = cn.com.pelrara.publicinspect_jinzhong.report.ReportTest
				.openFromGrid(main, 0);
		report.findViewById(R.id.locatinText).performClick();
		report.findViewById(R.id.chooseLocationButton).performClick();
		Intent pickIntent = shadowOf(report).getNextStartedActivityForResult().intent;
		ChooseLocActivity pick = org.robolectric.Robolectric.buildActivity(ChooseLocActivity.class, pickIntent).setup().get();
		// the nearby places come from the location service's search, keyword by keyword
		ListView places = (ListView) pick.findViewById(R.id.choose_location_listview);
		// Waits for the location service's keyword-by-keyword search to finish, up to 20 s, since
		// the list is complete only after that.
		assertTrue(AppStart.idleUntil(() -> !MainActivity.locateService.isLocateSearch, 20000));
		assertEquals("我的当前位置", ((com.baidu.mapapi.search.MKPoiInfo) places.getAdapter().getItem(0)).name);
		com.baidu.mapapi.search.MKPoiInfo place = (com.baidu.mapapi.search.MKPoiInfo) places.getAdapter().getItem(1);
		// The first real place must lie within 1000 m of the fix. Row 0 is the current-position
		// entry, not a search result.
		assertTrue(DistanceUtil.getDistance(place.pt, new GeoPoint(37687124, 112752893)) <= 1000);
		places.performItemClick(null, 1, 1);
		AppStart.idle();
		pick.findViewById(R.id.choose_location_map_confirm_btn).performClick();
		Intent result = shadowOf(pick).getResultIntent();
		// The result latitude in degrees must equal the place's microdegrees divided by 1E6.
		assertEquals(place.pt.getLatitudeE6() / 1E6, result.getDoubleExtra("latitude", 0), 1e-9);
		shadowOf(report).receiveResult(pickIntent, Activity.RESULT_OK, result);
		String address = ((TextView) report.findViewById(R.id.locatinText)).getText().toString();
		assertEquals(result.getStringExtra("addressDesc"), address);
		// The address shown is the result's addressDesc, which must begin with the province, city
		// and district prefix and end with the street.
		assertTrue(address, address.startsWith("山西省晋中市榆次区") && address.endsWith(result.getStringExtra("street")));
	}

	@Test
	public void locatedOutsideTheChosenCitySearchesTheCityCentre() {
		// the device reports a fix in another city (Taiyuan, code 176) than the chosen one (Jinzhong, 238)
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
				.putString("locate_latitude", "37.8705").putString("locate_longitude", "112.5489")
				.putString("locate_city", "太原市").putString("locate_city_code", "176").commit();
		AppStart.startToMain();
		assertEquals("176", SharedPrefTool.getValue("SP_LOCATE_CITY", "LOCATE_CITY_CODE", ""));
		// The chosen city's position is stored later, asynchronously, so the test waits up to 5 s
		// for it to appear before comparing.
		assertTrue(AppStart.idleUntil(() -> SharedPrefTool.getValue("SP_CHOOSED_CITY", "CHOOSED_CITY_LATITUDE", "").length() > 0, 5000));
		assertEquals("37687124", SharedPrefTool.getValue("SP_CHOOSED_CITY", "CHOOSED_CITY_LATITUDE", ""));
		assertTrue(SharedPrefTool.getValue("SP_CHOOSED_CITY", "CHOOSED_CITY_ADDR", "").startsWith("山西省晋中市"));
	}

	@Test
	public void poiMarkingNamesThePressedPointAfterTheNearestPlace() {
		// the city's home grid entry of type 22 (兴趣点)
		cn.com.pelrara.publicinspect_jinzhong.poi.ChoosePoiActivity poi = openFromHomeGrid(AppStart.startToMain(), "兴趣点",
				cn.com.pelrara.publicinspect_jinzhong.poi.ChoosePoiActivity.class);
		// A long press names the point after the nearest place and opens a naming dialog.
		touch(poi.mapView, new GeoPoint(37686800, 112749000), 800);
		assertEquals("山西省晋中市榆次区迎宾街晋中宾馆附近", ((TextView) poi.findViewById(
				R.id.pelrara_map_apiadapter_poi_simple_info_location_new)).getText().toString());
		// the point is added under the name typed into the dialog
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.first)).setText("晋中宾馆东门");
		click(dialog.findViewById(R.id.dialog_positivebutton));
		java.util.List<?> pois = cn.com.pelrara.publicinspect_jinzhong.poi.ChoosePoiActivity.getPois(poi);
		// A new point is appended, so the last entry of the list is the one just named.
		assertEquals("晋中宾馆东门", ((cn.com.pelrara.publicinspect_jinzhong.data.PublicPOIBO) pois.get(pois.size() - 1)).getPOIName());
	}

	@Test
	public void radarCountsSeededPoisAroundTheLocation() {
		// a case of my own some 6 km north, outside the radar's 5 km
		java.util.Map<String, String> far = new java.util.HashMap<String, String>(server.records("pois").get(0));
		far.put("id", "99");
		far.put("type", "1");
		far.put("latitude", "37740000");
		server.add("pois", far);
		// the city's home block home_radar (地图雷达)
		AppStart.startToMain().findViewById(R.id.home_fragment_report_layout5).performClick();
		MapRadarActivity radar = AppStart.follow(MapRadarActivity.class);
		int[] ids = { R.id.map_radar_item_no0, R.id.map_radar_item_no1, R.id.map_radar_item_no2 };
		// Parallel to ids: counter i must equal the seeded records of types[i] within 5000 m.
		String[][] types = { { "1" }, { "3" }, { "0" } };
		for (int i = 0; i < ids.length; i++) {
			TextView no = (TextView) radar.findViewById(ids[i]);
			String expected = DiscoverTabTest.seeded(server, 5000, types[i]) + "";
			// The expected count is fixed before polling, so the lambda captures an effectively
			// final value.
			assertTrue(no.getText().toString(), AppStart.idleUntil(() -> expected.equals(no.getText().toString()), 10000));
		}
		// one marker a point, placed by its offset east and north of me (the board's edge is 5 km away)
		ViewGroup panel = (ViewGroup) radar.findViewById(R.id.map_radar_panel);
		// Lets the panel lay out its markers before its size and the markers' positions are read.
		AppStart.idle();
		// The radar board's radius in pixels is half the panel's shorter side, and 5000 m maps
		// onto it.
		double r = Math.min(panel.getWidth(), panel.getHeight()) / 2.0;
		GeoPoint me = new GeoPoint(37687124, 112752893);
		int n = 0;
		for (java.util.Map<String, String> p : server.records("pois")) {
			int lat = Integer.parseInt(p.get("latitude")), lon = Integer.parseInt(p.get("longitude"));
			// Only types 0, 1 and 3 are drawn, the same types as the three counters.
			if (DistanceUtil.getDistance(me, new GeoPoint(lat, lon)) <= 5000 && "013".contains(p.get("type"))) {
				n++;
				// The east-west offset is the distance along the fix's latitude, scaled so that
				// 5000 m equals r. On a 400 by 400 panel, r is 200, so a point 2500 m east sits at
				// x = +100 and one 1000 m south sits at y = +40, putting the marker's centre at
				// (300, 240).
				double x = Math.signum(lon - me.getLongitudeE6()) * DistanceUtil.getDistance(me, new GeoPoint(me.getLatitudeE6(), lon)) / 5000 * r;
				double y = Math.signum(me.getLatitudeE6() - lat) * DistanceUtil.getDistance(me, new GeoPoint(lat, me.getLongitudeE6())) / 5000 * r;
				boolean drawn = false;
				// Markers start at child index 2. Each must be centred within 1.5 px of its
				// expected spot.
				for (int i = 2; i < panel.getChildCount(); i++) {
					android.view.View mk = panel.getChildAt(i);
					drawn |= Math.abs(mk.getX() + mk.getWidth() / 2.0 - panel.getWidth() / 2.0 - x) < 1.5
							&& Math.abs(mk.getY() + mk.getHeight() / 2.0 - panel.getHeight() / 2.0 - y) < 1.5;
				}
				assertTrue(p.get("POIName"), drawn);
			}
		}
		// No extra markers beyond the in-range points of those types.
		assertEquals(n, panel.getChildCount() - 2);
		// 城管案件 lists what the radar counted
		click(radar.findViewById(R.id.map_radar_item0));
		NearBySearchActivity cases = AppStart.follow(NearBySearchActivity.class);
		assertEquals("城管案件", ((TextView) cases.findViewById(R.id.title)).getText().toString());
		android.widget.ListView list = (android.widget.ListView) cases.findViewById(R.id.map_result_list);
		String count = ((TextView) radar.findViewById(ids[0])).getText().toString();
		// A wait only. The assertion that follows repeats the comparison so a mismatch fails with
		// both counts.
		AppStart.idleUntil(() -> count.equals("" + list.getAdapter().getCount()), 8000);
		assertEquals(count, "" + list.getAdapter().getCount());
	}

	@Test
	public void homeGridNearbyServicesOpensAMapSearchNearMe() {
		cn.com.pelrara.publicinspect_jinzhong.poi.PoiGridViewActivity poi = openFromHomeGrid(AppStart.startToMain(), "周边查询",
				cn.com.pelrara.publicinspect_jinzhong.poi.PoiGridViewActivity.class);
		android.widget.GridView items = (android.widget.GridView) poi.findViewById(R.id.poi_view);
		items.performItemClick(null, 0, 0);
		Intent view = shadowOf(poi).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Longitude comes first in this call. The intent must carry the fix's converted x and y as
		// the nb_x and nb_y parameters.
		java.util.Map<String, Double> mc = cn.com.pelrara.publicinspect_jinzhong.util.BaiDu.convertLL2MC(112.752893, 37.687124);
		assertTrue(view.getDataString(), view.getDataString().contains("nb_x=" + mc.get("x") + "&nb_y=" + mc.get("y")));
	}

	@Test
	public void nearbyTabOpensItsLinksInAWebPage() {
		MainActivity main = AppStart.startToMain();
		// the city config's entry 21 (附近) shows the nearby fragment
		assertTrue(main.switchTab(MainActivity.getBtnPos(21)));
		assertTrue(AppStart.idleUntil(() -> main.findViewById(R.id.nearby_gridlist_container) != null, 5000));
		android.widget.GridView grid = (android.widget.GridView) main.findViewById(R.id.nearby_gridlist_container);
		// The adapter builds a fresh view for position 1 and the test clicks that view's container
		// directly, not an on-screen child.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.fragment_nearby_grid_item_container).performClick();
		cn.com.pelrara.publicinspect_jinzhong.classification.WebViewActivity web = AppStart.follow(
				cn.com.pelrara.publicinspect_jinzhong.classification.WebViewActivity.class);
		assertEquals("美食", ((TextView) web.findViewById(R.id.webview_title)).getText().toString());
		assertEquals("http://m.dianping.com/shoplist/134/r/11326/c/10/s/s_-1",
				shadowOf((android.webkit.WebView) web.findViewById(R.id.webview_page)).getLastLoadedUrl());
	}

	@Test
	public void parkFromTheParkListIsCentredOnTheMap() {
		MapActivity map = openPark(AppStart.startToMain());
		java.util.Map<String, String> park = server.records("parks").get(1);
		// Record 1 is the row clicked in openPark. coordinateY is the latitude and coordinateX the
		// longitude, both in degrees.
		assertEquals(Double.parseDouble(park.get("coordinateY")) * 1E6, map.mapView.getMapCenter().getLatitudeE6(), 1);
		assertEquals(Double.parseDouble(park.get("coordinateX")) * 1E6, map.mapView.getMapCenter().getLongitudeE6(), 1);
	}

	/** The city config's entry 18 (停车场), then the second park's map. */
	private MapActivity openPark(MainActivity main) {
		// Points the park list at this test's server before the list screen is opened.
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
				.putString("park_url", server.getBaseUrl() + "/MobileServer/public/getParks?userID=1").commit();
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.tabBar);
		// The tab bar's last child is the tab holding the service entries.
		click(bar.getChildAt(bar.getChildCount() - 1));
		scrollAndClick(main, (View) main.findViewById(R.id.rightaLayout).getParent(), main.findViewById(MainActivity.getBtnPos(18)));
		cn.com.pelrara.publicinspect_jinzhong.service.ParkListActivity parks = AppStart.follow(
				cn.com.pelrara.publicinspect_jinzhong.service.ParkListActivity.class);
		ListView list = cn.com.pelrara.publicinspect_jinzhong.service.ParkListActivity.getListView(parks);
		// Waits for at least two rows, because the second row is the one opened.
		assertTrue(AppStart.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 5000));
		AppStart.idle();
		// getChildAt indexes the rows currently laid out, so index 1 is the second record only
		// while the list is scrolled to the top.
		click(list.getChildAt(1).findViewById(R.id.m_view));
		return AppStart.follow(MapActivity.class);
	}

	/** Drags the scroller up until v is wholly on screen, then taps v. */
	public static void scrollAndClick(MainActivity main, View scroller, View v) {
		android.graphics.Rect seen = new android.graphics.Rect();
		// At most five drags. If v is still not wholly visible after them, click's visibility
		// assertion fails.
		for (int i = 0; i < 5 && !(v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight()); i++) {
			cn.com.pelrara.publicinspect_jinzhong.start.StartTest.touch(main, scroller, 0.9f, 0.1f);
		}
		click(v);
	}

	/** Taps the home grid's entry with this name and follows to the screen it opens. */
	static <T extends Activity> T openFromHomeGrid(MainActivity main, String name, Class<T> cls) {
		android.widget.GridView grid = (android.widget.GridView) main.findViewById(R.id.home_fragment_layout_grid);
		assertTrue(AppStart.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 5000));
		// With no break, the last matching grid position wins when several entries share the name.
		int pos = -1;
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (hasText(grid.getAdapter().getView(i, null, grid), name)) {
				pos = i;
			}
		}
		grid.performItemClick(null, pos, 0);
		return AppStart.follow(cls);
	}

	/**
	 * Searches depth-first and needs an exact, whole-text match on some TextView inside v.
	 */
	static boolean hasText(android.view.View v, String text) {
		if (v instanceof TextView) {
			return text.equals(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (hasText(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
