/*
 * Reports Baidu map engine state for LocateService: permission error 300 is logged as an error,
 * network code 2 is logged as a warning, and code 3 shows a toast. Any other code is ignored.
 */
package cn.com.pelrara.publicinspect;

import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralListener implements MKGeneralListener {
	final LocateService service;

	public MapGeneralListener(LocateService service) {
		this.service = service;
	}

	public final void onGetPermissionState(int iError) {
		if (iError == 300)
			Logger.error("[LocateService]",
					"百度地图授权错误,错误码为 ERROR_PERMISSION_DENIED ：300");
	}

	public final void onGetNetworkState(int iError) {
		if (iError == 2)
			Logger.warn("[LocateService]", "网络错误，定位失败");
		else if (iError == 3)
			Toast.makeText(this.service.getApplicationContext(), "输入正确的检索条件！",
					Toast.LENGTH_LONG).show();
	}
}
