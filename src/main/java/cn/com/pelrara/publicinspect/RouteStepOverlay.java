/*
 * Route overlay for RouteMapActivity in which tapping a node selects a route step. The tap index
 * is clamped into the route's step range, and the result is stored as the current step. The map
 * then animates to that step, shows it, and writes its text into the info panel, which becomes
 * visible.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;
import android.app.Activity;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.RouteMapActivity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;

public final class RouteStepOverlay extends RouteOverlay {

	// 导航层
	public RouteStepOverlay(RouteMapActivity routeStepOverlay,
			Activity activity, MapView mapView) {
		// The Activity and MapView go to RouteOverlay; the RouteMapActivity is kept for step state
		// and views.
		super(activity, mapView);
		this.activity = routeStepOverlay;
	}

	@Override
	protected final boolean onTap(int index) {
		// Tap index 0 and below select step 0, and index i otherwise selects step i-1. For a
		// 5-step route: index 0 gives step 0, index 3 gives step 2, index 5 gives step 4, and
		// index 7 is clamped to step 4.
		if (index <= 0) {
			RouteMapActivity.setCurrentStep(this.activity, 0);
		} else if (index > RouteMapActivity.getRoute2(this.activity)
				.getNumSteps()) {
			RouteMapActivity.setCurrentStep(this.activity, RouteMapActivity
					.getRoute2(this.activity).getNumSteps() - 1);
		} else {
			RouteMapActivity.setCurrentStep(this.activity, index - 1);
		}
		// Each later call reads the current step back from the activity, so all of them use the
		// step just stored.
		this.activity.mapView.getController().animateTo(
				RouteMapActivity.getRoute2(this.activity).getStep(
						RouteMapActivity.getCurrentStep(this.activity))
						.getPoint());
		RouteMapActivity.showStepOf(this.activity, RouteMapActivity.getRoute2(
				this.activity).getStep(
				RouteMapActivity.getCurrentStep(this.activity)));
		RouteMapActivity.getInfoLayout(this.activity).setVisibility(View.VISIBLE);
		RouteMapActivity.getStepText(this.activity).setText(
				RouteMapActivity.getRoute2(this.activity)
						.getStep(RouteMapActivity.getCurrentStep(this.activity))
						.getContent());
		// The tap is always reported as handled.
		return true;
	}

	final RouteMapActivity activity;
}
