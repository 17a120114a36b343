/*
 * Requests a verification code for the phone number typed in the edit activity, on a background
 * thread behind a cancelable progress dialog. When the error code is zero, it stores the returned
 * code and the send time in shared preferences, where the activity's submit step later checks
 * them, and it starts the activity's countdown. In every other case it only shows a failure toast.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.TaskCancelListener;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import com.tencent.mm.sdk.platformtools.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InfoPersonalEditActivity$requestIdentifyAsyncTask extends AsyncTask<Object, Object, CommonResult> {
    private final InfoPersonalEditActivity activity;
    private ProgressDialog progressDialog;
    private Context context;

    public InfoPersonalEditActivity$requestIdentifyAsyncTask(InfoPersonalEditActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected CommonResult doInBackground(Object... params) {
        // The phone number is read straight from the activity's input field when the task runs.
        return InfoPersonalDAO.requestIdentify(activity.inputEdit.getText().toString());
    }

    @Override
    protected void onPostExecute(CommonResult result) {
        try {
            // The dialog can be null if onPreExecute never ran. Any exception while dismissing it
            // is only logged, so the result is still handled.
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception exception) {
            Log.w(InfoPersonalEditActivity.TAG, exception.getMessage());
        }
        if (result.getErrorCode() == 0) {
            SharedPrefTool.setValue("SP_USER_INFO", "USER_INFO_IDENTIFY_NUM", result.getResultStr());
            // The time is saved with the same yyyyMMddHHmmss pattern that submit parses to enforce
            // the 30-minute validity, so 12:00:00 is stored ending in 120000.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            SharedPrefTool.setValue("SP_USER_INFO", "USER_INFO_IDENTIFY_TIME", dateFormat.format(new Date()));
            activity.countdown.start();
            Toast.makeText(context, "\u9A8C\u8BC1\u7801\u53D1\u9001\u6210\u529F", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "\u9A8C\u8BC1\u7801\u53D1\u9001\u5931\u8D25\uFF0C\u8BF7\u91CD\u65B0\u53D1\u9001\uFF01", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        // This is an indeterminate dialog whose title comes from a string resource; cancelling it
        // hands this task to TaskCancelListener.
        progressDialog = ProgressDialog.show(activity, context.getText(2131230849).toString(), "\u6B63\u5728\u53D1\u9001...",
                true);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new TaskCancelListener(this));
        super.onPreExecute();
    }

    public static Context getContext(InfoPersonalEditActivity$requestIdentifyAsyncTask task) {
        return task.context;
    }
}
