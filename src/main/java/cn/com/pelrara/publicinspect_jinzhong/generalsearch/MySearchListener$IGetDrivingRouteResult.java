package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import com.baidu.mapapi.search.MKDrivingRouteResult;

public interface MySearchListener$IGetDrivingRouteResult{
    /**
     * Receives the driving route result and error code as delivered.
     */
    public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError);
}
