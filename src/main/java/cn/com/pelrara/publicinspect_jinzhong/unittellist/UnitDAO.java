/*
 * Fetches one page of department phone entries: getUnitList builds an XML request from the last id
 * and the search key, sends it through DataAccessFacade, and returns the reply's UnitBO items,
 * with null standing for a missing or non-zero-error reply.
 */
package cn.com.pelrara.publicinspect_jinzhong.unittellist;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;

import java.util.List;

public class UnitDAO {

	/**
	 * 部门电话列表：ID大于lastId的一页，按名称、部门或电话包含key过滤。
	 * 
	 * @return 请求失败时返回null
	 */
	@SuppressWarnings("unchecked")
	public static List<UnitBO> getUnitList(int lastId, String key) {
		// The key is escaped so that characters such as & and < stay text inside the searchKey
		// element, and a null key becomes an empty search term.
		String postStr = "<?xml version='1.0' encoding='gb2312'?><request><function name='getUnitList'/><params><lastId>"
				+ lastId + "</lastId><searchKey>" + escapeXml(key == null ? "" : key)
				+ "</searchKey></params></request>";
		CommonResult result = DataAccessFacade.getInstance().requestServer(postStr);
		if (result == null || result.getErrorCode() != 0) {
			Logger.error("[UnitDAO]", "getUnitList 获取失败:" + result);
			return null;
		}
		return result.getBoList("UnitBO");
	}

	private static String escapeXml(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
