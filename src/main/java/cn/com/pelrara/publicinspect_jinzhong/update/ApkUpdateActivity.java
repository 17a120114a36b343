/*
 * Shows download progress for the new app package: onCreate reads the expected size and the
 * package name from the starting intent, sizes the progress bar, and registers an
 * ApkUpdateProgressReceiver, handed this activity, for UpdateService's APK progress, done and
 * undone actions. The public views and static accessors expose this state to other classes, and
 * onDestroy unregisters the receiver that onCreate registered.
 */
package cn.com.pelrara.publicinspect_jinzhong.update;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.ApkUpdateProgressReceiver;
import cn.com.pelrara.publicinspect_jinzhong.BasicDataService;
import cn.com.pelrara.publicinspect_jinzhong.R;

/**
 * 新版本安装包下载进度
 */
public class ApkUpdateActivity extends Activity {
	public ProgressBar progressBar;
	public TextView percentText;
	private int totalSize;
	private UpdateItemBO updateItem;
	private BroadcastReceiver receiver;

	public static int getTotalSize(ApkUpdateActivity activity) {
		return activity.totalSize;
	}

	public static UpdateItemBO getUpdateItem(ApkUpdateActivity activity) {
		return activity.updateItem;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apk_update);
		// The item comes from the static BasicDataService.apkBO, not from the intent, so it is
		// whatever that field holds when the screen opens.
		updateItem = BasicDataService.apkBO;
		// A missing extra gives 0, which leaves the progress bar with a maximum of 0.
		totalSize = getIntent().getIntExtra("IntentUpdateSize", 0);
		((TextView) findViewById(R.id.apk_name)).setText("正在下载新版本 " + getIntent().getStringExtra("apkName"));
		progressBar = (ProgressBar) findViewById(R.id.apk_downloadbar);
		progressBar.setMax(totalSize);
		percentText = (TextView) findViewById(R.id.apk_percent);
		findViewById(R.id.apkdown_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		receiver = new ApkUpdateProgressReceiver(this);
		IntentFilter filter = new IntentFilter(UpdateService.APK_PROGRESS);
		filter.addAction(UpdateService.APK_DONE);
		filter.addAction(UpdateService.APK_UNDONE);
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
