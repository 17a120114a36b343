/*
 * Fetches per-city string configuration from a server, caches it as DES-encrypted JSON in a file
 * named after the current city code, and answers lookups that fall back to Android string
 * resources. getStringConfig sends the cached version and returns a cached map on failure, "no
 * update" or an empty reply; on a new version it returns the server map and hands saving to
 * UpdateStringRunnable. The cache file is written by saveStringConfigToFile and read back by
 * loadCachedStringConfig and parseStringConfig. getStrByName reads the public StringConfig map,
 * which nothing in this class assigns, and initShouyeStr copies resolved strings into the
 * ShouYeCanstant statics.
 */
package cn.com.pelrara.publicinspect_jinzhong;

import android.content.res.Resources;

import cn.com.pelrara.publicinspect.UpdateStringRunnable;
import cn.com.pelrara.publicinspect_jinzhong.util.DES;
import cn.com.pelrara.publicinspect_jinzhong.util.FileUtil;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * 获取应用内需要的字符串配置信息
 */
public class StringConfigDAO {

	/**
	 * 字符串配置字典，注意：一定要判断map是否包括你要获取的key
	 */
	public static HashMap<String, String> StringConfig = null;

	/**
	 * Filled lazily from the application on the first lookup that misses StringConfig, then
	 * reused.
	 */
	private static Resources resources;

	/**
	 * 获取当前城市编码对应的版本key
	 */
	public static String getVersionKey() {
		return buildVersionKey();
	}

	/**
	 * 保存字符串配置到文件
	 * 
	 * @param data
	 */
	public static boolean saveStringConfig(@SuppressWarnings("rawtypes") HashMap data) {
		// The raw map is passed on unchecked; a non-String key or value throws ClassCastException
		// inside saveStringConfigToFile's try block, so this returns false instead of throwing.
		return saveStringConfigToFile(data);
	}

	/**
	 * 获取最新的字符串配置信息，并保存到文件
	 */
	@SuppressWarnings("unchecked")
	public static final HashMap<String, String> getStringConfig(String strVer) {
		HashMap<String, String> result = null;

		String cacheVersion = "";
		File file = new File(Directory.FILE_CITY_CONFIG + SysConfig.getNowcitycode() + "string.config");
		// The stored version is sent only when the cache file exists, so a deleted file sends an
		// empty StrVer and the server's reply is not tied to a cache that is no longer there.
		if (file.exists()) {
			cacheVersion = SharedPrefTool.getValue(buildVersionKey(), "stringsVersion", "");
		}
		// The strVer argument fills the CityCode element; both values are concatenated into the
		// XML without escaping.
		String srvStr = "<?xml version='1.0' encoding='gb2312'?>" + "<request>" + "<function name='getCityStrConfig'/>"
				+ "<params>" + "<CityCode>" + strVer + "</CityCode>" + "<StrVer>" + cacheVersion + "</StrVer>"
				+ "</params>" + "</request>";
		CommonResult cr = DataAccessFacade.getInstance().requestServer(srvStr);
		// 网络访问失败
		if (cr == null || cr.getErrorCode() != 0) {
			Logger.warn("[StringConfigDAO]", "获取字符串配置信息失败，尝试使用缓存");
			result = loadCachedStringConfig(SysConfig.getNowcitycode());
			if (result == null) {
				Logger.warn("[StringConfigDAO]", "获取缓存字符串配置信息失败，使用默认配置");
				SysConfig.getNowcitycode();
			}
		} else if (cr != null && cr.getErrorCode() == 0 && cr.getErrorDesc().trim().equals("")) {
			// 网络获取成功，但是字符串配置没有任何更新
			Logger.info("[StringConfigDAO]", "字符串配置没有更新，使用缓存");
			result = loadCachedStringConfig(SysConfig.getNowcitycode());
			if (result == null) {
				Logger.warn("[StringConfigDAO]", "获取缓存字符串配置信息失败，使用默认配置");
				SysConfig.getNowcitycode();
			}
		} else {
			// 网络获取成功，并且有更新，保存
			ArrayList<HashMap<String, String>> stringConfigList = (ArrayList<HashMap<String, String>>) cr
					.getBoList("StringConfig");
			if (stringConfigList == null || stringConfigList.size() == 0) {
				// 解析异常
				Logger.info("[StringConfigDAO]", "解析字符串 更新异常，使用缓存");
				result = loadCachedStringConfig(SysConfig.getNowcitycode());
				if (result == null) {
					Logger.warn("[StringConfigDAO]", "获取缓存字符串配置信息失败，使用默认配置");
					SysConfig.getNowcitycode();
				}
			} else {
				// Only the first map of the StringConfig list is used; any further entries are
				// ignored.
				result = stringConfigList.get(0);
				// 保存最新的版本
				String version = cr.getErrorDesc().trim();
				// Saving and recording the version run on the app executor, so this method returns
				// the new map before the cache file is written.
				UpdateStringRunnable updateR = new UpdateStringRunnable(result, version);
				PublicInspectApp.getInstance().getExcutorService().execute(updateR);
			}

		}
		return result;
	}

	/**
	 * 保存字符串配置到文件
	 */
	private static boolean saveStringConfigToFile(HashMap<String, String> stringConfig) {
		// Null or empty input returns false, so an empty map never overwrites an existing cache
		// file.
		if (stringConfig == null || stringConfig.size() == 0) {
			return false;
		}
		String cityCode = SysConfig.getNowcitycode();
		// Produces the shape parseStringConfig expects, e.g. {"a":"b"} becomes
		// {"stringConfig":[{"K":"a","V":"b"}]}.
		JSONStringer js = new JSONStringer();
		try {
			js.object();
			js.key("stringConfig");
			js.array();
			for (Map.Entry<String, String> entry : stringConfig.entrySet()) {
				js.object();
				js.key("K").value(entry.getKey());
				js.key("V").value(entry.getValue());
				js.endObject();
			}
			js.endArray();
			js.endObject();
		} catch (Exception e) {
			Logger.error("[StringConfigDAO]", "字符串配置构造json失败", e);
			return false;
		}

		// DES 加密
		DES des = new DES(1);
		String content;
		try {
			content = des.encrypt(js.toString());
		} catch (Exception e) {
			Logger.error("[StringConfigDAO]", "字符串配置加密失败", e);
			return false;
		}

		// The path is the config directory plus city code plus "string.config", the same name
		// getStringConfig checks and loadCachedStringConfig reads.
		boolean saveOK = FileUtil.saveStrToFile(content, Directory.FILE_CITY_CONFIG.toString() + cityCode
				+ "string.config");
		if (!saveOK) {
			Logger.error("[StringConfigDAO]", "保存字符串配置文件失败");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 加载本地字符串配置文件
	 */
	private static HashMap<String, String> loadCachedStringConfig(String cityCode) {
		HashMap<String, String> result = null;
		DES des = new DES(1);
		try {
			String content = FileUtil.readFileContent(Directory.FILE_CITY_CONFIG + cityCode + "string.config");
			// A missing or empty file leaves result null, which callers treat as "no cache".
			if (content != null && !content.equals("")) {
				result = parseStringConfig(des.decrypt(content));
			}
		} catch (Exception e) {
			Logger.error("[StringConfigDAO]", "读取缓存字符串配置失败，城市编码为" + cityCode, e);
		}
		return result;
	}

	/**
	 * 解析字符串配置文件信息
	 * 
	 * @param content
	 */
	private static HashMap<String, String> parseStringConfig(String content) {
		JSONArray stringConfigArray;
		HashMap<String, String> result = null;

		try {

			JSONObject jb = new JSONObject(content);
			stringConfigArray = jb.getJSONArray("stringConfig");
			// A malformed entry throws JSONException and discards the whole map, so callers get
			// all entries or null, never a partial map.
			result = new HashMap<String, String>();
			for (int i = 0; i < stringConfigArray.length(); i++) {
				JSONObject object = stringConfigArray.getJSONObject(i);
				result.put(object.getString("K"), object.getString("V"));
			}

		} catch (JSONException e) {
			Logger.error("[StringConfigDAO]", "解析城市字符串配置失败" + content, e);
			result = null;
		}

		return result;
	}

	/**
	 * 构造版本key
	 */
	private static final String buildVersionKey() {
		// E.g. city code "abc" gives "stringConfigVersionabc", so each city keeps its own stored
		// version.
		return "stringConfigVersion" + SysConfig.getNowcitycode();
	}

	// 搞初始字符串借口
	public static final String getStrByName(String key, String defaultValue) {
		// Lookup order: a non-null value in StringConfig, then a string resource named by the key,
		// then defaultValue.
		String str = defaultValue;
		if (StringConfig != null) {
			if (StringConfig.get(key) != null) {
				str = StringConfig.get(key);
				return str;
			}
		}

		if (resources == null) {
			resources = PublicInspectApp.getInstance().getResources();
		}
		// The key is used as a resource name in this package; id 0 means no such resource, so
		// defaultValue is kept.
		int id = resources.getIdentifier(key, "string", "cn.com.pelrara.publicinspect_jinzhong");
		if (id != 0) {
			str = resources.getString(id);
		}
		return str;
	}

	// 搞初始字符串借口
	public static final String getStrByName(String key) {
		// With an empty default, a key found in neither StringConfig nor resources resolves to "".
		String str = "";

		return getStrByName(key, str);
	}

	/**
	 * Resolves each value through getStrByName at call time, so calling it before StringConfig is
	 * populated stores resource or empty values that later updates do not refresh.
	 */
	public static void initShouyeStr() {

		ShouYeCanstant.reportHomeType1 = StringConfigDAO.getStrByName("report_home_type1");
		ShouYeCanstant.reportHomeType2 = StringConfigDAO.getStrByName("report_home_type2");
		ShouYeCanstant.reportHomeType3 = StringConfigDAO.getStrByName("report_home_type3");
		ShouYeCanstant.reportType1 = StringConfigDAO.getStrByName("report_type1");
		ShouYeCanstant.reportType2 = StringConfigDAO.getStrByName("report_type2");
		ShouYeCanstant.reportType3 = StringConfigDAO.getStrByName("report_type3");

		ShouYeCanstant.reportHomeHint1 = StringConfigDAO.getStrByName("report_home_hint1");
		ShouYeCanstant.reportHomeHint2 = StringConfigDAO.getStrByName("report_home_hint2");
		ShouYeCanstant.reportHomeHint3 = StringConfigDAO.getStrByName("report_home_hint3");

		ShouYeCanstant.reportHint1 = StringConfigDAO.getStrByName("report_hint1");
		ShouYeCanstant.reportHint2 = StringConfigDAO.getStrByName("report_hint2");
		ShouYeCanstant.reportHint3 = StringConfigDAO.getStrByName("report_hint3");
		SysConfig.setTitle(StringConfigDAO.getStrByName("app_name"));

	}

	/**
	 * Static holders start as "" and keep that value until initShouyeStr assigns them.
	 */
	public static class ShouYeCanstant {

		public static String reportHomeType1 = "";
		public static String reportHomeType2 = "";
		public static String reportHomeType3 = "";

		public static String reportType1 = "";
		public static String reportType2 = "";
		public static String reportType3 = "";

		public static String reportHomeHint1 = "";
		public static String reportHomeHint2 = "";
		public static String reportHomeHint3 = "";

		public static String reportHint1 = "";
		public static String reportHint2 = "";
		public static String reportHint3 = "";

	}

}
