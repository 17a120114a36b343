/*
 * Confirms an exchange at the 30 tier by closing the dialog and executing a new
 * CreditHuaFeiActivity.sendDataAsyncTask. The task carries the selected rule's id, the count 30,
 * the points needed and the phone number. It is kept on the activity so a later click can cancel
 * it.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditHuaFeiActivity;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.HuaFeiExchangeClickListener;

public final class HuaFeiExchange30ClickListener
implements DialogInterface.OnClickListener
{
	final HuaFeiExchangeClickListener exchange;

	public HuaFeiExchange30ClickListener(HuaFeiExchangeClickListener exchange)
	{
		this.exchange = exchange;
	}

	public final void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.dismiss();
		// A task that is still live is cancelled with cancel(true) and cleared first. A fresh
		// instance is needed in both branches, because AsyncTask allows one execute per instance.
		if (CreditHuaFeiActivity.getExchangeTask(this.exchange.activity) != null && !CreditHuaFeiActivity.getExchangeTask(this.exchange.activity).isCancelled())
		{
			CreditHuaFeiActivity.getExchangeTask(this.exchange.activity).cancel(true);
			CreditHuaFeiActivity.setExchangeTask(exchange.activity, (CreditHuaFeiActivity.sendDataAsyncTask)null);
			// The points sent are getNeedMark() times 30, so a rule needing 20 sends 600. A null
			// selected rule would throw here.
			CreditHuaFeiActivity.setExchangeTask(exchange.activity, new CreditHuaFeiActivity.sendDataAsyncTask(this.exchange.activity, CreditHuaFeiActivity.getSelectedRule(exchange.activity).getGuiZeId(), 30, CreditHuaFeiActivity.getSelectedRule(exchange.activity).getNeedMark() * 30, CreditHuaFeiActivity.getTelPhone(exchange.activity)));
			CreditHuaFeiActivity.getExchangeTask(exchange.activity).execute();
		}
		else
		{
			CreditHuaFeiActivity.setExchangeTask(exchange.activity, new CreditHuaFeiActivity.sendDataAsyncTask(this.exchange.activity, CreditHuaFeiActivity.getSelectedRule(exchange.activity).getGuiZeId(), 30, CreditHuaFeiActivity.getSelectedRule(exchange.activity).getNeedMark() * 30, CreditHuaFeiActivity.getTelPhone(exchange.activity)));
			CreditHuaFeiActivity.getExchangeTask(exchange.activity).execute();
		}
	}
}
