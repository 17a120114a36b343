/*
 * Stand-in for the Baidu map SDK's exception for a missing or old Baidu Maps app
 * (the SDK can't be had here).
 */
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {
	private static final long serialVersionUID = 1L;

	public BaiduMapAppNotSupportNaviException(String message) {
		super(message);
	}
}
