/*
 * Posted by CreditHisLoadTask after a history load, it hides the progress bar and, when the
 * activity holds no records, shows a hint chosen by the static CreditAddDAO.totalnum.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditAddDAO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditHisListActivity;

final class CreditHisEmptyHintRunnable
  implements Runnable
{
    final CreditHisLoadTask task;

    CreditHisEmptyHintRunnable(CreditHisLoadTask creditHisLoadTask)
    {
      this.task = creditHisLoadTask;
    }

    public final void run()
    {
    	CreditHisListActivity.getProgressBar(task.activity).setVisibility(View.GONE);
      if ((CreditHisListActivity.getRecords(task.activity) == null) || (CreditHisListActivity.getRecords(task.activity).size() <= 0)) {

    	  // A totalnum of zero gives the no-records message; any other value with an empty or null
    	  // record list gives the load-failure message.
    	  if (CreditAddDAO.totalnum == 0)
          {
    		  CreditHisListActivity.getHintView(task.activity).setText("您当前没有积分记录。");
    		  CreditHisListActivity.getHintView(task.activity).setVisibility(View.VISIBLE);
          }
          else
          {
              String text = "数据加载失败...";
              CreditHisListActivity.getHintView(task.activity).setText(text);
              CreditHisListActivity.getHintView(task.activity).setVisibility(View.VISIBLE);
          }
      }
    }
}
