package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditHuaFeiActivity$2;

/**
 * Closes the dialog only; no exchange task is started or cancelled.
 */
public final class HuaFeiDismissClickListener3
implements DialogInterface.OnClickListener
{
	final CreditHuaFeiActivity$2 dialog;

	public HuaFeiDismissClickListener3(CreditHuaFeiActivity$2 dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.dismiss();
	}
}
