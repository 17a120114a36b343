/*
 * Item overlay for SwitchActivity. Each tap is logged and then passed to
 * SwitchActivity.handleItemTap, along with the search item and this overlay.
 */
package cn.com.pelrara.publicinspect;

import android.graphics.drawable.Drawable;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.BaseItemedOverlay;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.SwitchActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

import com.baidu.mapapi.map.MapView;

public final class SwitchItemOverlay extends BaseItemedOverlay{
	public SwitchItemOverlay(SwitchActivity switchActivity, Drawable drawable,
			MapView mapView, GeneralSearchFragment.SearchItem searchItem) {
		// The drawable and map view go to BaseItemedOverlay. The activity and search item are kept
		// for taps.
		super(drawable, mapView);
		this.activity = switchActivity;
		this.item = searchItem;
	}

	@Override
	protected final boolean onTap(int index) {
		Logger.debug(SwitchActivity.getTag(this.activity),
				new StringBuilder("兴趣点").append(index).append("被点击").toString());
		// Unlike the nearby overlay, the search item is passed along with the index. The base
		// class's result is returned after the activity has handled the tap.
		SwitchActivity.handleItemTap(this.activity, this.item, index, this);
		return super.onTap(index);
	}
	final SwitchActivity activity;
	final GeneralSearchFragment.SearchItem item;
}
