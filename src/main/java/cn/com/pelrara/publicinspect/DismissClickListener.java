/*
 * Dialog button handler that closes the dialog it belongs to; the click does nothing else.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    final ReportActivity activity;

    public DismissClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
