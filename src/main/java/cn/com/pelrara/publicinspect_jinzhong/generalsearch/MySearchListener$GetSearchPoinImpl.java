package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import com.baidu.mapapi.search.MKPoiInfo;

/**
 * 获取城市的中心点，结果放在SharedPreferences中
 */
public class MySearchListener$GetSearchPoinImpl implements MySearchListener$GetSearchPoint {

	@Override
	public void onGetPoint(MKPoiInfo poi) {
		// Stores the point as E6 integer strings with its address under SP_CHOOSED_CITY. A missing
		// point or coordinate leaves the stored values unchanged.
		if (poi != null && poi.pt != null) {
			SharedPrefTool.setValue("SP_CHOOSED_CITY", "CHOOSED_CITY_LATITUDE", poi.pt.getLatitudeE6() + "");
			SharedPrefTool.setValue("SP_CHOOSED_CITY", "CHOOSED_CITY_LONGITUDE", poi.pt.getLongitudeE6() + "");
			SharedPrefTool.setValue("SP_CHOOSED_CITY", "CHOOSED_CITY_ADDR", poi.address);
		} else {
			Logger.warn("MySearchListener","获取城市的中心点失败");
		}
	}

}
