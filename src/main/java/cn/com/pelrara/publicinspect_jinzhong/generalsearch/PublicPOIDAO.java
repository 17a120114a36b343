/*
 * Reads public points of interest either from the local PublicPOI table or from the server. A
 * local read loads every row of one type, then nearest keeps those within the radius, sorts them
 * by distance and caps the count. toItems wraps the result as map overlay items that keep their
 * source object. The server methods build an XML request, send it through DataAccessFacade and
 * return null on any nonzero error code.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.database.Cursor;

import cn.com.pelrara.publicinspect_jinzhong.data.PublicPOIBO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.dbaccess.DBOpenHelper;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共兴趣点的读取：服务器或本地数据库
 */
public class PublicPOIDAO {
	private static final String TAG = "[PublicPOIDAO]";

	/**
	 * 本地数据库中某类兴趣点在center周边radius米内的个数
	 * 
	 * @param typeSqlLiteral 类型，如 "'机构'"、"'案件'"
	 */
	public static int getPublicPOINumbyType(String typeSqlLiteral, GeoPoint center, int radius) {
		// count 0 disables the cap in nearest, so this counts every point of the type within
		// radius.
		return queryLocal(typeSqlLiteral, center, radius, 0).size();
	}

	/**
	 * 本地数据库中某类兴趣点在center周边radius米内的前count个，由近到远
	 */
	public static List<OverlayItem> getPublicPOIbyType(String typeSqlLiteral, GeoPoint center, int radius, int count) {
		return toItems(queryLocal(typeSqlLiteral, center, radius, count));
	}

	private static List<PublicPOIBO> queryLocal(String typeSqlLiteral, GeoPoint center, int radius, int count) {
		List<PublicPOIBO> list = new ArrayList<PublicPOIBO>();
		// The type is passed as a bound argument, so the single quotes of its SQL literal form are
		// stripped: "'案件'" becomes 案件, and null becomes an empty string.
		String type = typeSqlLiteral == null ? "" : typeSqlLiteral.replace("'", "");
		Cursor cursor = null;
		try {
			cursor = DBOpenHelper.getWritableDatabase().rawQuery(
					"select POIName, address, latitude, longitude from PublicPOI where POIType = ?",
					new String[] { type });
			while (cursor.moveToNext()) {
				PublicPOIBO poi = new PublicPOIBO();
				poi.setPOIName(cursor.getString(0));
				poi.setAddress(cursor.getString(1));
				poi.setLatitude(cursor.getDouble(2));
				poi.setLongitude(cursor.getDouble(3));
				list.add(poi);
			}
		} catch (Exception e) {
			Logger.error(TAG, "读取本地兴趣点失败:" + e.getMessage());
		} finally {
			// The cursor is closed on every path, including after an exception.
			if (cursor != null) {
				cursor.close();
			}
		}
		return nearest(list, center, radius, count);
	}

	/** radius米内的兴趣点，由近到远，count大于0时最多count个 */
	static List<PublicPOIBO> nearest(List<PublicPOIBO> pois, final GeoPoint center, int radius, int count) {
		List<PublicPOIBO> result = new ArrayList<PublicPOIBO>();
		// Without a center no distance can be measured, so the result is empty.
		if (center == null) {
			return result;
		}
		for (PublicPOIBO poi : pois) {
			if (DistanceUtil.getDistance(center, pointOf(poi)) <= radius) {
				result.add(poi);
			}
		}
		java.util.Collections.sort(result, new java.util.Comparator<PublicPOIBO>() {
			@Override
			public int compare(PublicPOIBO a, PublicPOIBO b) {
				return Double.compare(DistanceUtil.getDistance(center, pointOf(a)), DistanceUtil.getDistance(center, pointOf(b)));
			}
		});
		// Example: 12 matches with count 10 return the first 10, while count 0 or a negative count
		// returns all 12; subList is a view backed by result.
		return count > 0 && result.size() > count ? result.subList(0, count) : result;
	}

	static GeoPoint pointOf(PublicPOIBO poi) {
		// The stored latitude and longitude are cast to int, dropping any fraction, and used
		// directly as GeoPoint coordinates.
		return new GeoPoint((int) poi.getLatitude(), (int) poi.getLongitude());
	}

	/** 每个兴趣点一个地图标注，标注标题为名称、内容为地址 */
	static List<OverlayItem> toItems(List<PublicPOIBO> pois) {
		List<OverlayItem> items = new ArrayList<OverlayItem>();
		for (PublicPOIBO poi : pois) {
			items.add(new PoiOverlayItem(poi));
		}
		return items;
	}

	/**
	 * 从服务器获取某类兴趣点，由近到远
	 * 
	 * @param type 类型（0 案件，1 机构，2 公厕，3 停车场）
	 */
	@SuppressWarnings("unchecked")
	public static List<OverlayItem> getPublicPOIbyTypeFromServer(String type, int radius, int count, int latE6, int lonE6) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version='1.0' encoding='gb2312'?>");
		sb.append("<request>");
		sb.append("<function name='getPublicPOIbyType'/>");
		sb.append("<params>");
		sb.append("<type>").append(type).append("</type>");
		sb.append("<radius>").append(radius).append("</radius>");
		sb.append("<count>").append(count).append("</count>");
		sb.append("<latitude>").append(latE6).append("</latitude>");
		sb.append("<longitude>").append(lonE6).append("</longitude>");
		sb.append("</params>");
		sb.append("</request>");
		// requestServer hands back the result directly, so this method blocks its calling thread
		// until the reply is in.
		CommonResult result = DataAccessFacade.getInstance().requestServer(sb.toString());
		// Failure gives null, not an empty list, so callers must test for null.
		if (result.getErrorCode() != 0) {
			Logger.warn(TAG, "获取周边兴趣点失败:" + result.getErrorCode());
			return null;
		}
		return toItems(result.getBoList("PublicPOIBO"));
	}

	/**
	 * 从服务器获取周边各类兴趣点数目 "n0,n1,n2,n3"
	 */
	public static String getPublicPOINumsFromServer(int radius, int latE6, int lonE6) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version='1.0' encoding='gb2312'?>");
		sb.append("<request>");
		sb.append("<function name='getPublicPOINums'/>");
		sb.append("<params>");
		sb.append("<radius>").append(radius).append("</radius>");
		sb.append("<latitude>").append(latE6).append("</latitude>");
		sb.append("<longitude>").append(lonE6).append("</longitude>");
		sb.append("</params>");
		sb.append("</request>");
		CommonResult result = DataAccessFacade.getInstance().requestServer(sb.toString());
		if (result.getErrorCode() != 0) {
			Logger.warn(TAG, "获取周边兴趣点数目失败:" + result.getErrorCode());
			return null;
		}
		// The counts come back as the server's raw result string; nothing is parsed here.
		return result.getResultStr();
	}

	/**
	 * 从服务器获取图层（Stop、Toilet、School、Hospital）在范围内的兴趣点，范围为度
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<PublicPOIBO> getLayersFromServer(String layerName, double minLon, double minLat, double maxLon,
			double maxLat) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version='1.0' encoding='gb2312'?>");
		sb.append("<request>");
		sb.append("<function name='getLayers'/>");
		sb.append("<params>");
		sb.append("<layer>").append(layerName).append("</layer>");
		// Bounds are written in degrees as Java formats doubles.
		sb.append("<minLon>").append(minLon).append("</minLon>");
		sb.append("<minLat>").append(minLat).append("</minLat>");
		sb.append("<maxLon>").append(maxLon).append("</maxLon>");
		sb.append("<maxLat>").append(maxLat).append("</maxLat>");
		sb.append("</params>");
		sb.append("</request>");
		CommonResult result = DataAccessFacade.getInstance().requestServer(sb.toString());
		if (result.getErrorCode() != 0) {
			Logger.warn(TAG, "获取图层失败:" + result.getErrorCode());
			return null;
		}
		// Copied into a new ArrayList to match the declared return type.
		return new ArrayList<PublicPOIBO>(result.getBoList("PublicPOIBO"));
	}

	/** 带兴趣点数据的地图标注 */
	public static class PoiOverlayItem extends OverlayItem {
		private final PublicPOIBO poi;

		public PoiOverlayItem(PublicPOIBO poi) {
			super(pointOf(poi), poi.getPOIName(), poi.getAddress());
			this.poi = poi;
		}

		public PublicPOIBO getPoi() {
			return poi;
		}
	}
}
