/*
 * Cancel button handler of the delete dialog: it only dismisses the dialog, so the case, its
 * record and the adapter list stay as they were.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseListAdapter;

/**
 * 点击取消按钮，消失对话框
 * @ClassName: DeleteDialogCancelListener
 */
public final class DeleteDialogCancelListener implements android.content.DialogInterface.OnClickListener
{
	final MyCaseListAdapter.DeleteClickListener outer;
	
	public DeleteDialogCancelListener(MyCaseListAdapter.DeleteClickListener outer)
	{
		this.outer = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
