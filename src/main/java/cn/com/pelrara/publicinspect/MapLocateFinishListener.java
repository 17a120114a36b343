/*
 * Receives each finished location fix from LocateService and draws it on the MapActivity's
 * location overlay. On the first call it creates LocationData and attaches the overlay to the map
 * view, and later calls reuse that object. After setting position, direction and accuracy, it
 * refreshes the map and calls the activity's finishLocation.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MapActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.LocationData;

public final class MapLocateFinishListener implements
		LocateService.ILocateFinish {

	final MapActivity activity;

	public MapLocateFinishListener(MapActivity activity) {
		this.activity = activity;
	}

	public final void onfinish(BDLocation myLocatoin) {
		MapActivity activity = this.activity;
		activity.myLocatoin = myLocatoin;

		// Creating locData lazily means the overlay is added to the map's overlay list only on the
		// first fix.
		if (this.activity.locData == null) {
			this.activity.locData = new LocationData();
			MapActivity.getLocationOverlay(this.activity).setData(
					this.activity.locData);
			this.activity.mapView.setLocOverlay(MapActivity
					.getLocationOverlay(this.activity));
			this.activity.mapView.getOverlays().add(MapActivity.getLocationOverlay(this.activity));
		}
		// In test mode the position comes from the integers LocateListener saved on the first fix,
		// which are degrees times 1,000,000, with -1 when a value is missing or unparsable.
		// Otherwise the live fix's degrees are used.
		if (MapActivity.IS_TEST) {
			this.activity.locData.latitude = TypeConvert.parseInt(
					SharedPrefTool.getValue("SP_LOCATE_CITY",
							"LOCATE_CITY_LATITUDE", "-1"), -1);
			this.activity.locData.longitude = TypeConvert.parseInt(
					SharedPrefTool.getValue("SP_LOCATE_CITY",
							"LOCATE_CITY_LONGITUDE", "-1"), -1);
		} else {
			this.activity.locData.latitude = this.activity.myLocatoin
					.getLatitude();
			this.activity.locData.longitude = this.activity.myLocatoin
					.getLongitude();
		}
		// Direction and accuracy always come from the live fix, even in test mode.
		this.activity.locData.direction = this.activity.myLocatoin.getDerect();
		this.activity.locData.accuracy = this.activity.myLocatoin.getRadius();
		MapActivity.getLocationOverlay(this.activity).setData(
				this.activity.locData);
		this.activity.mapView.refresh();
		this.activity.finishLocation();
	}
}
