/*
 * Fetches the exchange rules on a worker thread and then fills in the 10, 20, 30 and 50 tiers on
 * CreditHuaFeiActivity. All view updates happen in onPostExecute, after it checks that the
 * activity still holds a load task that has not been cancelled. The first rule becomes the
 * activity's selected rule, and the exchange click listeners later read it to build their
 * requests.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditGuiZeBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditGuiZeDAO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditHuaFeiActivity;

import java.util.ArrayList;

/**
 * 加载积分兑换规则
 */
public final class CreditGuiZeLoadTask extends AsyncTask
{
    final CreditHuaFeiActivity activity;

    public CreditGuiZeLoadTask(CreditHuaFeiActivity creditHuaFeiActivity)
    {
      activity = creditHuaFeiActivity;
    }

    /**
     * Runs off the UI thread, so it touches no views; the list, which may be null or empty, goes
     * unchanged to onPostExecute.
     */
    protected final Object doInBackground(Object[] params)
    {
      ArrayList rules = CreditGuiZeDAO.getCreditGuiZe();
      return rules;
    }

    protected final void onPostExecute(Object resultObj)
    {
      ArrayList rules = (ArrayList)resultObj;
      // Results are dropped if the activity has no load task or that task was cancelled, so a
      // stale load cannot write to the screen.
      if (CreditHuaFeiActivity.getLoadTask(activity) == null)
        return;
      if (CreditHuaFeiActivity.getLoadTask(activity).isCancelled())
    	  return;
      if ((rules != null) && (rules.size() > 0)) {
    	  // Only the first rule is used; any further rules in the list are ignored.
    	  CreditHuaFeiActivity.setSelectedRule(activity, (CreditGuiZeBO)rules.get(0));

        // Each tier costs its multiple of the rule's mark: with getNeedMark() of 100, the labels
        // show 1000, 2000, 3000 and 5000.
        CreditHuaFeiActivity.getRule10Points(activity).setText("所需积分:" + 10 * CreditHuaFeiActivity.getSelectedRule(activity).getNeedMark());
        CreditHuaFeiActivity.getRule20Points(activity).setText("所需积分:" + 20 * CreditHuaFeiActivity.getSelectedRule(activity).getNeedMark());
        CreditHuaFeiActivity.getRule30Points(activity).setText("所需积分:" +30 * CreditHuaFeiActivity.getSelectedRule(activity).getNeedMark());
        CreditHuaFeiActivity.getRule50Points(activity).setText("所需积分:" + 50 * CreditHuaFeiActivity.getSelectedRule(activity).getNeedMark());
 
        // A tier shows 可以兑换 when its cost is at most the current mark, else 积分不足; with a mark of
        // 100 and a current mark of 2500, tiers 10 and 20 pass and tiers 30 and 50 do not.
        if (10 * CreditHuaFeiActivity.getSelectedRule(activity).getNeedMark() <= CreditHuaFeiActivity.getCurMark(this.activity))
          CreditHuaFeiActivity.getRule10Status(activity).setText("可以兑换");
        else {
          CreditHuaFeiActivity.getRule10Status(activity).setText("积分不足");
        }

        if (20 * CreditHuaFeiActivity.getSelectedRule(activity).getNeedMark() <= CreditHuaFeiActivity.getCurMark(this.activity))
        	CreditHuaFeiActivity.getRule20Status(activity).setText("可以兑换");
        else {
        	CreditHuaFeiActivity.getRule20Status(activity).setText("积分不足");
        }

        if (30 * CreditHuaFeiActivity.getSelectedRule(activity).getNeedMark() <= CreditHuaFeiActivity.getCurMark(this.activity))
        	CreditHuaFeiActivity.getRule30Status(activity).setText("可以兑换");
        else {
        	CreditHuaFeiActivity.getRule30Status(activity).setText("积分不足");
        }

        if (50 * CreditHuaFeiActivity.getSelectedRule(activity).getNeedMark() <= CreditHuaFeiActivity.getCurMark(this.activity))
        	CreditHuaFeiActivity.getRule50Status(activity).setText("可以兑换");
        else
        	CreditHuaFeiActivity.getRule50Status(activity).setText("积分不足");
      }
      else
      {
    	  // With no rules, every status shows the no-activity text, and the point labels and
    	  // selected rule keep their earlier values.
    	  CreditHuaFeiActivity.getRule10Status(activity).setText(CreditHuaFeiActivity.getNoActivityText());
    	  CreditHuaFeiActivity.getRule20Status(activity).setText(CreditHuaFeiActivity.getNoActivityText());
    	  CreditHuaFeiActivity.getRule30Status(activity).setText(CreditHuaFeiActivity.getNoActivityText());
    	  CreditHuaFeiActivity.getRule50Status(activity).setText(CreditHuaFeiActivity.getNoActivityText());
      }
    }
}
