/*
 * Stand-in for the Baidu map SDK's route end node (the SDK can't be had here).
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPlanNode {
	public String name;
	public GeoPoint pt;
}
