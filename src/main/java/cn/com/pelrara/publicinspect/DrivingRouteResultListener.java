/*
 * Handles the result of a driving-route search in RouteMapActivity. An error code of 4 is ignored
 * silently. Any other failure shows a "no result" toast. On success the result panels are
 * revealed, the route is drawn, and then the marker overlay is initialised.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MySearchListener;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.RouteMapActivity;

import com.baidu.mapapi.search.MKDrivingRouteResult;

public final class DrivingRouteResultListener implements MySearchListener.IGetDrivingRouteResult {
    public DrivingRouteResultListener(RouteMapActivity routeMapActivity) {
        this.activity = routeMapActivity;
    }

    @Override
    public final void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
        RouteMapActivity.getTag();
        // Code 4 returns before the toast check, so that code produces no message to the user.
        if (error == 4) {
            return;
        }
        // A nonzero error and a null result both take this branch. For example, error 0 with a
        // null result still shows the toast.
        if (error != 0 || result == null) {
            Toast.makeText(this.activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both info views are made visible before the route is drawn, so they are already showing
        // when showRoute fills the map.
        this.activity.mapPoiSimpleInfo.setVisibility(View.VISIBLE);
        this.activity.poiSimpleInfo.setVisibility(View.VISIBLE);
        // The route is drawn first and the markers added afterwards, so the marker overlay is set
        // up over the route just shown.
        RouteMapActivity.showRoute(this.activity, result);
        RouteMapActivity.initMarkerOverlay(this.activity);
    }

    final RouteMapActivity activity;
}
