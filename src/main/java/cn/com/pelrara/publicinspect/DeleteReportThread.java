/*
 * Deletes an uploaded case off the calling thread: it marks the case for deletion and saves it,
 * posts DeleteDoneRunnable when the save succeeds, and then asks ReportDAO to delete the report.
 * The list update depends only on the local save, not on what delReport does.
 */
package cn.com.pelrara.publicinspect;

import android.os.Handler;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportDAO;

/**
 * 删除记录线程
 * @ClassName: DeleteReportThread
 */
final class DeleteReportThread extends Thread
{
	final Handler handler;
	final DeleteConfirmListener clickHandler;
	
	DeleteReportThread(DeleteConfirmListener clickHandler, Handler handler)
	{
		this.clickHandler = clickHandler;
		this.handler = handler;
	}
	
	@Override
	public void run()
	{
		// Sets the delete mark before saving, so the saved record carries it.
		clickHandler.outer.bo.setNeedDelete(1);
		boolean isDelete = clickHandler.outer.bo.saveRecord();
		if (isDelete)
		{
			handler.post(new DeleteDoneRunnable(this));
		}
		ReportDAO dao = new ReportDAO();
		dao.delReport(clickHandler.outer.bo);
	}
}
