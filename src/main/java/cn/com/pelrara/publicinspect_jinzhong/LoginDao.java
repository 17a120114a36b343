/*
 * Builds XML requests for the login/version check and the official-data call, sends them through
 * DataAccessFacade, and reshapes each CommonResult into a HashMap keyed by fixed strings. The
 * supported city list is cached between runs: it is Java-serialized, Base64-encoded and stored as
 * text in shared preferences, and getCachedCityList reverses those steps. login starts a
 * background thread that reloads the saved personal record and logs in with it.
 */
package cn.com.pelrara.publicinspect_jinzhong;

import android.content.Context;
import android.util.Base64;

import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * 登录、版本检测、支持城市列表及官方数据
 */
public class LoginDao {

	/** getLoginRes结果中系统配置的key */
	public static final String SYSCONFIG_MAP = "sysconfigMap";

	/**
	 * Common prefix for every request here: the XML declaration, the request root and the product
	 * element. Callers append the function, the params and the closing tags.
	 */
	private static final String HEAD = "<?xml version='1.0' encoding='gb2312'?><request><product name='11'/>";

	/**
	 * 登录及版本检测(getLoginRes)；结果总含"errorCode"，-999为网络错误
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<String, Object> getLoginRes(String userName, String userPhone, String imei,
			String searchDate, String apkVersion, String sysCfgVer, String cityListVer) {
		// Each parameter goes into its own element, and string concatenation turns a null argument
		// into the text "null".
		String xml = HEAD + "<function name='getLoginRes'/><params><userName>" + userName + "</userName><userPhone>"
				+ userPhone + "</userPhone><IMEI>" + imei + "</IMEI><searchDate>" + searchDate
				+ "</searchDate><apkVersion>" + apkVersion + "</apkVersion><curSysCfgVer>" + sysCfgVer
				+ "</curSysCfgVer><curCityListVer>" + cityListVer + "</curCityListVer></params></request>";
		CommonResult cr = DataAccessFacade.getInstance().requestServer(xml);
		HashMap<String, Object> data = new HashMap<String, Object>();
		// errorCode is stored before the check, so the -999 case returns a map that carries only
		// that code.
		data.put("errorCode", cr.getErrorCode());
		if (cr.getErrorCode() != 0) {
			// Any other non-zero code returns null. Callers therefore see three outcomes: a full
			// map, a map holding only errorCode -999, or null.
			return cr.getErrorCode() == -999 ? data : null;
		}
		data.put("updateList", cr.getBoList("UpdateItemBO"));
		data.put("cityList", cr.getBoList("CityBo"));
		List<HashMap<String, String>> sys = cr.getBoList("SysConfig");
		// Only the first SysConfig row is kept; when there is none, the SYSCONFIG_MAP key is
		// absent rather than mapped to null.
		if (!sys.isEmpty()) {
			data.put(SYSCONFIG_MAP, sys.get(0));
		}
		return data;
	}

	/** 本地缓存的支持城市列表（没有时为空列表） */
	@SuppressWarnings("unchecked")
	public static List<ChooseCityActivity.CityBo> getCachedCityList() {
		// An absent entry yields the empty default and skips deserialization.
		String saved = SharedPrefTool.getValue("SP_CITY_LIST", "CITY_LIST", "");
		try {
			if (saved != null && saved.length() > 0) {
				return (List<ChooseCityActivity.CityBo>) new ObjectInputStream(new ByteArrayInputStream(
						Base64.decode(saved, Base64.NO_WRAP))).readObject();
			}
		} catch (Exception e) {
			// Any failure while decoding or reading is logged, and an empty list is returned
			// instead of null.
			Logger.error("[LoginDao]", "读取缓存城市列表失败", e);
		}
		return new ArrayList<ChooseCityActivity.CityBo>();
	}

	@SuppressWarnings("rawtypes")
	public static boolean saveCityList(List cityList) {
		if (cityList == null) {
			return false;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			// Copying into an ArrayList gives a serializable concrete list whatever implementation
			// was passed. The elements must still be serializable, or the write throws and false
			// is returned.
			out.writeObject(new ArrayList(cityList));
			out.close();
			// NO_WRAP keeps the Base64 text on one line, matching the flag getCachedCityList
			// decodes with.
			SharedPrefTool.setValue("SP_CITY_LIST", "CITY_LIST", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
			return true;
		} catch (Exception e) {
			Logger.error("[LoginDao]", "保存城市列表失败", e);
			return false;
		}
	}

	/**
	 * 获取官方数据(publicLogin)：nCode，oDataList（"1"拨号列表，"2"微博列表，每项"名称,值"），data（新版本）
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<String, Object> publicLogin(String phone, String pwd, String cityCode, String content,
			String officialDataVer) {
		// Every parameter passes through escapeXml, so characters such as & or < become entities;
		// a null parameter stays null and is written as "null".
		String xml = HEAD + "<function name='publicLogin'/><params><cellPhone>" + escapeXml(phone) + "</cellPhone><password>"
				+ escapeXml(pwd) + "</password><cityCode>" + escapeXml(cityCode) + "</cityCode><content>" + escapeXml(content)
				+ "</content><OfficialDataVer>" + escapeXml(officialDataVer) + "</OfficialDataVer></params></request>";
		CommonResult cr = DataAccessFacade.getInstance().requestServer(xml);
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("nCode", cr.getErrorCode());
		if (cr.getErrorCode() != 0) {
			// On failure the map holds only nCode.
			return data;
		}
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		// Rows are grouped by their type value, and each entry is "name,value". For example, a row
		// of type "1" with name A and value B adds "A,B" to the list under "1".
		for (HashMap<String, String> row : (List<HashMap<String, String>>) cr.getBoList("OfficialData")) {
			if (!map.containsKey(row.get("type"))) {
				map.put(row.get("type"), new ArrayList<String>());
			}
			map.get(row.get("type")).add(row.get("name") + "," + row.get("value"));
		}
		List<Map<String, List<String>>> oDataList = new ArrayList<Map<String, List<String>>>();
		// The grouped map is wrapped as the single element of oDataList.
		oDataList.add(map);
		data.put("oDataList", oDataList);
		// data holds the trimmed error description of the successful response.
		data.put("data", cr.getErrorDesc().trim());
		return data;
	}

	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		// & is replaced first; replacing it later would escape again the & of entities already
		// produced.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;")
				.replace("\"", "&quot;");
	}

	/**
	 * 自动登录：按保存的手机号获取用户信息
	 */
	public static void login(Context context) {
		// Each call runs the query and login on a new thread, so the method returns at once.
		new Thread() {
			@Override
			public void run() {
				InfoPersonalBO bo = new InfoPersonalDAO().queryCurinfoPersonal();
				// Login is attempted only when a saved record has a non-empty phone number.
				if (bo != null && bo.getTelPhone() != null && !"".equals(bo.getTelPhone())) {
					InfoPersonalDAO.userLogin(bo);
				}
			}
		}.start();
	}
}
