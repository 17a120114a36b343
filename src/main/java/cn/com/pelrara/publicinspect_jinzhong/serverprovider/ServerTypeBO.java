/*
 * Describes one service category as a pair of main and subcategory ids and names. It is
 * Serializable so the list activities can pass it to the next screen as an intent extra.
 */
package cn.com.pelrara.publicinspect_jinzhong.serverprovider;

import java.io.Serializable;

/**
 * 常用服务分类：大类及其小类
 */
public class ServerTypeBO implements Serializable {
	private static final long serialVersionUID = 1L;

	private int mainTypeID;
	private String mainTypeName;
	private int subTypeID;
	private String subTypeName;

	public int getMainTypeID() {
		return mainTypeID;
	}

	public String getMainTypeName() {
		return mainTypeName;
	}

	public int getSubTypeID() {
		return subTypeID;
	}

	public String getSubTypeName() {
		return subTypeName;
	}
}
