/*
 * Supplies paging callbacks for the exchanged-credit list. LoadAction fetches one page from the
 * server for the activity's phone number. DealLoadResult appends that page to the activity's
 * records and gives the whole list to the adapter. Its boolean result says whether more pages may
 * follow, and it is false for a null or empty page.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditDelBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditDelDAO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditExchangedListActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.widget.StepLoadListView;

import java.util.ArrayList;

public final class CreditExchangedLoadEvents implements
		StepLoadListView.StepLoadEvents {
	final CreditExchangedListActivity activity;

	public CreditExchangedLoadEvents(CreditExchangedListActivity activity1) {
		activity = activity1;
	}

	public Object LoadAction(final int startIndex, final int pageSize) {
		ArrayList<CreditDelBO> queryAllCreditList = null;
		try {
			// Converts the zero-based start index to a one-based page number. With pageSize 10,
			// startIndex 0 gives 1/10+1 = 1 and startIndex 10 gives 11/10+1 = 2.
			int newpage = (startIndex + 1) / pageSize + 1;
			queryAllCreditList = CreditDelDAO.getCreditDelFromServivce(newpage,
					pageSize, 0, CreditExchangedListActivity.getTelPhone(activity));// 积分明细从网络读取
		} catch (Exception exception) {
			Logger.error(CreditExchangedListActivity.getLogTag(), "[LoadAction]" + exception.getMessage(),
					exception);
		}
		// An exception leaves this null, and DealLoadResult reads null as no more data.
		return queryAllCreditList;
	}

	public final boolean DealLoadResult(Object tempListObj) {
		boolean isBackMoreResult = true;
		if (tempListObj == null) {
			return false;
		} else {
			try {
				ArrayList tempData = (ArrayList) tempListObj;
				if (tempData.size() <= 0) {
					isBackMoreResult = false;
					return isBackMoreResult;
				}
				if (tempData != null) {
					for (int index = 0; index < tempData.size(); index++) {
						CreditExchangedListActivity.getRecords(activity).add(
								(CreditDelBO) tempData.get(index));
					}
				}
				// The adapter receives the full accumulated list, not just the new page.
				CreditExchangedListActivity.getAdapter(activity).setExchangedData(
						CreditExchangedListActivity.getRecords(activity));
			} catch (Exception exception) {
				// A failure while appending is only logged, and the method still returns true.
				Logger.error(CreditExchangedListActivity.getLogTag(), "DealLoadResult", exception);
			}
		}
		return isBackMoreResult;
	}
}
