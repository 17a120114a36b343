/*
 * Stand-in for the Baidu map SDK's event codes (the SDK can't be had here).
 */
package com.baidu.mapapi.search;

public class MKEvent {
	public static final int ERROR_RESULT_NOT_FOUND = 100;
	/** The start or end of a route could not be told apart (ambiguous address). */
	public static final int ERROR_ROUTE_ADDR = 4;
}
