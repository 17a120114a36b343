package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.SwitchActivity;

import com.baidu.location.BDLocation;

/**
 * Copies a location fix into the activity's location data, redraws the map and finishes the
 * location (定位 moves the map to the fix).
 */
public final class LocateToSwitch implements LocateService.ILocateFinish {
	public LocateToSwitch(SwitchActivity switchActivity) {
		this.activity = switchActivity;
	}

	@Override
	public final void onfinish(BDLocation myLocatoin) {
		this.activity.myLocatoin = myLocatoin;
		// Latitude, longitude, direction and radius are copied field by field into the same
		// location data object.
		SwitchActivity.getLocData(this.activity).latitude = this.activity.myLocatoin
				.getLatitude();
		SwitchActivity.getLocData(this.activity).longitude = this.activity.myLocatoin
				.getLongitude();
		SwitchActivity.getLocData(this.activity).direction = this.activity.myLocatoin
				.getDerect();
		SwitchActivity.getLocData(this.activity).accuracy = this.activity.myLocatoin
				.getRadius();
		// setData runs after every field is filled. The refresh then makes the overlay redraw.
		SwitchActivity.getMyLocationOverlay(this.activity).setData(
				SwitchActivity.getLocData(this.activity));
		this.activity.mapView.refresh();
		this.activity.finishLocation();
	}

	final SwitchActivity activity;
}
