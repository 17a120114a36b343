/*
 * Turns update broadcasts into button states on a VersionCheckActivity. UPDATE_APKITEM_DONE sets
 * the APK button's text and records the APK as downloaded. UPDATE_RULEITEM_DONE,
 * UPDATE_RUlE_SUCCEED and UPDATE_RUlE_FAILED each set the rule button's text and disable it. Any
 * other action is ignored.
 */
package cn.com.pelrara.publicinspect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.util.config.VersionCheckActivity;

public final class UpdateStatusReceiver extends BroadcastReceiver
{

    public UpdateStatusReceiver(VersionCheckActivity versioncheckactivity)
    {
        super();
        activity = versioncheckactivity;
    }

    public final void onReceive(Context context, Intent intent)
    {
        String s = intent.getAction();
        // The constant is the receiver of equals, so a null action matches no branch instead of
        // throwing.
        if("cn.com.pelrara.mobileinspector.update.UPDATE_APKITEM_DONE".equals(s))
        {
            VersionCheckActivity.getApkUpdateButton(activity).setText("\u5DF2\u4E0B\u8F7D,\u70B9\u51FB\u5B89\u88C5");
            // Only this branch records state on the activity; the rule branches change only the
            // button, and none of them re-enables it.
            VersionCheckActivity.setApkDownloaded(activity, true);
        } else
        if("cn.com.pelrara.mobileinspector.update.UPDATE_RULEITEM_DONE".equals(s))
        {
            VersionCheckActivity.getRuleUpdateButton(activity).setText("\u6B63\u5728\u66F4\u65B0\u4E2D...");
            VersionCheckActivity.getRuleUpdateButton(activity).setEnabled(false);
        } else
        if("cn.com.pelrara.publicinspect_jinzhong.law.UPDATE_RUlE_SUCCEED".equals(s))
        {
            VersionCheckActivity.getRuleUpdateButton(activity).setText("\u606D\u559C\uFF0C\u66F4\u65B0\u5B8C\u6210!");
            VersionCheckActivity.getRuleUpdateButton(activity).setEnabled(false);
        } else
        if("cn.com.pelrara.publicinspect_jinzhong.law.UPDATE_RUlE_FAILED".equals(s))
        {
            VersionCheckActivity.getRuleUpdateButton(activity).setText("\u5BF9\u4E0D\u8D77\uff0c\u66F4\u65B0\u5931\u8D25!");
            VersionCheckActivity.getRuleUpdateButton(activity).setEnabled(false);
            return;
        }
    }

    final VersionCheckActivity activity;
}
