/*
 * Confirms an exchange at the 50 tier by dismissing the dialog and executing a new
 * CreditHuaFeiActivity.sendDataAsyncTask. The task carries the selected rule's id, the count 50,
 * the points needed and the phone number. It is stored on the activity for later cancellation.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditHuaFeiActivity;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.HuaFeiExchangeClickListener;

public final class HuaFeiExchange50ClickListener
implements DialogInterface.OnClickListener
{
	final HuaFeiExchangeClickListener exchange;

	public HuaFeiExchange50ClickListener(HuaFeiExchangeClickListener exchange)
	{
		this.exchange = exchange;
	}

	public final void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.dismiss();
		// Any live task is cancelled with interruption allowed and then cleared. Both paths create
		// a new instance, because an AsyncTask runs only once.
		if (CreditHuaFeiActivity.getExchangeTask(exchange.activity) != null && !CreditHuaFeiActivity.getExchangeTask(exchange.activity).isCancelled())
		{
			CreditHuaFeiActivity.getExchangeTask(this.exchange.activity).cancel(true);
			CreditHuaFeiActivity.setExchangeTask(exchange.activity, (CreditHuaFeiActivity.sendDataAsyncTask)null);
			// The points sent are getNeedMark() times 50, so a rule needing 10 sends 500. The
			// selected rule must be non-null, as set by CreditGuiZeLoadTask.
			CreditHuaFeiActivity.setExchangeTask(exchange.activity, new CreditHuaFeiActivity.sendDataAsyncTask(this.exchange.activity, CreditHuaFeiActivity.getSelectedRule(exchange.activity).getGuiZeId(), 50, CreditHuaFeiActivity.getSelectedRule(exchange.activity).getNeedMark() * 50, CreditHuaFeiActivity.getTelPhone(exchange.activity)));
			CreditHuaFeiActivity.getExchangeTask(exchange.activity).execute();
		}
		else
		{
			CreditHuaFeiActivity.setExchangeTask(exchange.activity, new CreditHuaFeiActivity.sendDataAsyncTask(this.exchange.activity, CreditHuaFeiActivity.getSelectedRule(exchange.activity).getGuiZeId(), 50, CreditHuaFeiActivity.getSelectedRule(exchange.activity).getNeedMark() * 50, CreditHuaFeiActivity.getTelPhone(exchange.activity)));
			CreditHuaFeiActivity.getExchangeTask(exchange.activity).execute();
		}
	}
}
