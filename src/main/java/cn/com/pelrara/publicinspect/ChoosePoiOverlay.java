/*
 * Map overlay of POI markers for the choose-POI screen. On a tap it runs the base tap handling,
 * asks the activity to update markers with the tapped index and the previously tapped index, and
 * then records the tapped index as the new previous one.
 */
package cn.com.pelrara.publicinspect;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.BaseItemedOverlay;
import cn.com.pelrara.publicinspect_jinzhong.poi.ChoosePoiActivity;

import com.baidu.mapapi.map.MapView;

/**
 * 用此类来管理在地图上显示的POI覆盖物
 *@ClassName: ChoosePoiOverlay
 */
public final class ChoosePoiOverlay extends BaseItemedOverlay
{
	final ChoosePoiActivity activity;
	
	public ChoosePoiOverlay(ChoosePoiActivity activity, Drawable marker, MapView mapView)
	{
		super(marker, mapView);
		this.activity = activity;
	}
	
	@Override
	protected boolean onTap(int i)
	{
		// If a resource is missing during the update, the error is swallowed and lastOntapItem
		// keeps its old value; the tap is still reported as handled.
		try
		{
			super.onTap(i);
			activity.updateMarker(i, activity.lastOntapItem, this);
			activity.lastOntapItem = i;
		}
		catch (Resources.NotFoundException e)
		{
		}
		return true;
	}
	
}
