/*
 * Confirm handler of the resend dialog. It marks the case as sending, hides the retry, submit and
 * report buttons, shows the progress view, and then starts a full report of the case through
 * ReportDAO.reportALL. The result handlers clear the sending flag when a matching report-result
 * broadcast arrives.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;
import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseListAdapter;
import cn.com.pelrara.publicinspect_jinzhong.report.ReportDAO;

/**
 * 点击重传按钮，重新上报记录
 * @ClassName: ResendClickListener
 */
public final class ResendClickListener implements android.content.DialogInterface.OnClickListener
{
	final MyCaseListAdapter.SubmitClickListener outer;
	
	public ResendClickListener(MyCaseListAdapter.SubmitClickListener outer)
	{
		this.outer = outer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		outer.bo.setSending(true);
		outer.holder.retryButton.setVisibility(View.GONE);
		outer.holder.submitButton.setVisibility(View.GONE);
		outer.holder.reportButton.setVisibility(View.GONE);
		outer.holder.progressView.setVisibility(View.VISIBLE);
		new ReportDAO().reportALL(outer.bo, outer.context);
	}
}
