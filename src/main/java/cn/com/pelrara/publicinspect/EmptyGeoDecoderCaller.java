/*
 * Reverse-geocoding callback for MyMapActivity. onFinish receives the MKAddrInfo and takes no
 * action with it.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MyMapActivity;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MySearchListener;

import com.baidu.mapapi.search.MKAddrInfo;

public final class EmptyGeoDecoderCaller implements MySearchListener.GeoDecoderCaller {
    public EmptyGeoDecoderCaller(MyMapActivity myMapActivity) {
        this.activity = myMapActivity;
    }

    @Override
    public final void onFinish(MKAddrInfo mKAddrInfo) {
    }

    /**
     * Held from construction; the shown callback does not read it.
     */
    final MyMapActivity activity;
}
