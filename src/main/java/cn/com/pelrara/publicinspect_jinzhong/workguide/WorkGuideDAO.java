/*
 * Builds a gb2312 XML request for the getWorkGuideTypeList function, sends it through the shared
 * DataAccessFacade and returns the result's WorkGuideTypeBO list. Callers must handle a null
 * return as well as an empty list.
 */
package cn.com.pelrara.publicinspect_jinzhong.workguide;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;

import java.util.List;

/**
 * 办事指南的服务器数据
 */
public class WorkGuideDAO {

	/**
	 * 办事指南列表
	 * 
	 * @param searchKey 名称或内容中的关键字，空为全部
	 * @param lastId 只取编号大于它的指南
	 * @param pageSize 条数，0 为全部
	 * @param typeId 保留，传0
	 */
	@SuppressWarnings("unchecked")
	public static List<WorkGuideTypeBO> getWorkGuideTypeList(String searchKey, int lastId, int pageSize, int typeId) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version='1.0' encoding='gb2312'?>");
		sb.append("<request>");
		sb.append("<function name='getWorkGuideTypeList'/>");
		sb.append("<params>");
		// A null key is sent as an empty element. Any other key is escaped so its characters
		// cannot break the XML.
		sb.append("<searchKey>").append(searchKey == null ? "" : escapeXml(searchKey)).append("</searchKey>");
		sb.append("<lastId>").append(lastId).append("</lastId>");
		sb.append("<pageSize>").append(pageSize).append("</pageSize>");
		sb.append("</params>");
		sb.append("</request>");
		CommonResult result = DataAccessFacade.getInstance().requestServer(sb.toString());
		// Only an error code of 0 counts as success; any other code is logged and returned as
		// null.
		if (result.getErrorCode() != 0) {
			Logger.warn("[WorkGuideDAO]", "获取办事指南失败:" + result.getErrorCode());
			return null;
		}
		return result.getBoList("WorkGuideTypeBO");
	}

	private static String escapeXml(String s) {
		// & is replaced first so that the & in later entities is not escaped again: "a<b" becomes
		// "a&lt;b", not "a&amp;lt;b".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("'", "&apos;").replace("\"", "&quot;");
	}
}
