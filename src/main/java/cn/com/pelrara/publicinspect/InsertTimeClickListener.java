package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;
import cn.com.pelrara.publicinspect_jinzhong.widget.datetimepicker.WheelMain;

/**
 * Inserts the time chosen on the wheel picker into the report text.
 */
public final class InsertTimeClickListener implements DialogInterface.OnClickListener {
    final ReportActivity activity;
    final WheelMain timePicker;

    public InsertTimeClickListener(ReportActivity activity ,WheelMain timePicker) {
        this.activity = activity;
        this.timePicker = timePicker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        String sTime = timePicker.getTime();
        String content = activity.contentEdit.getText().toString();
        int index = activity.contentEdit.getSelectionStart();
        // The text is kept as it is, so leading and trailing spaces stay in the result.
        // the cursor position is kept within the text
        index = Math.max(0, Math.min(index, content.length()));
        // Example: for "  abc" with the cursor at 4, the time is inserted between "ab" and "c".
        StringBuffer sb = new StringBuffer(content)
                .insert(index, sTime);
        content = sb.toString();
        activity.contentEdit.setText(content);
        activity.contentEdit.requestFocus();
        // The cursor is moved to the end of the new text, not placed after the inserted time.
        activity.contentEdit.setSelection(content.length());
    }

}
