/*
 * Confirm-button handler that deletes one video from a report. It removes the entry from the
 * report's video list, lowers the added-video count in stage 2, deletes the MediaStore video row
 * matched on its DATA path, deletes the file, and refreshes the grid.
 */
package cn.com.pelrara.publicinspect;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteException;
import android.provider.MediaStore;
import android.widget.BaseAdapter;
import android.widget.GridView;

import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MultimediaBO;
import cn.com.pelrara.publicinspect_jinzhong.report.util.ReportUtil1;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

import java.io.File;

public final class DeleteVideoClickListener implements DialogInterface.OnClickListener {
    final ReportUtil1 util;
    final PublicReportBO report;
    final int position;
    final Activity activity;
    final GridView gridView;

    public DeleteVideoClickListener(ReportUtil1 util, PublicReportBO report,
            int position, Activity activity, GridView gridView) {
        this.util = util;
        this.report = report;
        this.position = position;
        this.activity = activity;
        this.gridView = gridView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // position must still be a valid index in the video list. Removing first means the grid
        // shows the shorter list even if the deletes below fail.
        String file = this.report.getVideoList().remove(this.position)
                .getFile();
        if (this.report.getStage() == 2) {
            this.report.setVideoAddListCount(this.report
                    .getVideoAddListCount() - 1);
        }
        // Only SQLiteException is caught. If the MediaStore delete throws it, the file delete is
        // skipped and the error is logged.
        try {
            this.activity.getContentResolver().delete(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media.DATA + "=?", new String[] { file });
            new File(file).delete();
        } catch (SQLiteException e) {
            Logger.error("[ReportUtil]", "删除视频", e);
        }
        ((BaseAdapter) this.gridView.getAdapter()).notifyDataSetChanged();
    }
}
