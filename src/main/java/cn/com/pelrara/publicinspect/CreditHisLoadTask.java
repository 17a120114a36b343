/*
 * Loads the first batch of credit history for the activity's phone number and shows it in a list.
 * onPreExecute posts a runnable that shows the progress bar, doInBackground calls CreditAddDAO,
 * and onPostExecute stores the records, posts CreditHisEmptyHintRunnable and attaches a
 * CreditHisAdapter.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditAddDAO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditHisAdapter;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditHisListActivity;

import java.util.ArrayList;

public final class CreditHisLoadTask extends AsyncTask
{
    final CreditHisListActivity activity;

    public CreditHisLoadTask(CreditHisListActivity activity)
    {
      this.activity = activity;
    }

    protected final Object doInBackground(Object[] params)
    {
      // Without a phone number no request is made, and the null result leaves any existing records
      // in place.
      if (CreditHisListActivity.getTelPhone2(this.activity) == null)
      {
    	  return null;
      }
      ArrayList list = CreditAddDAO.getCreditAddFromServivce(0, 10, CreditHisListActivity.getTelPhone2(this.activity));
      return list;
    }

    protected final void onPostExecute(Object resultObj)
    {
      ArrayList result = (ArrayList)resultObj;
      if (CreditHisListActivity.getLoadTask(this.activity) == null)
        return;
      if (CreditHisListActivity.getLoadTask(activity).isCancelled())
    	  return;
      // A null or empty result does not clear records from an earlier load; a non-empty one
      // replaces them with a shallow copy of the list.
      if ((result != null) && (result.size() > 0)) {
        ArrayList copy = (ArrayList)result.clone();
        CreditHisListActivity.setRecords(activity, copy);
      }
      // The posted runnable runs later on the UI queue, after the adapter below is set, and reads
      // the records stored just above.
      CreditHisListActivity.getContainer(activity).post(new CreditHisEmptyHintRunnable(this));
      if ((CreditHisListActivity.getRecords(this.activity) != null) && (CreditHisListActivity.getRecords(activity).size() > 0))
      {
    	  CreditHisListActivity.setAdapter(activity, new CreditHisAdapter(this.activity, CreditHisListActivity.getRecords(this.activity)));
        
        if (CreditHisListActivity.getListView(activity) != null)
        {
          // The list's total comes from the static CreditAddDAO.totalnum, not from the size of the
          // records.
          CreditHisListActivity.getListView(activity).setTotalNum(CreditAddDAO.totalnum);
          CreditHisListActivity.getListView(activity).getListView().setAdapter(CreditHisListActivity.getAdapter(activity));
        }
      }
    }

    protected final void onPreExecute()
    {
      // With no container the spinner is not shown, but the load still runs.
      if (CreditHisListActivity.getContainer(activity) != null)
        CreditHisListActivity.getContainer(activity).post(new CreditHisShowLoadingRunnable(this));
    }
}
