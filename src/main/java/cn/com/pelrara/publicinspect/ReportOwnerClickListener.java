/*
 * Package-private dialog button handler that calls ReportActivity.reportWithPhotoCheck with the
 * activity field of the ReportOwner it was built with.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;

final class ReportOwnerClickListener implements DialogInterface.OnClickListener {

    final ReportOwner owner;

    ReportOwnerClickListener(ReportOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        ReportActivity.reportWithPhotoCheck(owner.activity);
    }
}
