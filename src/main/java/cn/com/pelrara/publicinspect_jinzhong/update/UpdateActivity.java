/*
 * Shows download progress for one rule-data item passed as the serializable extra updateItem.
 * onCreate sizes the progress bar from the item, registers an UpdateProgressReceiver for the
 * item's progress, done and undone actions, then broadcasts UPDATE_UPDATE_LISTITEMS, which
 * UpdateService turns into a background download; onDestroy unregisters the receiver.
 */
package cn.com.pelrara.publicinspect_jinzhong.update;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.UpdateProgressReceiver;
import cn.com.pelrara.publicinspect_jinzhong.R;

/**
 * 规则数据更新项（extra "updateItem"）的下载进度
 */
public class UpdateActivity extends Activity {
	public ProgressBar progressBar;
	public TextView percentText;
	private int totalSize;
	private UpdateItemBO updateItem;
	private BroadcastReceiver receiver;

	public static int getTotalSize(UpdateActivity activity) {
		return activity.totalSize;
	}

	public static UpdateItemBO getUpdateItem(UpdateActivity activity) {
		return activity.updateItem;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		updateItem = (UpdateItemBO) getIntent().getSerializableExtra("updateItem");
		// Size is in KB and the bar counts bytes: a size of 250 gives a maximum of 256000, and a
		// missing item gives 0.
		totalSize = updateItem == null ? 0 : updateItem.getSize() * 1024;
		((TextView) findViewById(R.id.update_item_name)).setText(updateItem == null ? "" : updateItem.getRemark());
		progressBar = (ProgressBar) findViewById(R.id.update_progress_bar);
		progressBar.setMax(totalSize);
		percentText = (TextView) findViewById(R.id.update_progress_result);
		findViewById(R.id.update_cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		receiver = new UpdateProgressReceiver(this);
		// These three actions match the progress action and the done and undone broadcasts sent by
		// UpdateService.downloadItem.
		IntentFilter filter = new IntentFilter("cn.com.pelrara.publicinspect_jinzhong.update.UPDATE_ITEM_PROGRESS");
		filter.addAction("cn.com.pelrara.mobileinspector.update.UPDATE_UPDATE_LISTITEMS_DONE");
		filter.addAction("cn.com.pelrara.mobileinspector.update.UPDATE_UPDATE_LISTITEMS_UNDONE");
		registerReceiver(receiver, filter);
		// Sent only after registering, so the reply from the background download cannot arrive
		// before the receiver listens; a null item still reaches the service, which then reports
		// undone.
		sendBroadcast(new Intent("cn.com.pelrara.mobileinspector.update.UPDATE_UPDATE_LISTITEMS").putExtra("updateItem",
				updateItem));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
