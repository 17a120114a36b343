/*
 * Posted by CreditHisLoadTask before its load starts, it makes the history screen's progress bar
 * visible from the UI thread's message queue.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditHisListActivity;

final class CreditHisShowLoadingRunnable
  implements Runnable
{
    final CreditHisLoadTask task;

    CreditHisShowLoadingRunnable(CreditHisLoadTask creditHisLoadTask)
    {
      this.task = creditHisLoadTask;
    }

    public final void run()
    {
        CreditHisListActivity.getProgressBar(task.activity).setVisibility(View.VISIBLE);
    }
}
