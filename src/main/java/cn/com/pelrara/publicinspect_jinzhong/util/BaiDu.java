/*
 * Projects longitude and latitude onto a sphere-based Mercator plane measured in meters.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 经纬度转墨卡托平面坐标(米), 用于拼接百度地图网页搜索地址.
 */
public class BaiDu {

	private static final double EARTH_HALF_CIRCUMFERENCE = 20037508.34;

	/**
	 * 返回"x"(东西方向)、"y"(南北方向); 经纬度超出范围时返回null.
	 */
	public static Map<String, Double> convertLL2MC(double longitude, double latitude) {
		if (Double.isNaN(longitude) || Double.isNaN(latitude) || Math.abs(longitude) > 180
				|| Math.abs(latitude) >= 90) {
			return null;
		}
		double x = longitude * EARTH_HALF_CIRCUMFERENCE / 180;
		// ln(tan) gives radians; dividing by π/180 turns it into degrees so it scales like x:
		// latitude 0 gives 0, latitude 45 about 5621521.
		double y = Math.log(Math.tan((90 + latitude) * Math.PI / 360)) / (Math.PI / 180);
		y = y * EARTH_HALF_CIRCUMFERENCE / 180;
		Map<String, Double> result = new HashMap<String, Double>();
		result.put("x", x);
		result.put("y", y);
		return result;
	}
}
