/*
 * Handles each Baidu location fix for LocateService. A failed fix shows a toast only while the
 * service's isRequest flag is set, and clears the flag so the toast appears once per request. A
 * good fix is stored in the service and passed to the static locateFinish listener. When locating
 * is enabled it is also broadcast as a CityBo, and on the first fix it is saved to shared
 * preferences.
 */
package cn.com.pelrara.publicinspect;

import android.content.Intent;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;
import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public final class LocateListener implements BDLocationListener {
	final LocateService service;

	public LocateListener(LocateService service) {
		this.service = service;
	}

	public final void onReceiveLocation(BDLocation location) {
		if (location != null) {
			// Type 63 and any type of 162 or above count as failure; every other type is handled
			// as a usable fix.
			if ((location == null) || (location.getLocType() == 63) || (location.getLocType() >= 162)) { //定位失败
				if (this.service.isRequest) {
					this.service.isRequest = false;
					Toast.makeText(this.service.getApplicationContext(), "定位失败，请稍后再试", Toast.LENGTH_LONG).show();
				}
			} else {
				// This must run first because every later step reads the fix back through
				// LocateService.getLocation.
				LocateService.updateLocation(this.service, location); // 先更新下定位信息
				if (LocateService.locateFinish != null)
					LocateService.locateFinish.onfinish(LocateService
							.getLocation(this.service));

				String cityName = LocateService.getLocation(this.service)
						.getCity();
				// Every 市 is removed before the name is broadcast or stored, so a name ending in 市
				// keeps only the part before it.
				if ((cityName != null) && (cityName.contains("市"))) {
					cityName = cityName.replace("市", "");
				}
				if (LocateService.isLocateEnabled()) {
					Intent intent = new Intent();
					intent.setAction("cn.com.pelrara.publicinspect_jinzhong.generalsearch.locateService.locate_success");
					intent.putExtra("city", new ChooseCityActivity.CityBo(
							LocateService.getLocation(this.service)
									.getCityCode(), cityName));
					this.service.sendBroadcast(intent);
				}
				if (this.service.isFirstLoc) { //首次定位//设置中心点为用户当前位置
					// Coordinates are stored as degrees times 1,000,000 truncated to int; for
					// example, latitude 37.687 becomes "37687000", the form
					// MapLocateFinishListener parses back.
					SharedPrefTool.setValue("SP_LOCATE_CITY", "LOCATE_CITY_LATITUDE", (int) (LocateService.getLocation(this.service).getLatitude() * 1000000.0D) + ""); //只有首次定位后重设中心点，避免每次定位都重新设置一遍
					SharedPrefTool.setValue("SP_LOCATE_CITY","LOCATE_CITY_LONGITUDE", (int) (LocateService.getLocation(this.service).getLongitude() * 1000000.0D) + "");
					// City code and name are saved only for a network fix (type 161); the
					// coordinates above are saved for any first successful fix.
					if (LocateService.getLocation(this.service).getLocType() == 161) { //161：网络定位结果  61： GPS定位结果
						SharedPrefTool.setValue("SP_LOCATE_CITY","LOCATE_CITY_CODE", LocateService.getLocation(this.service).getCityCode());
						SharedPrefTool.setValue("SP_LOCATE_CITY","LOCATE_CITY_NAME", cityName);
					}
					// Once this flag is cleared, later fixes skip the preference writes.
					this.service.isFirstLoc = false;
				}
			}
		}
	}

	public final void onReceivePoi(BDLocation location) {
	}
}
