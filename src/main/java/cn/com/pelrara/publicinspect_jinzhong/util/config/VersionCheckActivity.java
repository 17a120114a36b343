/*
 * Shows the version-check screen. On create it registers a receiver for four update-status
 * broadcasts and starts GetUpdateItemsAsyTask, which queries the server through
 * LoginDao.getLoginRes in the background. The task's onPostExecute passes the returned items to
 * showUpdateItems, which picks at most one newer install package and one data item and fills or
 * hides their views. Clicks re-run the check, install a package that is already downloaded, start
 * ApkUpdateActivity after publishing the package item in BasicDataService.apkBO, or start
 * UpdateActivity for the data item. The static accessors expose the buttons, the update view and
 * the downloaded flag to code outside the class.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.config;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.ShowUpdateButtonRunnable;
import cn.com.pelrara.publicinspect.ShowUpdateViewRunnable;
import cn.com.pelrara.publicinspect.UpdateCheckCancelListener;
import cn.com.pelrara.publicinspect.UpdateStatusReceiver;
import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.BasicDataService;
import cn.com.pelrara.publicinspect_jinzhong.LoginDao;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.update.ApkUpdateActivity;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateActivity;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateItemBO;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 版本检测：向服务器查询更新项，有新版本安装包时显示其信息和更新按钮，有数据更新时显示数据更新按钮
 */
public class VersionCheckActivity extends BaseActivity implements View.OnClickListener {
	private Button apkUpdateButton;
	private Button ruleUpdateButton;
	private View updateView;
	private View ruleView;
	private TextView hintText;
	/**
	 * Set only through setApkDownloaded, and cleared by showUpdateItems when the found version
	 * differs from BasicDataService.apkBO. When it is set and the package file exists, the update
	 * button opens the installer instead of downloading.
	 */
	private boolean apkDownloaded;
	private UpdateItemBO apkItem;
	private UpdateItemBO ruleItem;
	private UpdateStatusReceiver statusReceiver;
	private GetUpdateItemsAsyTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version_check);
		buildTitle("版本检测", true, (ViewGroup) findViewById(R.id.page_title), R.id.version_title,
				R.id.version_back);
		((TextView) findViewById(R.id.vertion_updateinfo)).setText("当前版本：" + SysConfig.curAPKVersion);
		hintText = (TextView) findViewById(R.id.version_check_hint);
		updateView = findViewById(R.id.vertion_llytUpdateinfo);
		apkUpdateButton = (Button) findViewById(R.id.vertion_update_button);
		ruleView = findViewById(R.id.law_llytUpdateinfo);
		ruleUpdateButton = (Button) findViewById(R.id.law_update_button);
		apkUpdateButton.setOnClickListener(this);
		ruleUpdateButton.setOnClickListener(this);
		findViewById(R.id.vertion_rltCheckVersion).setOnClickListener(this);

		// Paired with unregisterReceiver in onDestroy, so the receiver is registered exactly as
		// long as the activity exists.
		statusReceiver = new UpdateStatusReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.com.pelrara.mobileinspector.update.UPDATE_APKITEM_DONE");
		filter.addAction("cn.com.pelrara.mobileinspector.update.UPDATE_RULEITEM_DONE");
		filter.addAction("cn.com.pelrara.publicinspect_jinzhong.law.UPDATE_RUlE_SUCCEED");
		filter.addAction("cn.com.pelrara.publicinspect_jinzhong.law.UPDATE_RUlE_FAILED");
		registerReceiver(statusReceiver, filter);
		checkUpdate();
	}

	private void checkUpdate() {
		// A task that is still pending or running is left alone, so repeated taps on the check row
		// never start parallel queries. A finished task is replaced, because an AsyncTask can be
		// executed only once.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			return;
		}
		hintText.setText("正在检测更新...");
		task = new GetUpdateItemsAsyTask(this);
		task.execute();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(statusReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.vertion_rltCheckVersion) {
			checkUpdate();
		} else if (id == R.id.vertion_update_button && apkItem != null) {
			// The file check covers a package removed after the flag was set; without it the
			// install intent would point at a missing file.
			if (apkDownloaded && new File(Directory.getApkLocalPath()).exists()) {
				// 已下载：打开系统安装界面
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(Uri.fromFile(new File(Directory.getApkLocalPath())),
						"application/vnd.android.package-archive");
				startActivity(install);
				return;
			}
			// ApkUpdateActivity按此项显示进度（启动后才发布的新版本启动时没有记下）
			BasicDataService.apkBO = apkItem;
			sendBroadcast(new Intent("cn.com.pelrara.mobileinspector.update.UPDATE_APKITEM"));
			Intent intent = new Intent(this, ApkUpdateActivity.class);
			intent.putExtra("apkName", apkItem.getVersion());
			intent.putExtra("apkVersion", apkItem.getVersion());
			intent.putExtra("forceUpdate", apkItem.getIsForce());
			// The size is held in KB (the screen shows it with a KB suffix), so it is multiplied
			// by 1024 to give bytes, e.g. 2048 becomes 2097152.
			intent.putExtra("IntentUpdateSize", apkItem.getSize() * 1024);
			startActivity(intent);
		} else if (id == R.id.law_update_button && ruleItem != null) {
			Intent intent = new Intent(this, UpdateActivity.class);
			intent.putExtra("updateItem", ruleItem);
			startActivity(intent);
		}
	}

	/**
	 * 显示查询到的更新项：安装包版本与当前不同时为新版本；规则数据项（CityList、SysCfg由启动处理）版本与
	 * 已执行的(cur名称Ver)不同时为数据更新
	 */
	final void showUpdateItems(List<UpdateItemBO> items) {
		// Both items are reset first, so a re-check that finds nothing clears the previous result
		// instead of leaving stale buttons usable.
		apkItem = null;
		ruleItem = null;
		if (items != null) {
			for (UpdateItemBO item : items) {
				// Names are compared ignoring case, so a later apk entry with a differing version
				// replaces an earlier one, while only the first qualifying data item is kept.
				if ("apk".equalsIgnoreCase(item.getName())) {
					if (!item.getVersion().equalsIgnoreCase(SysConfig.curAPKVersion)) {
						apkItem = item;
					}
				} else if (ruleItem == null && !"CityList".equalsIgnoreCase(item.getName())
						&& !"SysCfg".equalsIgnoreCase(item.getName())
						&& !item.getVersion().equals(SysConfig.getVerByKey("cur" + item.getName() + "Ver"))) {
					// If getVerByKey returns null for the item's key, equals is false, so an item
					// with no recorded version is offered as an update.
					ruleItem = item;
				}
			}
		}
		if (apkItem != null) {
			// The found package's version, size and remark are stored under SP_APK, where they
			// stay after this screen closes.
			SharedPrefTool.setValueArray("SP_APK", new String[] { "APK_VERSION_ID", "APK_VERSION_SIZE",
					"APK_VERSION_REMARK" }, new String[] { apkItem.getVersion(), apkItem.getSize() + "",
					apkItem.getRemark() });
			((TextView) findViewById(R.id.vertion_update_name)).setText("新版本：" + getString(R.string.app_name));
			((TextView) findViewById(R.id.vertion_update_vertion)).setText("版本号：" + apkItem.getVersion());
			((TextView) findViewById(R.id.vertion_update_filesize)).setText("大小：" + apkItem.getSize() + "KB");
			((TextView) findViewById(R.id.vertion_update_detail_infotext)).setText(apkItem.getRemark());
			hintText.setText("发现新版本");
			// When the version equals BasicDataService.apkBO's, the button text and downloaded
			// flag keep their current state from an ongoing or finished download.
			if (BasicDataService.apkBO == null || !apkItem.getVersion().equals(BasicDataService.apkBO.getVersion())) {
				// 不是已下载的那一版：按钮恢复为下载
				apkDownloaded = false;
				apkUpdateButton.setText("立即更新");
			}
		} else {
			// This method only ever hides updateView. When a package is found, onPostExecute posts
			// ShowUpdateViewRunnable and ShowUpdateButtonRunnable instead.
			updateView.setVisibility(View.GONE);
			// A null list means the query failed (doInBackground returns null on any error), while
			// an empty list means nothing newer was found.
			hintText.setText(items == null ? "检测失败，请检查网络" : "已是最新版本");
		}
		if (ruleItem != null) {
			((TextView) findViewById(R.id.law_update_name)).setText("数据更新：" + ruleItem.getName());
			((TextView) findViewById(R.id.law_update_filesize)).setText("大小：" + ruleItem.getSize() + "KB");
			((TextView) findViewById(R.id.law_update_detail_infotext)).setText(ruleItem.getRemark());
			ruleUpdateButton.setText("更新数据");
			// Text and enabled state are reset whenever a data item is found, so the button is
			// ready whatever an earlier update left on it.
			ruleUpdateButton.setEnabled(true);
			ruleView.setVisibility(View.VISIBLE);
		} else {
			ruleView.setVisibility(View.GONE);
		}
	}

	public static Button getApkUpdateButton(VersionCheckActivity a) {
		return a.apkUpdateButton;
	}

	public static Button getRuleUpdateButton(VersionCheckActivity a) {
		return a.ruleUpdateButton;
	}

	/**
	 * Returns the same button as getApkUpdateButton, typed as View.
	 */
	public static View getUpdateButton(VersionCheckActivity a) {
		return a.apkUpdateButton;
	}

	public static View getUpdateView(VersionCheckActivity a) {
		return a.updateView;
	}

	public static void setApkDownloaded(VersionCheckActivity a, boolean downloaded) {
		a.apkDownloaded = downloaded;
	}

	/**
	 * 查询更新项（getLoginRes），查询期间标记正在加载服务器数据，结束或取消时恢复原值
	 */
	public static class GetUpdateItemsAsyTask extends AsyncTask<Object, Void, List<UpdateItemBO>> {
		public final VersionCheckActivity activity;
		/**
		 * Holds SysConfig.isPelraraData as it was before onPreExecute forced it to true.
		 * onPostExecute puts this value back and getOriginalPelraraData exposes it.
		 */
		private boolean originalPelraraData;
		private ProgressDialog progressDialog;

		GetUpdateItemsAsyTask(VersionCheckActivity activity) {
			this.activity = activity;
		}

		public static boolean getOriginalPelraraData(GetUpdateItemsAsyTask task) {
			return task.originalPelraraData;
		}

		@Override
		protected void onPreExecute() {
			// Saving must come before the overwrite, because the restore writes back this saved
			// value, not false.
			originalPelraraData = SysConfig.isPelraraData;
			SysConfig.isPelraraData = true;
			// The dialog is indeterminate and cancelable; cancelling is handled by
			// UpdateCheckCancelListener, which receives this task.
			progressDialog = ProgressDialog.show(activity, null, "正在检测更新，请稍候...", true, true,
					new UpdateCheckCancelListener(this));
		}

		@SuppressWarnings("unchecked")
		@Override
		protected List<UpdateItemBO> doInBackground(Object... params) {
			// User name and phone come from SP_USER_INFO with empty defaults. The current package,
			// SysCfg and CityList versions are sent along with them.
			HashMap<String, Object> data = LoginDao.getLoginRes(
					SharedPrefTool.getValue("SP_USER_INFO", "USER_INFO_NAME", ""),
					SharedPrefTool.getValue("SP_USER_INFO", "USER_INFO_PHONE", ""), "", "", SysConfig.curAPKVersion,
					SysConfig.getVerByKey("curSysCfgVer"), SysConfig.getVerByKey("curCityListVer"));
			// Only an errorCode equal to Integer 0 counts as success. A null map, a missing code
			// or a non-Integer value all return null, which is shown as a failed check.
			if (data == null || !Integer.valueOf(0).equals(data.get("errorCode"))) {
				return null;
			}
			return (List<UpdateItemBO>) data.get("updateList");
		}

		@Override
		protected void onPostExecute(List<UpdateItemBO> items) {
			SysConfig.isPelraraData = originalPelraraData;
			// The user may already have cancelled the dialog, so it is dismissed only while it is
			// still showing.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			activity.showUpdateItems(items);
			// apkItem is read after showUpdateItems has set it, so the two runnables are posted
			// only for a newly found package. They run later on the UI thread's message queue.
			if (activity.apkItem != null) {
				activity.updateView.post(new ShowUpdateViewRunnable(this));
				activity.updateView.post(new ShowUpdateButtonRunnable(this));
			}
		}
	}
}
