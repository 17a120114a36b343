/*
 * Dialog button handler that passes its ReportActivity to the static reportWithPhotoCheck, rather
 * than calling onReport directly as ReportSubmitClickListener does.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;

public final class ReportConfirmClickListener implements DialogInterface.OnClickListener {
    final ReportActivity activity;

    public ReportConfirmClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        ReportActivity.reportWithPhotoCheck(this.activity);
    }
}
