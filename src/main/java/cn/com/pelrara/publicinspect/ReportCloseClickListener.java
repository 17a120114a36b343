/*
 * Dialog button handler that starts the report through ReportActivity.reportWithPhotoCheck on its
 * activity, the same action as ReportConfirmClickListener.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;

public final class ReportCloseClickListener implements DialogInterface.OnClickListener {
    final ReportActivity activity;

    public ReportCloseClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ReportActivity.reportWithPhotoCheck(this.activity);
    }
}
