/*
 * Deletes a list of public reports from a worker thread. Each report goes to its own ReportDAO.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.BasicDataService;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.report.ReportDAO;

import java.util.List;

public final class DelReportThread extends Thread {
    public DelReportThread(BasicDataService basicDataService, List<PublicReportBO> list) {
        this.service = basicDataService;
        this.reports = list;
    }

    @Override
    public final void run() {
        // Reports are deleted one at a time, in list order. The loop walks the list passed to the
        // constructor, so that list must not change while the thread runs.
        for (PublicReportBO report : this.reports) {
            new ReportDAO().delReport(report);
        }
    }

    final List<PublicReportBO> reports;
    final BasicDataService service;
}
