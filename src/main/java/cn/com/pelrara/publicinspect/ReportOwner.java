/*
 * Confirm handler of the missing-media dialog on the report screen. It opens a second prompt that
 * shows the report's media size as the estimated traffic. Its confirm button goes to a
 * ReportOwnerClickListener built from this listener.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.MessageBox;

/**
 * "丢失多媒体文件, 是否继续上报" 的确定按钮: 再确认流量后经图片检查上报.
 */
public final class ReportOwner implements DialogInterface.OnClickListener {
	final ReportActivity activity;

	public ReportOwner(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The size text from getMediaSize is concatenated as returned, and the second dialog is
		// given null for its other action.
		MessageBox.showMessage(activity, "您本次提交问题大约会消耗流量" + ReportActivity.getReport(activity).getMediaSize()
				+ ",是否确认提交？", new ReportOwnerClickListener(this), null);
	}
}
