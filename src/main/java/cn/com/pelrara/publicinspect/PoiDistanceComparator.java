/*
 * Comparator that orders MKPoiInfo entries by distance from the decoded point of one reverse
 * geocode result, nearest first; GeoDecodeCallback uses it to pick the closest POI name.
 */
package cn.com.pelrara.publicinspect;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.Comparator;

/**
 * Raw comparator: both arguments are cast to MKPoiInfo, so it only suits lists of that type.
 */
final class PoiDistanceComparator implements Comparator
{
	final GeoDecodeCallback outer;
	final MKAddrInfo addrInfo;
	
	PoiDistanceComparator(GeoDecodeCallback outer, MKAddrInfo addrInfo)
	{
		this.outer = outer;
		this.addrInfo = addrInfo;
	}
	
	/**
	 * Orders POIs by distance to the decoded point, nearest first. Equal distances return 0.
	 */
	@Override
	public int compare(Object o1, Object o2)
	{
		MKPoiInfo p1 = (MKPoiInfo) o1;
		MKPoiInfo p2 = (MKPoiInfo) o2;
		GeoPoint pt1 = p1.pt;
		GeoPoint pt2 = p2.pt;
		// For distances of 30 and 80, Double.compare returns a negative value, so the POI at 30
		// sorts first.
		return Double.compare(DistanceUtil.getDistance(pt1, addrInfo.geoPt), DistanceUtil.getDistance(pt2, addrInfo.geoPt));
	}
}
