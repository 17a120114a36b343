/*
 * Performs the first load of the exchanged-credit list. onPreExecute posts a runnable that shows
 * the progress bar, and doInBackground fetches the first ten records for the activity's phone
 * number. onPostExecute stores a copy of those records in the activity and posts the runnable that
 * hides the progress bar or shows a hint. It then builds an adapter and attaches it, with the
 * server's total count, to the step-load list.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditDelBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditDelDAO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditExchangedAdapter;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditExchangedListActivity;

import java.util.ArrayList;

public final class CreditExchangedLoadTask extends
		AsyncTask<Object, Object, Object> {
	final CreditExchangedListActivity activity;

	public CreditExchangedLoadTask(CreditExchangedListActivity activity1) {
		activity = activity1;
	}

	// 进行耗时操作
	protected Object doInBackground(Object[] args) {
		// 查询参数为空时不加载
		if (CreditExchangedListActivity.getTelPhone(activity) == null) {
			// With no phone number there is no query. onPostExecute then receives null and leaves
			// any existing records in place.
			return null;
		}
		ArrayList<CreditDelBO> creditList = CreditDelDAO
				.getCreditDelFromServivce(0, 10, 0,
						CreditExchangedListActivity.getTelPhone(activity));// 读取前10条信息
		return creditList;
	}

	// 结束耗时操作
	protected void onPostExecute(Object inParam) {
		ArrayList<CreditDelBO> creditList = (ArrayList<CreditDelBO>) inParam;
		// Results are dropped if the activity no longer holds a load task or if that task was
		// cancelled, so a stale task does not touch the views.
		if (CreditExchangedListActivity.getLoadTask(activity) == null
				|| CreditExchangedListActivity.getLoadTask(activity).isCancelled()) {
			return;
		}

		if (creditList != null && creditList.size() > 0) {
			// A shallow copy is stored, so the activity's list is separate from the list the DAO
			// returned. An empty or null result keeps the previous records.
			CreditExchangedListActivity.setRecords(activity,
					(ArrayList<CreditDelBO>) creditList.clone());
		}

		// Posted rather than run directly, so it runs on the UI thread after this method has set
		// up the records and adapter.
		CreditExchangedListActivity.getContainer(activity).post(new CreditExchangedEmptyRunnable(this));

		// 判断访问服务器获取积分列表成功
		if (CreditExchangedListActivity.getRecords(activity) != null
				&& CreditExchangedListActivity.getRecords(activity).size() > 0) {
			CreditExchangedListActivity.setAdapter(activity,
					new CreditExchangedAdapter(activity,
							CreditExchangedListActivity.getRecords(activity)));
			// Without a step list view the adapter is still created and stored, but it is not
			// attached.
			if (CreditExchangedListActivity.getStepListView(activity) != null) {
				// 给StepListView适配器赋值
				CreditExchangedListActivity.getStepListView(activity).setTotalNum(
						CreditDelDAO.totalnum);
				CreditExchangedListActivity.getStepListView(activity).getListView()
						.setAdapter(CreditExchangedListActivity.getAdapter(activity));
			}
		}
	}

	// 开始耗时操作之前的界面操作和展示
	protected void onPreExecute() {
		if (CreditExchangedListActivity.getContainer(activity) != null) {
			CreditExchangedListActivity.getContainer(activity).post(new CreditExchangedShowRunnable(this));
		}
	}
}
