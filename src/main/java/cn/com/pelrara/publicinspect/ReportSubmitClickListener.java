/*
 * Dialog button handler that calls the activity's onReport directly, unlike the handlers that go
 * through ReportActivity.reportWithPhotoCheck.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;

public final class ReportSubmitClickListener implements DialogInterface.OnClickListener {
    final ReportActivity activity;

    public ReportSubmitClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        activity.onReport();
    }

}
