/*
 * Posted by the credit-exchange load task before its background work, this runnable makes the
 * activity's progress bar visible. The empty-data runnable hides it again.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditExchangedListActivity;

final class CreditExchangedShowRunnable implements Runnable {
	CreditExchangedShowRunnable(
			CreditExchangedLoadTask creditExchangedLoadTask) {
		creditExchangedLoadTask1 = creditExchangedLoadTask;
	}

	public final void run() {
		CreditExchangedListActivity.getProgressBar(creditExchangedLoadTask1.activity).setVisibility(View.VISIBLE);
	}

	final CreditExchangedLoadTask creditExchangedLoadTask1;
}
