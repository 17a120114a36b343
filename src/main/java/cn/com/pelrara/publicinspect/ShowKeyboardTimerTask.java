/*
 * TimerTask that shows the soft keyboard for the report activity's name field when the timer
 * fires.
 */
package cn.com.pelrara.publicinspect;

import android.view.inputmethod.InputMethodManager;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;

import java.util.TimerTask;

public final class ShowKeyboardTimerTask extends TimerTask {
    final ReportActivity activity;

    public ShowKeyboardTimerTask(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        // The manager is stored on the activity, so other code there sees the instance fetched
        // here. "input_method" is Context.INPUT_METHOD_SERVICE.
        activity.inputMethodManager = (InputMethodManager) ReportActivity.getNameEdit(this.activity).getContext()
                .getSystemService("input_method");
        activity.inputMethodManager.showSoftInput(ReportActivity.getNameEdit(this.activity), 0);
    }
}
