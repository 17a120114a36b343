/*
 * Shows a character count for the report activity's text as "length/200" in mediaHintText.
 * onTextChanged keeps the latest text, and afterTextChanged, which TextWatcher calls after it,
 * formats that text's length.
 */
package cn.com.pelrara.publicinspect;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;

public final class CharCountTextWatcher implements TextWatcher {
    final ReportActivity activity;
    /**
     * Starts as an empty string, so the length reads 0 until the first change.
     */
    CharSequence text;

    public CharCountTextWatcher(ReportActivity activity) {
        this.activity = activity;
        this.text = "";
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.mediaHintText.setText(this.text.length() + "/200");
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        this.text = s;
    }
}
