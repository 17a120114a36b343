/*
 * Confirm-button handler that removes one photo from a report's photo list. It lowers the
 * added-photo count in stage 2, hands the file path to MultimediaTools.deletePhotoFromSystem and
 * refreshes the grid's adapter.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.GridView;

import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MultimediaBO;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MultimediaTools;
import cn.com.pelrara.publicinspect_jinzhong.report.util.ReportUtil1;

public final class DeletePhotoClickListener implements DialogInterface.OnClickListener {
    final ReportUtil1 util;
    final PublicReportBO report;
    final int position;
    final GridView gridView;

    public DeletePhotoClickListener(ReportUtil1 util, PublicReportBO report,
            int position, GridView gridView) {
        this.util = util;
        this.report = report;
        this.position = position;
        this.gridView = gridView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Removal comes first, so a stale position throws IndexOutOfBoundsException before
        // anything is deleted.
        String file = this.report.getPhotoList().remove(this.position)
                .getFile();
        // The added-photo count only changes in stage 2; in other stages only the list shrinks.
        if (this.report.getStage() == 2) {
            this.report.setPhotoAddListCount(this.report
                    .getPhotoAddListCount() - 1);
        }
        MultimediaTools.deletePhotoFromSystem(file);
        ((BaseAdapter) this.gridView.getAdapter()).notifyDataSetChanged();
    }
}
