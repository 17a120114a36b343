/*
 * Baidu map general listener for MyMapActivity. It writes network-state and permission-state error
 * codes to standard output and does nothing else.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MyMapActivity;

import com.baidu.mapapi.MKGeneralListener;

public final class NetworkStateLogger implements MKGeneralListener {
    public NetworkStateLogger(MyMapActivity myMapActivity) {
        this.activity = myMapActivity;
    }

    @Override
    public final void onGetNetworkState(int iError) {
        // The code is appended right after the label with no separator. For example, error 2
        // prints "onGetNetworkState2".
        System.out.println("onGetNetworkState" + iError);
    }

    @Override
    public final void onGetPermissionState(int iError) {
        System.out.println("onGetPermissionState" + iError);
    }

    final MyMapActivity activity;
}
