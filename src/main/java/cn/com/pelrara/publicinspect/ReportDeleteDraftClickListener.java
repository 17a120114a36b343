/*
 * Dialog button handler that sets needDelete to 1 and stage to 10 on the activity's current
 * report, then closes the dialog. The report is read from the activity on each call.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;

public final class ReportDeleteDraftClickListener implements DialogInterface.OnClickListener {
    final ReportActivity activity;

    public ReportDeleteDraftClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ReportActivity.getReport(this.activity).setNeedDelete(1);
        ReportActivity.getReport(this.activity).setStage(10);
        dialog.dismiss();
    }
}
