package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditHuaFeiActivity;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditHuaFeiActivity$2;

/**
 * Starts an exchange of 30 units of the selected rule, costing needMark × 30 points.
 */
public final class HuaFeiExchange30ClickListener
implements DialogInterface.OnClickListener
{
	final CreditHuaFeiActivity$2 dialog;

	public HuaFeiExchange30ClickListener(CreditHuaFeiActivity$2 dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.dismiss();
		// An AsyncTask can run only once, so a running task is cancelled and a fresh one always
		// replaces it.
		if (CreditHuaFeiActivity.getExchangeTask(this.dialog.activity) != null && !CreditHuaFeiActivity.getExchangeTask(this.dialog.activity).isCancelled())
		{
			CreditHuaFeiActivity.getExchangeTask(this.dialog.activity).cancel(true);
			CreditHuaFeiActivity.setExchangeTask(dialog.activity, (CreditHuaFeiActivity.sendDataAsyncTask)null);
			// With needMark 3 this sends the rule id, count 30 and 90 points for the stored phone
			// number.
			CreditHuaFeiActivity.setExchangeTask(dialog.activity, new CreditHuaFeiActivity.sendDataAsyncTask(this.dialog.activity, CreditHuaFeiActivity.getSelectedRule(dialog.activity).getGuiZeId(), 30, CreditHuaFeiActivity.getSelectedRule(dialog.activity).getNeedMark() * 30, CreditHuaFeiActivity.getTelPhone(dialog.activity)));
			CreditHuaFeiActivity.getExchangeTask(dialog.activity).execute();
		}
		else
		{
			CreditHuaFeiActivity.setExchangeTask(dialog.activity, new CreditHuaFeiActivity.sendDataAsyncTask(this.dialog.activity, CreditHuaFeiActivity.getSelectedRule(dialog.activity).getGuiZeId(), 30, CreditHuaFeiActivity.getSelectedRule(dialog.activity).getNeedMark() * 30, CreditHuaFeiActivity.getTelPhone(dialog.activity)));
			CreditHuaFeiActivity.getExchangeTask(dialog.activity).execute();
		}
	}
}
