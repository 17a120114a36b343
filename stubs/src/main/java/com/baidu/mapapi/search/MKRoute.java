/*
 * Stand-in for the Baidu map SDK's route (the SDK can't be had here).
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

public class MKRoute {
	private final GeoPoint start;
	private final GeoPoint end;
	private final List<MKStep> steps;
	private final int distance;

	MKRoute(GeoPoint start, GeoPoint end, List<MKStep> steps, int distance) {
		this.start = start;
		this.end = end;
		this.steps = steps;
		this.distance = distance;
	}

	public int getNumSteps() {
		return steps.size();
	}

	public MKStep getStep(int index) {
		return steps.get(index);
	}

	public GeoPoint getStart() {
		return start;
	}

	public GeoPoint getEnd() {
		return end;
	}

	public int getDistance() {
		return distance;
	}
}
