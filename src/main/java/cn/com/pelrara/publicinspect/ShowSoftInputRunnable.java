/*
 * Runnable that asks the input method manager to show the soft keyboard for the activity's
 * contentEdit, with no extra show flags.
 */
package cn.com.pelrara.publicinspect;

import android.view.inputmethod.InputMethodManager;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;

public final class ShowSoftInputRunnable implements Runnable {
    final ReportActivity activity;

    public ShowSoftInputRunnable(ReportActivity activity) {
        this.activity = activity;
    }

    /**
     * "input_method" is the value of Context.INPUT_METHOD_SERVICE.
     */
    @Override
    public final void run() {
        ((InputMethodManager) this.activity.getSystemService("input_method"))
                .showSoftInput(this.activity.contentEdit, 0);
    }
}
