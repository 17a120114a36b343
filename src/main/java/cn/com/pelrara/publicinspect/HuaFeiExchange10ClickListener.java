package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditHuaFeiActivity;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditHuaFeiActivity$2;

/**
 * Starts an exchange of 10 units of the selected rule, costing needMark × 10 points.
 */
public final class HuaFeiExchange10ClickListener
  implements DialogInterface.OnClickListener
{
    final CreditHuaFeiActivity$2 dialog;

    public HuaFeiExchange10ClickListener(CreditHuaFeiActivity$2 dialog)
    {
      this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialogInterface, int which)
    {
      dialogInterface.dismiss();
      // An AsyncTask can run only once, so a running task is cancelled and a fresh one always
      // replaces it.
      if (CreditHuaFeiActivity.getExchangeTask(dialog.activity) != null && !CreditHuaFeiActivity.getExchangeTask(dialog.activity).isCancelled())
      {
    	  CreditHuaFeiActivity.getExchangeTask(dialog.activity).cancel(true);
    	  CreditHuaFeiActivity.setExchangeTask(dialog.activity, (CreditHuaFeiActivity.sendDataAsyncTask)null);
    	  // With needMark 3 this sends the rule id, count 10 and 30 points for the stored phone
    	  // number.
    	  CreditHuaFeiActivity.setExchangeTask(dialog.activity, new CreditHuaFeiActivity.sendDataAsyncTask(this.dialog.activity, CreditHuaFeiActivity.getSelectedRule(dialog.activity).getGuiZeId(), 10, CreditHuaFeiActivity.getSelectedRule(dialog.activity).getNeedMark() * 10, CreditHuaFeiActivity.getTelPhone(dialog.activity)));
    	  CreditHuaFeiActivity.getExchangeTask(dialog.activity).execute();
      }
      else
      {
    	  CreditHuaFeiActivity.setExchangeTask(dialog.activity, new CreditHuaFeiActivity.sendDataAsyncTask(this.dialog.activity, CreditHuaFeiActivity.getSelectedRule(dialog.activity).getGuiZeId(), 10, CreditHuaFeiActivity.getSelectedRule(dialog.activity).getNeedMark() * 10, CreditHuaFeiActivity.getTelPhone(dialog.activity)));
    	  CreditHuaFeiActivity.getExchangeTask(dialog.activity).execute();
      }
    }
}
