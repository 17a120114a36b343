/*
 * Posted to the list container after the first credit-exchange load, this runnable hides the
 * progress bar. When the activity holds no records, it shows a hint that separates an empty
 * history from a failed load.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditDelDAO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditExchangedListActivity;

final class CreditExchangedEmptyRunnable implements Runnable {
	CreditExchangedEmptyRunnable(CreditExchangedLoadTask creditExchangedLoadTask) {
		creditExchangedLoadTask1 = creditExchangedLoadTask;
	}

	public final void run() {// 空数据提示的显示与隐藏处理
		CreditExchangedListActivity.getProgressBar(creditExchangedLoadTask1.activity).setVisibility(View.GONE);
		if (CreditExchangedListActivity.getRecords(creditExchangedLoadTask1.activity) == null
				|| CreditExchangedListActivity.getRecords(creditExchangedLoadTask1.activity).size() <= 0) {
			// A server total of zero is shown as "no records". Any other total with an empty list
			// is shown as a load failure.
			if (CreditDelDAO.totalnum == 0) {
				CreditExchangedListActivity.getHintView(creditExchangedLoadTask1.activity).setText(
						"您当前没有兑换记录。");
				CreditExchangedListActivity.getHintView(creditExchangedLoadTask1.activity).setVisibility(View.VISIBLE);
			} else {
				CreditExchangedListActivity.getHintView(creditExchangedLoadTask1.activity).setText("数据加载失败...");
				CreditExchangedListActivity.getHintView(creditExchangedLoadTask1.activity).setVisibility(View.VISIBLE);
			}
		}
	}

	final CreditExchangedLoadTask creditExchangedLoadTask1;
}
