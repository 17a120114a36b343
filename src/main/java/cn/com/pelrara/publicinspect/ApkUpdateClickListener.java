/*
 * Starts an APK update from a dialog button. It deletes the help file from the location in
 * Directory.FILE_HELP if it exists, sends an update broadcast through the owning receiver's
 * activity, and then reuses the intent it was given to open ApkUpdateActivity with the stored
 * version id and size. The dialog is dismissed only after the activity has been started.
 */
package cn.com.pelrara.publicinspect;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.update.ApkUpdateActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.io.File;

final class ApkUpdateClickListener
    implements android.content.DialogInterface.OnClickListener
{

    ApkUpdateClickListener(LoginStateReceiver loginstatereceiver, Intent intent1, Context context1)
    {
        owner = loginstatereceiver;
        intent = intent1;
        context = context1;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Any exception while deleting is caught, so a failure here does not stop the broadcast or
        // the update screen.
        try
        {
            String s = Directory.FILE_HELP.toString();
            File file = new File(s);
            if(file.exists())
                file.delete();
        }
        catch(Exception exception)
        {
            // the message is built but not used
            String s1 = "\u5220\u9664\u5E2E\u52A9\u6587\u6863\u53D1\u751F\u5F02\u5E38\uFF01" + exception.getMessage();
        }
        Intent intent1 = new Intent("cn.com.pelrara.mobileinspector.update.UPDATE_APKITEM");
        owner.activity.sendBroadcast(intent1);
        // setClass only retargets the caller's intent, so any extras it already carries go along
        // to ApkUpdateActivity.
        intent.setClass(context, ApkUpdateActivity.class);
        intent.putExtra("apkName", SharedPrefTool.getValue("SP_APK", "APK_VERSION_ID", ""));
        // The parsed size is multiplied by 1024, so a stored "350" gives 358400.
        intent.putExtra("IntentUpdateSize", TypeConvert.parseInt(SharedPrefTool.getValue("SP_APK", "APK_VERSION_SIZE", "0"), 0) * 1024);
        owner.activity.startActivity(intent);
        dialoginterface.dismiss();
    }

    final LoginStateReceiver owner;
    final Intent intent;
    final Context context;
}
