/*
 * Map touch listener for the POI choosing screen that reacts only to long presses; single and
 * double taps do nothing. A long press hides the hint, marks the activity as querying, posts a
 * loading-text update and stores the pressed point. It then opens a confirm-edit dialog whose
 * buttons are handled by PoiConfirmClickListener and PoiRemoveClickListener. Next it starts a
 * reverse geocode of the point, whose result reaches GeoDecodeCallback. Finally it adds a marker
 * item for the point to the overlay and refreshes the map.
 */
package cn.com.pelrara.publicinspect;

import android.os.Handler;
import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.poi.ChoosePoiActivity;
import cn.com.pelrara.publicinspect_jinzhong.widget.XConfirmEditDialog;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 地图触屏事件，只处理长按
 * @ClassName: ChoosePoiMapTouchListener
 */
public final class ChoosePoiMapTouchListener implements MKMapTouchListener
{
	final ChoosePoiActivity activity;
	/**
	 * Queue that the loading-text runnable is posted to.
	 */
	final Handler handler;
	
	/**
	 * 构造方法
	 * @param activity 选择兴趣点Activity
	 * @param handler 任务队列
	 */
	public ChoosePoiMapTouchListener(ChoosePoiActivity activity, Handler handler)
	{
		this.activity = activity;
		this.handler = handler;
	}
	
	@Override
	public void onMapClick(GeoPoint point)
	{
		
	}
	
	@Override
	public void onMapDoubleClick(GeoPoint point)
	{}
	
	@Override
	public void onMapLongClick(GeoPoint pt)
	{
		ChoosePoiActivity.getHintText(activity).setVisibility(View.INVISIBLE);
		ChoosePoiActivity.dismissHint(activity);
		// Stays true until GeoDecodeCallback.onFinish clears it after the geocode result arrives.
		ChoosePoiActivity.setQuerying(activity, true);
		handler.post(new LongClickLoadingRunnable(this));
		ChoosePoiActivity.setLocation(activity, pt);
		// A new builder is stored on each press, and the geocode callback later writes the address
		// into this stored builder, so it is set before reverseGeocode starts.
		ChoosePoiActivity.setEditDialogBuilder(activity, new XConfirmEditDialog.Builder(activity));
		ChoosePoiActivity.getEditDialogBuilder(activity).setTitle("新增兴趣点").setMessage("正在加载数据")
				.setPositiveButton(R.string.confirm_btn, new PoiConfirmClickListener(this))
				.setNegativeButton(R.string.cancel_btn, new PoiRemoveClickListener(this)).create().show();
		// 反地理编码查询地址信息和所在区县详细信息
		ChoosePoiActivity.getMapSearch(activity).reverseGeocode(pt /* 地理坐标 */);
		// The item is kept on the activity so that PoiRemoveClickListener can remove this marker
		// when the dialog is cancelled.
		ChoosePoiActivity.setPoiItem(activity, new OverlayItem(pt, "", ""));
		ChoosePoiActivity.getPoiOverlay(activity).addItem(ChoosePoiActivity.getPoiItem(activity));
		activity.mapView.refresh();
	}
	
}
