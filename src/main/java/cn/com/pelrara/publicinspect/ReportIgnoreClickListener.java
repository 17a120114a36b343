/*
 * Dialog button handler whose onClick is empty, so pressing its button runs no code of its own.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;

public final class ReportIgnoreClickListener implements DialogInterface.OnClickListener {
    final ReportActivity activity;

    public ReportIgnoreClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
