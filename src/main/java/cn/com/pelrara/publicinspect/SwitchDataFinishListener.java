/*
 * Receives the loaded overlay items for SwitchActivity. A null list shows a failure toast. Any
 * other list is stored and shown as the overlay for the activity's current search item. Both paths
 * post a DismissDialogTask so the progress dialog closes.
 */
package cn.com.pelrara.publicinspect;

import android.os.Handler;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.NearBySearchActivity;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.SwitchActivity;

import com.baidu.mapapi.map.OverlayItem;

import java.util.List;

public final class SwitchDataFinishListener implements
		NearBySearchActivity.IOnGetDataFinish {
	public SwitchDataFinishListener(SwitchActivity switchActivity, Handler handler) {
		this.activity = switchActivity;
		this.handler = handler;
	}

	@Override
	public final void onFinish(List<OverlayItem> items) {
		// Only null counts as failure here. An empty list takes the else branch and is stored and
		// shown like any other list.
		if (items == null) {
			Toast.makeText(this.activity, "获取数据失败", Toast.LENGTH_LONG).show();
			postDismissDialog(this.handler);
		} else {
			SwitchActivity.setOverlayItems(this.activity, items);
			// The search item comes from the activity at the time the data arrives, not from this
			// listener.
			SwitchActivity.showSearchItemOverlay(this.activity,
					SwitchActivity.getSearchItem(this.activity));
			postDismissDialog(this.handler);
		}
	}

	private void postDismissDialog(Handler handler) {
		// Posting through the handler runs the dismiss on the handler's thread rather than the one
		// that delivered the data.
		handler.post(new DismissDialogTask(this));
	}

	final SwitchActivity activity;
	final Handler handler;
}
