/*
 * Map view listener for the switch activity that ignores move, POI click, animation and load
 * events.
 */
package cn.com.pelrara.publicinspect;

import android.graphics.Bitmap;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.SwitchActivity;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

public final class SwitchMapListener implements MKMapViewListener
{
	final SwitchActivity switchActivity;

	public SwitchMapListener(SwitchActivity activity)
	{
		switchActivity = activity;
	}

	@Override
	public final void onMapMoveFinish()
	{
	}

	@Override
	public final void onClickMapPoi(MapPoi mapPoiInfo)
	{
	}

	@Override
	public final void onGetCurrentMap(Bitmap b)
	{
		// The captured bitmap is not stored; receiving it only prints a line to standard output.
		System.out.println("真的 可以截图么？？");

	}

	@Override
	public final void onMapAnimationFinish()
	{
	}

	@Override
	public final void onMapLoadFinish()
	{
	}
	
}
