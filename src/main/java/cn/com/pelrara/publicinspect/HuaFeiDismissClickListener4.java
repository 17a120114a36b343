package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditHuaFeiActivity$2;

/**
 * Closes the dialog only; no exchange task is started or cancelled here.
 */
public final class HuaFeiDismissClickListener4
  implements DialogInterface.OnClickListener
{
    final CreditHuaFeiActivity$2 dialog;

    public HuaFeiDismissClickListener4(CreditHuaFeiActivity$2 dialog)
    {
      this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialogInterface, int which)
    {
      dialogInterface.dismiss();
    }
}
