/*
 * Holds process-wide settings in static fields: the chosen and located city, the theme colour,
 * report subtypes, the title and numeric parameters from the server. iniServerSysconfig saves a
 * new parameter set to SP_SYSCONFIG and applies it, and initinalize reapplies whatever was saved
 * there the same way. The server URL, the map center and the data versions are read from
 * SharedPreferences on each call.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import cn.com.pelrara.publicinspect_jinzhong.PublicInspectApp;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

/**
 * 系统配置: 当前城市、服务器地址、服务器下发的系统参数和各数据的版本号.
 */
public class SysConfig {

	/** 服务器下发的系统参数保存在此SharedPreferences文件中 */
	private static final String SP_SYSCONFIG = "SP_SYSCONFIG";
	/** 城市列表、系统参数的版本号 */
	private static final String SP_VERSION = "SP_VERSION";

	/** 轮询回复消息的间隔(秒), 服务器参数pollInterval */
	public static int POLL_SERVICE_TIME = 300;

	/**
	 * Shown after the app name in the about dialog.
	 */
	public static String curAPKVersion = "";

	/** 是否正在加载服务器的城市配置 */
	public static boolean isPelraraData = false;

	public static List<ChooseCityActivity.CityBo> supportedCityList;

	/** 当前主题颜色(颜色资源id) */
	public static int themeColor = ThemeUtils.themeColorArr[1][0];

	/** 上报类型的子类型 */
	public static List<List<String>> Sub_Types;
	public static List<Map<String, String>> subTypes;
	public static String mainTypeId = "";
	public static String mainTypeName = "";

	/** 上传图片大小上限(KB), 服务器参数photoLimitSize */
	private static int photoLimitSize = 500;

	/**
	 * Null or empty makes getTitle fall back to the app name.
	 */
	private static String title;
	private static String nowcitycode = "";
	private static String nowcityName = "";
	private static String nowLocateCitycode = "";
	private static String nowLocateCityName = "";

	/** 服务器参数mapCenterLatitude/mapCenterLongitude(微度), 未保存城市位置时的地图中心 */
	private static int mapCenterLatitude = 37687000;
	/**
	 * Default center before any server value; replaced only by a parseable mapCenterLongitude.
	 */
	private static int mapCenterLongitude = 112752000;

	/**
	 * 数据来自本地数据库(离线)还是服务器: 本版本从服务器取数据.
	 */
	public static boolean isDBdata() {
		return false;
	}

	// The Jinzhong edition (package *_jinzhong): LoginStateReceiver picks city 3005 and PoiGridViewActivity searches c=3005.
	public static boolean isForOther() {
		return true;
	}

	/**
	 * 加载保存的服务器系统参数.
	 */
	public static boolean initinalize() {
		SharedPreferences sp = PublicInspectApp.getInstance().getSharedPreferences(SP_SYSCONFIG,
				Context.MODE_PRIVATE);
		// Loads every saved entry into a fresh HashMap; applySysconfig only looks up its four
		// names and ignores the rest.
		applySysconfig(new HashMap<String, String>((Map<String, String>) sp.getAll()));
		return true;
	}

	/**
	 * 保存并应用服务器下发的系统参数.
	 */
	public static void iniServerSysconfig(Map<String, String> map) {
		// A null map leaves both the stored and the in-memory values unchanged.
		if (map == null) {
			return;
		}
		SharedPreferences.Editor editor = PublicInspectApp.getInstance()
				.getSharedPreferences(SP_SYSCONFIG, Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			// Pairs with a null key or value are not stored, but the full map still goes to
			// applySysconfig.
			if (entry.getKey() != null && entry.getValue() != null) {
				editor.putString(entry.getKey(), entry.getValue());
			}
		}
		// commit writes synchronously before the values are applied.
		editor.commit();
		applySysconfig(map);
	}

	private static void applySysconfig(Map<String, String> map) {
		// Each parameter keeps its current value when missing or unparseable, e.g. pollInterval
		// "60" sets 60 seconds while "abc" leaves the prior value, initially 300.
		POLL_SERVICE_TIME = TypeConvert.parseInt(map.get("pollInterval"), POLL_SERVICE_TIME);
		photoLimitSize = TypeConvert.parseInt(map.get("photoLimitSize"), photoLimitSize);
		mapCenterLatitude = TypeConvert.parseInt(map.get("mapCenterLatitude"), mapCenterLatitude);
		mapCenterLongitude = TypeConvert.parseInt(map.get("mapCenterLongitude"), mapCenterLongitude);
	}

	public static String getVerByKey(String key) {
		// Unknown keys give an empty version string.
		return SharedPrefTool.getValue(SP_VERSION, key, "");
	}

	public static void setVer(String key, String version) {
		SharedPrefTool.setValue(SP_VERSION, key, version);
	}

	/**
	 * 服务器地址: 设置"setting"/"server_url", 未设置时用字符串资源server_url.
	 */
	public static String getServerURL() {
		Context context = PublicInspectApp.getInstance();
		String url = context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString(
				"server_url", null);
		// An empty saved URL counts as unset and falls back to the server_url resource.
		if (url == null || url.length() == 0) {
			url = context.getString(R.string.server_url);
		}
		return url;
	}

	public static String getTitle() {
		if (title == null || title.length() == 0) {
			return PublicInspectApp.getInstance().getString(R.string.app_name);
		}
		return title;
	}

	public static void setTitle(String value) {
		title = value;
	}

	public static String getNowcitycode() {
		return nowcitycode;
	}

	public static void setNowcitycode(String value) {
		nowcitycode = value;
	}

	public static String getNowcityName() {
		return nowcityName;
	}

	public static void setNowcityName(String value) {
		nowcityName = value;
	}

	public static String getNowLocateCitycode() {
		return nowLocateCitycode;
	}

	public static void setNowLocateCitycode(String value) {
		nowLocateCitycode = value;
	}

	public static String getNowLocateCityName() {
		return nowLocateCityName;
	}

	public static void setNowLocateCityName(String value) {
		nowLocateCityName = value;
	}

	/**
	 * 上级城市编码: 所选区县所在的定位城市.
	 */
	public static String getNowSeniorCityCode() {
		// Maps null to empty, so this never returns null.
		return nowLocateCitycode == null ? "" : nowLocateCitycode;
	}

	/**
	 * 地图中心: 所选城市的位置(市政府), 其次定位城市的位置, 都没有时为服务器配置的中心.
	 */
	public static GeoPoint getMapCenter() {
		// Missing or unparseable coordinates parse to 0, and 0 marks a coordinate as unset.
		int lat = TypeConvert.parseInt(SharedPrefTool.getValue("SP_CHOOSED_CITY", "CHOOSED_CITY_LATITUDE", ""), 0);
		int lng = TypeConvert.parseInt(SharedPrefTool.getValue("SP_CHOOSED_CITY", "CHOOSED_CITY_LONGITUDE", ""), 0);
		// Either coordinate being 0 rejects the pair, so a city with only a latitude saved falls
		// through to the next source.
		if (lat == 0 || lng == 0) {
			lat = TypeConvert.parseInt(SharedPrefTool.getValue("SP_LOCATE_CITY", "LOCATE_CITY_LATITUDE", ""), 0);
			lng = TypeConvert.parseInt(SharedPrefTool.getValue("SP_LOCATE_CITY", "LOCATE_CITY_LONGITUDE", ""), 0);
		}
		// Final fallback: server mapCenterLatitude/Longitude or the built-in defaults.
		if (lat == 0 || lng == 0) {
			lat = mapCenterLatitude;
			lng = mapCenterLongitude;
		}
		// GeoPoint takes latitude then longitude as integers.
		return new GeoPoint(lat, lng);
	}

	public static int getPhotoLimitSize() {
		return photoLimitSize;
	}
}
