/*
 * Stand-in for the Baidu map SDK's MKSearch, the client of a search server that can't be had
 * here. It answers from the stand-in's table of places and streets (PlaceBook), asynchronously
 * on the main thread through the registered MKSearchListener:
 * - nearby search: places matching the keyword within the radius, nearest first, paged;
 * - in-city search: places of the city matching the keyword;
 * - reverse geocoding: the nearest street and the places within 1000 m of the point;
 * - driving search: a route over the two ends (a node without a point is looked up by name:
 *   no such place gives ERROR_RESULT_NOT_FOUND, several give 4, "ambiguous"), with its turn
 *   point, steps and length computed from the points.
 */
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MKSearch {
	private static final int REVERSE_GEOCODE_RADIUS = 1000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;
	private int pageCapacity = 10;
	private List<MKPoiInfo> lastResult = new ArrayList<MKPoiInfo>();

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public void setPoiPageCapacity(int capacity) {
		if (capacity > 0) {
			pageCapacity = capacity;
		}
	}

	public int poiSearchNearBy(String key, final GeoPoint pt, int radius) {
		if (pt == null) {
			return -1;
		}
		List<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		for (PlaceBook.Place p : PlaceBook.places) {
			if (p.matches(key) && DistanceUtil.getDistance(pt, p.pt) <= radius) {
				found.add(p.toPoi());
			}
		}
		Collections.sort(found, new Comparator<MKPoiInfo>() {
			@Override
			public int compare(MKPoiInfo a, MKPoiInfo b) {
				return Double.compare(DistanceUtil.getDistance(pt, a.pt), DistanceUtil.getDistance(pt, b.pt));
			}
		});
		lastResult = found;
		return goToPoiPage(0);
	}

	public int poiSearchInCity(String city, String key) {
		List<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		for (PlaceBook.Place p : PlaceBook.places) {
			if (PlaceBook.inCity(p, city) && p.matches(key)) {
				found.add(p.toPoi());
			}
		}
		lastResult = found;
		return goToPoiPage(0);
	}

	/** Delivers page index of the last POI search; returns -1 for a page past the end. */
	public int goToPoiPage(int index) {
		final List<MKPoiInfo> all = lastResult;
		int pages = (all.size() + pageCapacity - 1) / pageCapacity;
		if (all.isEmpty()) {
			deliverPoi(null, MKEvent.ERROR_RESULT_NOT_FOUND);
			return 0;
		}
		if (index < 0 || index >= pages) {
			return -1;
		}
		ArrayList<MKPoiInfo> page = new ArrayList<MKPoiInfo>(
				all.subList(index * pageCapacity, Math.min(all.size(), (index + 1) * pageCapacity)));
		deliverPoi(new MKPoiResult(page), 0);
		return 0;
	}

	private void deliverPoi(final MKPoiResult result, final int error) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result, 0, error);
				}
			}
		});
	}

	public int reverseGeocode(final GeoPoint pt) {
		if (pt == null) {
			return -1;
		}
		final MKAddrInfo info = new MKAddrInfo();
		info.type = MKAddrInfo.MK_REVERSEGEOCODE;
		info.geoPt = pt;
		PlaceBook.Street street = PlaceBook.nearestStreet(pt);
		MKGeocoderAddressComponent c = new MKGeocoderAddressComponent();
		c.province = PlaceBook.PROVINCE;
		c.city = street.city;
		c.district = street.district;
		c.street = street.name;
		info.addressComponents = c;
		info.strAddr = c.province + c.city + c.district + c.street;
		info.poiList = new ArrayList<MKPoiInfo>();
		for (PlaceBook.Place p : PlaceBook.places) {
			if (DistanceUtil.getDistance(pt, p.pt) <= REVERSE_GEOCODE_RADIUS) {
				info.poiList.add(p.toPoi());
			}
		}
		if (info.poiList.isEmpty()) {
			info.poiList = null;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetAddrResult(info, 0);
				}
			}
		});
		return 0;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		int startState = PlaceBook.resolveState(start);
		int endState = PlaceBook.resolveState(end);
		final MKDrivingRouteResult result;
		final int error;
		if (startState != 0 || endState != 0) {
			result = null;
			error = startState != 0 ? startState : endState;
		} else {
			GeoPoint from = resolve(start);
			GeoPoint to = resolve(end);
			result = route(from, to);
			error = 0;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result, error);
				}
			}
		});
		return 0;
	}

	private static GeoPoint resolve(MKPlanNode node) {
		return node.pt != null ? node.pt : PlaceBook.byName(node.name).pt;
	}

	/** East-west first, then north-south: start, the turn point, end. */
	static MKDrivingRouteResult route(GeoPoint from, GeoPoint to) {
		GeoPoint turn = new GeoPoint(from.getLatitudeE6(), to.getLongitudeE6());
		List<MKStep> steps = new ArrayList<MKStep>();
		int distance = 0;
		String lastStreet = null;
		if (!turn.equals(from)) {
			int d = (int) Math.round(DistanceUtil.getDistance(from, turn));
			lastStreet = PlaceBook.nearestStreet(from).name;
			steps.add(new MKStep(from, "从起点出发，沿" + lastStreet + "向"
					+ (to.getLongitudeE6() > from.getLongitudeE6() ? "东" : "西") + "行驶" + d + "米"));
			distance += d;
		}
		if (!turn.equals(to)) {
			int d = (int) Math.round(DistanceUtil.getDistance(turn, to));
			String street = PlaceBook.nearestStreet(turn).name;
			String head = (to.getLatitudeE6() > turn.getLatitudeE6() ? "北" : "南");
			steps.add(new MKStep(turn, (lastStreet == null ? "从起点出发，沿" : "转弯沿") + street + "向" + head
					+ "行驶" + d + "米"));
			distance += d;
		}
		steps.add(new MKStep(to, "到达终点"));
		List<MKRoute> routes = new ArrayList<MKRoute>();
		routes.add(new MKRoute(from, to, steps, distance));
		List<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();
		plans.add(new MKRoutePlan(routes));
		return new MKDrivingRouteResult(plans);
	}

	public int poiDetailSearch(String uid) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiDetailSearchResult(0, 0);
				}
			}
		});
		return 0;
	}
}
