/*
 * Receives report-result broadcasts for the report screen. It ignores results whose uniqueID
 * differs from the current report, closes the progress dialog and then either toasts success and
 * finishes, or toasts failure and stays open.
 */
package cn.com.pelrara.publicinspect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;

/**
 * 上报结果接收器: 只处理本页上报的结果; 成功提示后关闭页面, 失败提示可在"我的上报"中重新提交.
 */
public final class ReportResultReceiver extends BroadcastReceiver {
	final ReportActivity activity;

	public ReportResultReceiver(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String uniqueID = intent.getStringExtra("uniqueID");
		// Matching on uniqueID keeps results of other reports, or broadcasts without the extra,
		// from closing this page.
		if (uniqueID == null || !uniqueID.equals(ReportActivity.getReport(activity).getUniqueID())) {
			return;
		}
		// The dialog is dismissed only if it exists and is showing, so a repeated broadcast does
		// not dismiss it twice.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// A missing "result" extra defaults to false and is handled as a failure.
		if (intent.getBooleanExtra("result", false)) {
			Toast.makeText(activity, ReportActivity.getSuccessMessage(activity), Toast.LENGTH_LONG).show();
			activity.finish();
		} else {
			Toast.makeText(activity, "上报失败，可在“我的上报”中重新提交！", Toast.LENGTH_LONG).show();
		}
	}
}
