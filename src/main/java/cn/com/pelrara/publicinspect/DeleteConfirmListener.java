/*
 * Confirm button handler of the delete dialog. A case with a positive report ID is deleted on a
 * DeleteReportThread, which posts DeleteDoneRunnable back through the handler created here. Any
 * other case is deleted from the local record store directly, then removed from the adapter list,
 * followed by a delete-case broadcast and a list redraw.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseListAdapter;
import cn.com.pelrara.publicinspect_jinzhong.report.util.ReportRecord;

/**
 * 删除确定
 * @ClassName: DeleteConfirmListener
 */
public final class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener
{
	final MyCaseListAdapter.DeleteClickListener outer;
	
	public DeleteConfirmListener(MyCaseListAdapter.DeleteClickListener outer)
	{
		this.outer = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		if (outer.bo.getReportID() > 0)
		{
			 // The Handler binds to the looper of the thread running onClick, so
			 // DeleteDoneRunnable later runs on that thread.
			 Handler handler = new Handler();
             (new DeleteReportThread(this, handler)).start();
		}
		else
		{
			// The list, broadcast and redraw change only when the local delete returns true.
			if (new ReportRecord().deleteRecord(this.outer.bo.getUniqueID()))
			{
				MyCaseListAdapter.getDataList(outer.adapter).remove(this.outer.bo);
				Intent intent = new Intent("cn.com.pelrara.mydao.delCase");
				outer.context.sendBroadcast(intent);
				outer.adapter.notifyDataSetChanged();
			}
		}
	}
}
