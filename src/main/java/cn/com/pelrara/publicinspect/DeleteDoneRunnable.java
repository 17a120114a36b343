/*
 * Runs through the handler after DeleteReportThread has saved the delete mark. It broadcasts the
 * delete-case action so that receivers refresh their counts, removes the case from the adapter's
 * data list and redraws the list.
 */
package cn.com.pelrara.publicinspect;

import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseListAdapter;

/**
 * 删除完成
 * @ClassName: DeleteDoneRunnable
 */
final class DeleteDoneRunnable implements Runnable
{
	final DeleteReportThread deleteThread;
	
	DeleteDoneRunnable(DeleteReportThread deleteThread)
	{
		this.deleteThread = deleteThread;
	}
	
	@Override
	public void run()
	{
		Intent intent = new Intent("cn.com.pelrara.mydao.delCase");
		deleteThread.clickHandler.outer.context.sendBroadcast(intent);
		MyCaseListAdapter.getDataList(deleteThread.clickHandler.outer.adapter).remove(
				deleteThread.clickHandler.outer.bo);
		deleteThread.clickHandler.outer.adapter.notifyDataSetChanged();
	}
}
