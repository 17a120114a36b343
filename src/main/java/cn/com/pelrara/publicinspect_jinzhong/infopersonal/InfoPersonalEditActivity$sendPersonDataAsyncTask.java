/*
 * Uploads a profile object to the server in the background. On completion it copies the edited
 * field into shared preferences, reports the outcome and closes the edit activity. Before execute,
 * the activity sets type, where 0 selects the registration wording and any other value the edit
 * wording, and showToast, which chooses between a toast and a log line. The task reads the
 * activity's infoType and inputText, so both must be set before it runs. It also checks the
 * activity's sendTask, so a task whose reference the activity has cleared or cancelled stores
 * nothing.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.LoginDao;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

public class InfoPersonalEditActivity$sendPersonDataAsyncTask extends AsyncTask<Object, Object, Object> {
    private final InfoPersonalEditActivity activity;
    /**
     * The activity uses 0 for registration, 1 for name, 2 for age and 3 for sex; this class only
     * tells 0 apart from the rest.
     */
    private int type;
    private boolean showToast;
    private InfoPersonalBO personInfo;

    public InfoPersonalEditActivity$sendPersonDataAsyncTask(InfoPersonalEditActivity activity) {
        this.activity = activity;
        type = 0;
        showToast = true;
        personInfo = new InfoPersonalBO();
    }

    public InfoPersonalEditActivity$sendPersonDataAsyncTask(InfoPersonalEditActivity activity,
            InfoPersonalBO personInfo) {
        this.activity = activity;
        type = 0;
        showToast = true;
        this.personInfo = personInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // If the profile has no phone number, nothing is sent and null is returned, which
        // onPostExecute treats as failure.
        if (personInfo != null && !personInfo.getTelPhone().equals("")) {
            String savedPhone = SharedPrefTool.getValue("SP_USER_INFO", "USER_INFO_PHONE", "");
            // When the phone field is changed to a number other than the stored one, the name is
            // blanked, so the new number is uploaded without it.
            if (activity.infoType.equalsIgnoreCase("USER_INFO_PHONE") && !savedPhone.equalsIgnoreCase(activity.inputText))
                personInfo.setName("");
            return InfoPersonalDAO.setNewUserToServer(personInfo);
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (activity.sendTask != null && !activity.sendTask.isCancelled()) {
            // The answer "already" stores the entered value together with age and sex. For a phone
            // change it also stores the uploaded profile's name and certificate number.
            if (result != null && result.equals("already")) {
                SharedPrefTool.setValue("SP_USER_INFO", activity.infoType, activity.inputText);
                SharedPrefTool.setValue("SP_USER_INFO", "USER_INFO_AGE", personInfo.getAge());
                SharedPrefTool.setValue("SP_USER_INFO", "USER_INFO_SEX", personInfo.getSex());
                if (activity.infoType.equalsIgnoreCase("USER_INFO_PHONE")) {
                    SharedPrefTool.setValue("SP_USER_INFO", "USER_INFO_NAME", personInfo.getName());
                    SharedPrefTool.setValue("SP_USER_INFO", "USER_INFO_CERTIFICATENO", personInfo.getCertificateNo());
                }
                String tip = "";
                if (type == 0) {
                    tip = "\u8BE5\u624B\u673A\u53F7\u5DF2\u7ECF\u6CE8\u518C\u4E86\uFF01";
                } else {
                    tip = "\u4FEE\u6539\u6210\u529F\uFF01";
                }
                if (showToast) {
                    Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
                } else {
                    Logger.info(InfoPersonalEditActivity.TAG, (new StringBuilder()).append("[sendPersonDataAsyncTask]")
                            .append(tip).toString());
                }
            } else if (result != null) {
                // Any other non-null answer counts as success: the value and the certificate
                // number are saved, and afterwards LoginDao.login runs with the activity.
                SharedPrefTool.setValue("SP_USER_INFO", activity.infoType, activity.inputText);
                SharedPrefTool.setValue("SP_USER_INFO", "USER_INFO_CERTIFICATENO", personInfo.getCertificateNo());
                if (activity.infoType.equalsIgnoreCase("USER_INFO_PHONE"))
                    SharedPrefTool.setValue("SP_USER_INFO", "USER_INFO_NAME", personInfo.getName());
                String tip = "";
                if (type == 0) {
                    tip = "\u8BE5\u624B\u673A\u53F7\u6CE8\u518C\u6210\u529F\uFF01";
                } else {
                    tip = "\u4FEE\u6539\u6210\u529F\uFF01";
                }
                if (showToast) {
                    Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
                } else {
                    Logger.info(InfoPersonalEditActivity.TAG, (new StringBuilder()).append("[sendPersonDataAsyncTask]")
                            .append(tip).toString());
                }
                LoginDao.login(activity);
            } else {
                // A null result is always logged as an error; the toast appears only when
                // showToast is set.
                if (showToast) {
                    String tip = "";
                    if (type == 0) {
                        tip = "\u8BE5\u624B\u673A\u53F7\u6CE8\u518C\u5931\u8D25\uFF01";
                    } else {
                        tip = "\u6CE8\u518C\u6210\u529F\uFF01";
                    }
                    Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
                }
                Logger.error(InfoPersonalEditActivity.TAG, "\u521B\u5EFA\u65B0\u7528\u6237\u5931\u8D25");
            }
        }
        // The activity is finished in every case, including when the storage step was skipped.
        activity.finish();
    }
}
