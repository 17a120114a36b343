/*
 * Collects multi-keyword POI search results into the service's shared myRes list, with one call
 * per finished keyword. When curIndex reaches the keyword count, it puts the user's own position
 * first and hands the list to the POI adapter. It then clears the multi-search and locate-search
 * flags and broadcasts that the search is finished.
 */
package cn.com.pelrara.publicinspect;

import android.content.Intent;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MySearchListener;

import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

public final class MultiPoiSearchCallback implements
		MySearchListener.MutiPoiSearchCaller {
	final LocateService service;
	final String[] keywords;

	public MultiPoiSearchCallback(LocateService service, String[] keywords) {
		this.service = service;
		this.keywords = keywords;
	}

	public final void onfinish(List<MKPoiInfo> result, int curIndex) {
		// The lock serializes this append with any other code that synchronizes on myRes; the
		// final assembly below runs outside it.
		synchronized (this.service.myRes) {
			if (result != null) {
				this.service.myRes.addAll(result);
			}
		}

		// With three keywords, only a call whose curIndex is 3 or more completes the search;
		// earlier calls only append.
		if (curIndex >= this.keywords.length) {
			MKPoiInfo info = new MKPoiInfo();
			info.address = LocateService.getLocation(this.service).getAddrStr();
			info.name = "我的当前位置";
			info.ePoiType = 0;
			// GeoPoint takes microdegrees, so a latitude of 37.5 becomes 37500000.
			info.pt = new GeoPoint(
					(int) (LocateService.getLocation(this.service).getLatitude() * 1000000.0D),
					(int) (LocateService.getLocation(this.service)
							.getLongitude() * 1000000.0D));
			// Inserting at index 0 puts the current position first, so a size of one or less means
			// no search hits and triggers the toast below.
			this.service.myRes.add(0, info);
			LocateService.getPoiAdapter(this.service).setmData(
					this.service.myRes); // 这里接下来更新列表
			if ((this.service.myRes == null) || (this.service.myRes.size() <= 1))
				Toast.makeText(this.service.getApplication(), "搜索无结果",
						Toast.LENGTH_LONG).show();
			LocateService.getPoiAdapter(this.service).notifyDataSetChanged();
			LocateService.getSearchHelper(this.service)
					.setMutiSerach(false);
			this.service.isLocateSearch = false;
			Intent intent = new Intent(
					"cn.com.pelrara.publicinspect_jinzhong.generalsearch.searchfinish");
			this.service.sendBroadcast(intent);
		}
	}
}
