/*
 * Fetches service categories and service providers from the server. Both public fetch methods
 * build the same XML request through request, changing only the function name. Each sends the
 * request via DataAccessFacade and returns the named business-object list from the result. A
 * nonzero error code is logged and returned as null, so callers must handle null as well as an
 * empty list. The String overload of getServerTypeList only converts lastId before it delegates.
 */
package cn.com.pelrara.publicinspect_jinzhong.serverprovider;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;

import java.util.List;

/**
 * 常用服务的服务器数据
 */
public class ServerDAO {
	private static final String TAG = "[ServerDAO]";

	/**
	 * 服务分类。mainTypeID 大于0时为该大类的小类，否则为各大类
	 * 
	 * @param lastId 只取编号大于它的分类
	 * @param pageSize 条数，0 为全部
	 */
	public static List<ServerTypeBO> getServerTypeList(String lastId, int pageSize, int mainTypeID, int subTypeID) {
		return getServerTypeList(TypeConvert.parseInt(lastId, 0), pageSize, mainTypeID, subTypeID);
	}

	@SuppressWarnings("unchecked")
	public static List<ServerTypeBO> getServerTypeList(int lastId, int pageSize, int mainTypeID, int subTypeID) {
		CommonResult result = DataAccessFacade.getInstance().requestServer(
				request("getServerTypeList", lastId, pageSize, mainTypeID, subTypeID));
		// Any nonzero code counts as failure, not just negative ones; the warning includes the
		// code.
		if (result.getErrorCode() != 0) {
			Logger.warn(TAG, "获取服务分类失败:" + result.getErrorCode());
			return null;
		}
		return result.getBoList("ServerTypeBO");
	}

	/** 某小类的服务商，编号大于lastId，最多pageSize条 */
	@SuppressWarnings("unchecked")
	public static List<ServerBO> getServerList(int lastId, int pageSize, int mainTypeID, int subTypeID) {
		CommonResult result = DataAccessFacade.getInstance().requestServer(
				request("getServerList", lastId, pageSize, mainTypeID, subTypeID));
		if (result.getErrorCode() != 0) {
			Logger.warn(TAG, "获取服务商失败:" + result.getErrorCode());
			return null;
		}
		return result.getBoList("ServerBO");
	}

	/**
	 * Every request carries all four parameters, zeros included. For example, getServerList with
	 * lastId 10 and pageSize 10 yields <lastId>10</lastId><pageSize>10</pageSize> and then both
	 * type ids inside <params>.
	 */
	private static String request(String function, int lastId, int pageSize, int mainTypeID, int subTypeID) {
		StringBuilder sb = new StringBuilder();
		// The declaration names gb2312 as the encoding; the builder itself only produces a Java
		// string.
		sb.append("<?xml version='1.0' encoding='gb2312'?>");
		sb.append("<request>");
		sb.append("<function name='").append(function).append("'/>");
		sb.append("<params>");
		sb.append("<lastId>").append(lastId).append("</lastId>");
		sb.append("<pageSize>").append(pageSize).append("</pageSize>");
		sb.append("<mainTypeID>").append(mainTypeID).append("</mainTypeID>");
		sb.append("<subTypeID>").append(subTypeID).append("</subTypeID>");
		sb.append("</params>");
		sb.append("</request>");
		return sb.toString();
	}
}
