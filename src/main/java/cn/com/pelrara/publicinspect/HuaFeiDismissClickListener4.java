/*
 * Dialog button handler that only dismisses the dialog; the `which` argument is ignored, so any
 * button it is attached to behaves the same.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.HuaFeiExchangeClickListener;

public final class HuaFeiDismissClickListener4
  implements DialogInterface.OnClickListener
{
    final HuaFeiExchangeClickListener exchange;

    public HuaFeiDismissClickListener4(HuaFeiExchangeClickListener exchange)
    {
      this.exchange = exchange;
    }

    public final void onClick(DialogInterface dialogInterface, int which)
    {
      dialogInterface.dismiss();
    }
}
