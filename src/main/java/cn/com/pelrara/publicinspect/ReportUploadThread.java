/*
 * Sends a report and its media from a background thread, then announces the outcome as a
 * ReportDAO.BROADCAST_REPORT_RESULT broadcast with the report's uniqueID and a boolean result. A
 * report not yet in stage 2 is first sent through ReportDAO.report. On success it gets its server
 * ID, state 1 and stage 2, and then its media is uploaded. A report already in stage 2 only has
 * its media uploaded again. The local record is deleted only after a full success, and only when
 * SysConfig.isDBdata() is false.
 */
package cn.com.pelrara.publicinspect;

import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MultimediaDAO;
import cn.com.pelrara.publicinspect_jinzhong.report.ReportDAO;
import cn.com.pelrara.publicinspect_jinzhong.report.util.ReportRecord;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;

import java.util.Hashtable;
import java.util.List;

public final class ReportUploadThread extends Thread {
    final ReportDAO dao;
    final PublicReportBO report;
    final Context context;

    public ReportUploadThread(ReportDAO dao, PublicReportBO report,
            Context context) {
        this.dao = dao;
        this.report = report;
        this.context = context;
    }

    @Override
    public final void run() {

        // Stage 2 is set below once the server accepts the text, so this branch runs for reports
        // not yet accepted.
        if (this.report.getStage() != 2) {
            Hashtable hashtable = this.dao.report(this.context,
                    this.report);
            // The map must hold a Boolean under "bPass". A missing key makes the unboxing throw
            // NullPointerException, which ends the thread with no broadcast.
            if (((Boolean) hashtable.get("bPass"))
                    .booleanValue()) {
                String message = "成功："
                        + (String) hashtable
                                .get("strReason");
                // An ID that does not parse becomes -1.
                int i = TypeConvert.parseInt(
                        (String) hashtable.get("reportID"), -1);
                this.report.setReportID(i);
                this.report.setStateID(1);
                this.report.setStage(2);
            } else {
                // Both failure kinds, nCode -999 or any other, set state 0; only the message text
                // differs.
                if (-999 == ((Integer) hashtable
                        .get("nCode")).intValue()) {
                    String message = "失败："
                            + (String) hashtable
                                    .get("strReason");
                    this.report.setStateID(0);
                } else {
                    String message = "其它："
                            + (String) hashtable
                                    .get("strReason");
                    this.report.setStateID(0);
                }
            }
            // Saved before the media step, so the outcome of the text step is kept even if the
            // upload fails or throws.
            this.report.saveRecord();

            if (((Boolean) hashtable.get("bPass"))
                    .booleanValue()) {
                new MultimediaDAO();
                List results = MultimediaDAO
                        .uploadMedia(
                                this.report, context);
                // Counts results whose error code is not 0. For example, codes 0, 3, 0 give a
                // count of 1 and a false result; a null list gives 0 and counts as success.
                int count = 0;
                if (results != null) {
                    for (int j = 0; j < results.size(); j++) {
                        if (((CommonResult) results.get(j))
                                .getErrorCode() != 0) {
                            ++count;
                        }
                    }
                }

                if (count > 0) {
                    Intent intent2 = new Intent(ReportDAO.BROADCAST_REPORT_RESULT);
                    intent2.putExtra("uniqueID",
                            this.report
                                    .getUniqueID());
                    intent2.putExtra("result", false);
                    this.context.sendBroadcast(intent2);
                } else {
                    Intent intent3 = new Intent(ReportDAO.BROADCAST_REPORT_RESULT);
                    intent3.putExtra("uniqueID",
                            this.report
                                    .getUniqueID());
                    intent3.putExtra("result", true);
                    this.context.sendBroadcast(intent3);
                    // The local record is removed only on full success, and only when isDBdata()
                    // is false.
                    if (!SysConfig.isDBdata()) {
                        new ReportRecord()
                                .deleteRecord(
                                        this.report
                                                .getUniqueID());
                    }
                }
            } else {
                // The text step failed, so no media is sent and the broadcast result is false.
                Intent intent1 = new Intent(ReportDAO.BROADCAST_REPORT_RESULT);
                intent1.putExtra("result", false);
                intent1.putExtra("uniqueID", this.report.getUniqueID());
                this.context.sendBroadcast(intent1);
            }
        } else {
            // Retry path: the report was accepted earlier, so only the media is uploaded, with the
            // same failure counting and broadcasts as above.
            new MultimediaDAO();
            List results = MultimediaDAO
                    .uploadMedia(this.report, context);
            int count = 0;
            if (results != null) {
                for (int j = 0; j < results.size(); j++)
                    if (((CommonResult) results.get(j))
                            .getErrorCode() != 0) {
                        ++count;
                    }
            }
            if (count > 0) {
                Intent intent2 = new Intent(ReportDAO.BROADCAST_REPORT_RESULT);
                intent2.putExtra("uniqueID", this.report.getUniqueID());
                intent2.putExtra("result", false);
                this.context.sendBroadcast(intent2);
            } else {
                Intent intent3 = new Intent(ReportDAO.BROADCAST_REPORT_RESULT);
                intent3.putExtra("uniqueID", this.report.getUniqueID());
                intent3.putExtra("result", true);
                this.context.sendBroadcast(intent3);
                if (!SysConfig.isDBdata()) {
                    new ReportRecord()
                            .deleteRecord(this.report
                                    .getUniqueID());
                }
            }
        }
    }
}
