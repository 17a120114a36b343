/*
 * Dialog button handler with an empty onClick: a click runs nothing here.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;

public final class ReportNoOpClickListener implements DialogInterface.OnClickListener {
    final ReportActivity activity;

    public ReportNoOpClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
