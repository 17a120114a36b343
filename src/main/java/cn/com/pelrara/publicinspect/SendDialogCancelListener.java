/*
 * Cancel button handler of the submit dialog: it only dismisses the dialog, so no report is sent
 * and the case's sending flag and row buttons stay unchanged.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseListAdapter;

/**
 * 点击取消按钮，取消上报
 * @ClassName: SendDialogCancelListener
 */
public final class SendDialogCancelListener implements android.content.DialogInterface.OnClickListener
{
	final MyCaseListAdapter.SubmitClickListener outer;
	
	public SendDialogCancelListener(MyCaseListAdapter.SubmitClickListener outer)
	{
		this.outer = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
