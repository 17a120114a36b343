/*
 * Part of the stand-in for the Baidu map search service (a server that can't be had here):
 * the small table of places and streets it answers from. The answers are computed from these
 * rows and the points a search gives (keyword match, distance, nearest street).
 */
package com.baidu.mapapi.search;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

final class PlaceBook {
	static final String PROVINCE = "山西省";

	/** name | kind | city | district | street | latitude | longitude */
	private static final String PLACES = """
			晋中市人民政府|市政府 政府|晋中市|榆次区|迎宾街|37.687124|112.752893
			榆次区人民政府|区政府 政府|晋中市|榆次区|顺城街|37.693210|112.738420
			迎宾广场公厕|公厕 厕所|晋中市|榆次区|迎宾街|37.688050|112.755010
			顺城街公厕|公厕 厕所|晋中市|榆次区|顺城街|37.692400|112.741300
			锦纶路公厕|公厕 厕所|晋中市|榆次区|锦纶路|37.680300|112.746800
			汇通路公厕|公厕 厕所|晋中市|榆次区|汇通路|37.699800|112.760200
			迎宾广场停车场|停车场|晋中市|榆次区|迎宾街|37.686300|112.754200
			晋中市第一人民医院停车场|停车场|晋中市|榆次区|顺城街|37.694100|112.744900
			汇通路停车场|停车场|晋中市|榆次区|汇通路|37.699100|112.758600
			晋中学院|学校 大学|晋中市|榆次区|文华街|37.676500|112.763900
			榆次第一中学|学校 中学|晋中市|榆次区|顺城街|37.691600|112.736700
			新建路小学|学校 小学|晋中市|榆次区|新建路|37.683900|112.748300
			晋中市第一人民医院|医院|晋中市|榆次区|顺城街|37.694800|112.745600
			晋中市中医院|医院|晋中市|榆次区|锦纶路|37.681200|112.743900
			榆次区人民医院|医院|晋中市|榆次区|新建路|37.685400|112.735800
			中国银行晋中分行|银行|晋中市|榆次区|迎宾街|37.688900|112.750400
			中国工商银行榆次支行|银行|晋中市|榆次区|汇通路|37.697200|112.756100
			锦纶小区|小区|晋中市|榆次区|锦纶路|37.679100|112.749600
			迎宾花园|小区|晋中市|榆次区|迎宾街|37.689600|112.758700
			晋中汽车站|公交站 车站|晋中市|榆次区|汇通路|37.701300|112.752300
			晋中宾馆|酒店 宾馆|晋中市|榆次区|迎宾街|37.686700|112.749100
			太原市人民政府|市政府 政府|太原市|杏花岭区|府西街|37.870500|112.548900
			""";

	/** street | city | district | latitude | longitude (points along the street) */
	private static final String STREETS = """
			迎宾街|晋中市|榆次区|37.687500|112.740000
			迎宾街|晋中市|榆次区|37.687500|112.750000
			迎宾街|晋中市|榆次区|37.687500|112.760000
			顺城街|晋中市|榆次区|37.693500|112.735000
			顺城街|晋中市|榆次区|37.693500|112.745000
			顺城街|晋中市|榆次区|37.693500|112.755000
			汇通路|晋中市|榆次区|37.700000|112.750000
			汇通路|晋中市|榆次区|37.700000|112.760000
			锦纶路|晋中市|榆次区|37.680500|112.740000
			锦纶路|晋中市|榆次区|37.680500|112.750000
			新建路|晋中市|榆次区|37.675000|112.748000
			新建路|晋中市|榆次区|37.685000|112.748000
			新建路|晋中市|榆次区|37.695000|112.748000
			文华街|晋中市|榆次区|37.676000|112.760000
			文华街|晋中市|榆次区|37.676000|112.770000
			府西街|太原市|杏花岭区|37.870500|112.545000
			""";

	static final class Place {
		final String name, kind, city, district, street;
		final GeoPoint pt;

		Place(String[] f) {
			name = f[0];
			kind = f[1];
			city = f[2];
			district = f[3];
			street = f[4];
			pt = point(f[5], f[6]);
		}

		boolean matches(String key) {
			if (key == null || key.trim().length() == 0) {
				return false;
			}
			key = key.trim();
			if (name.contains(key)) {
				return true;
			}
			for (String k : kind.split(" ")) {
				if (k.contains(key) || key.contains(k)) {
					return true;
				}
			}
			return false;
		}

		MKPoiInfo toPoi() {
			MKPoiInfo info = new MKPoiInfo();
			info.name = name;
			info.address = PROVINCE + city + district + street;
			info.pt = pt;
			info.ePoiType = 0;
			info.uid = Integer.toHexString((name + pt).hashCode());
			return info;
		}
	}

	static final class Street {
		final String name, city, district;
		final GeoPoint pt;

		Street(String[] f) {
			name = f[0];
			city = f[1];
			district = f[2];
			pt = point(f[3], f[4]);
		}
	}

	static final List<Place> places = new ArrayList<Place>();
	static final List<Street> streets = new ArrayList<Street>();

	static {
		for (String line : PLACES.split("\n")) {
			if (line.trim().length() > 0) {
				places.add(new Place(line.trim().split("\\|")));
			}
		}
		for (String line : STREETS.split("\n")) {
			if (line.trim().length() > 0) {
				streets.add(new Street(line.trim().split("\\|")));
			}
		}
	}

	private static GeoPoint point(String lat, String lon) {
		return new GeoPoint((int) Math.round(Double.parseDouble(lat) * 1E6),
				(int) Math.round(Double.parseDouble(lon) * 1E6));
	}

	/** Whether the place lies in the named city ("晋中" or "晋中市"); an empty name means any city. */
	static boolean inCity(Place p, String city) {
		if (city == null || city.trim().length() == 0) {
			return true;
		}
		return p.city.contains(city.trim().replace("市", ""));
	}

	static Street nearestStreet(GeoPoint pt) {
		Street best = null;
		double bestDist = Double.MAX_VALUE;
		for (Street s : streets) {
			double d = DistanceUtil.getDistance(pt, s.pt);
			if (d < bestDist) {
				bestDist = d;
				best = s;
			}
		}
		return best;
	}

	/** The place of that exact name, else the only place whose name contains it, else null. */
	static Place byName(String name) {
		if (name == null || name.trim().length() == 0) {
			return null;
		}
		Place found = null;
		for (Place p : places) {
			if (p.name.equals(name.trim())) {
				return p;
			}
			if (p.name.contains(name.trim())) {
				if (found != null) {
					return null;
				}
				found = p;
			}
		}
		return found;
	}

	/**
	 * 0 when the node has a point or names one place; MKEvent.ERROR_ROUTE_ADDR when its name fits
	 * several places; MKEvent.ERROR_RESULT_NOT_FOUND when it names none or is empty.
	 */
	static int resolveState(MKPlanNode node) {
		if (node == null) {
			return MKEvent.ERROR_RESULT_NOT_FOUND;
		}
		if (node.pt != null || byName(node.name) != null) {
			return 0;
		}
		if (node.name != null && node.name.trim().length() > 0) {
			for (Place p : places) {
				if (p.name.contains(node.name.trim())) {
					return MKEvent.ERROR_ROUTE_ADDR;
				}
			}
		}
		return MKEvent.ERROR_RESULT_NOT_FOUND;
	}
}
