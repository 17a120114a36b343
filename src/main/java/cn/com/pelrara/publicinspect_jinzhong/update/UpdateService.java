/*
 * onCreate registers one receiver for three actions, and each branch starts a new thread, so
 * onReceive returns at once while downloads and sql run in the background. The item field, set
 * when a list-item request arrives, is what execSql later hands on, and done or undone broadcasts
 * report each download to the progress screens.
 */
package cn.com.pelrara.publicinspect_jinzhong.update;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import cn.com.pelrara.publicinspect_jinzhong.home.XGridViewAdapter;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.HttpTransByBreakPoint;

import java.io.File;

/**
 * 更新服务：收到下载请求的广播后在后台下载，安装包下载完成后打开系统安装界面，规则数据下载完成后执行其sql
 */
public class UpdateService extends Service {
	public static final String APK_PROGRESS = "cn.com.pelrara.mobileinspector.update.UPDATE_APKITEM_PROGRESS";
	public static final String APK_DONE = "cn.com.pelrara.mobileinspector.update.UPDATE_APKITEM_DONE";
	public static final String APK_UNDONE = "cn.com.pelrara.mobileinspector.update.UPDATE_APKITEM_UNDONE";

	/** 安装包下载器，各处共用 */
	public static HttpTransByBreakPoint apkDownLoad;

	/**
	 * Bound clients get this service instance directly through updateBinder.getService.
	 */
	private final IBinder binder = new updateBinder();
	private BroadcastReceiver receiver;
	/** 最近下载的规则数据项，下载完成(UPDATE_RULEITEM_DONE)后执行其sql */
	private UpdateItemBO item;

	public class updateBinder extends Binder {
		public UpdateService getService() {
			return UpdateService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if ("cn.com.pelrara.mobileinspector.update.UPDATE_APKITEM".equals(intent.getAction())) {
					downloadApk();
				} else if ("cn.com.pelrara.mobileinspector.update.UPDATE_RULEITEM_DONE".equals(intent.getAction())) {
					execSql();
				} else {
					// Only UPDATE_UPDATE_LISTITEMS reaches this branch; the item is stored before
					// the download so a later UPDATE_RULEITEM_DONE knows which version to record.
					downloadItem(item = (UpdateItemBO) intent.getSerializableExtra("updateItem"));
				}
			}
		};
		IntentFilter filter = new IntentFilter("cn.com.pelrara.mobileinspector.update.UPDATE_APKITEM");
		filter.addAction("cn.com.pelrara.mobileinspector.update.UPDATE_UPDATE_LISTITEMS");
		filter.addAction("cn.com.pelrara.mobileinspector.update.UPDATE_RULEITEM_DONE");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// From API 33 this flag keeps broadcasts from other apps out; older versions take the
			// two-argument form.
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	private void downloadApk() {
		new Thread() {
			@Override
			public void run() {
				boolean done = new UpdateBusiness(UpdateService.this, APK_PROGRESS).downloadApk();
				sendBroadcast(new Intent(done ? APK_DONE : APK_UNDONE));
				if (done) {
					// The installer opens only after a complete download.
					XGridViewAdapter.installApk(UpdateService.this, new File(Directory.getApkLocalPath()));
				}
			}
		}.start();
	}

	private void downloadItem(final UpdateItemBO item) {
		new Thread() {
			@Override
			public void run() {
				// A null item skips the download and reports undone.
				boolean done = item != null && new UpdateBusiness(UpdateService.this,
						"cn.com.pelrara.publicinspect_jinzhong.update.UPDATE_ITEM_PROGRESS").downloadItem(item);
				sendBroadcast(new Intent(done ? "cn.com.pelrara.mobileinspector.update.UPDATE_UPDATE_LISTITEMS_DONE"
						: "cn.com.pelrara.mobileinspector.update.UPDATE_UPDATE_LISTITEMS_UNDONE"));
			}
		}.start();
	}

	private void execSql() {
		// Captures the item now, on the receiver's thread, so a new request arriving while the sql
		// runs cannot change which version is recorded.
		final UpdateItemBO done = item;
		new Thread() {
			@Override
			public void run() {
				new UpdateBusiness(UpdateService.this, null).execSql(done);
			}
		}.start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
