/*
 * Location callback for the new route-search screen. It passes the fix to the activity and then
 * tells the activity that locating has finished.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.RouteSearchActivity_new;

import com.baidu.location.BDLocation;

public final class LocateToRouteSearch implements LocateService.ILocateFinish {
	public LocateToRouteSearch(RouteSearchActivity_new routeSearchActivity_new) {
		this.activity = routeSearchActivity_new;
	}
	@Override
	public final void onfinish(BDLocation myLocatoin) {
		// The field is written before finishLocation is called, so the new fix is already stored
		// when that method runs.
		this.activity.myLocatoin = myLocatoin;
		this.activity.finishLocation();
	}

	final RouteSearchActivity_new activity;
}
