/*
 * Dialog button handler whose click only dismisses the dialog it belongs to, leaving any exchange
 * task and the activity's state untouched.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.HuaFeiExchangeClickListener;

public final class HuaFeiDismissClickListener1
implements DialogInterface.OnClickListener
{
	final HuaFeiExchangeClickListener exchange;

	public HuaFeiDismissClickListener1(HuaFeiExchangeClickListener exchange)
	{
		this.exchange = exchange;
	}

	public final void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.dismiss();
	}
}
