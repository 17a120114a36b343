/*
 * Stand-in for the Baidu map SDK's MKPoiInfo (the SDK can't be had here): one place.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
	public String name;
	public String address;
	public GeoPoint pt;
	public int ePoiType;
	public String uid;
	public boolean hasCaterDetails;

	@Override
	public String toString() {
		return name + " " + address + " " + pt;
	}
}
