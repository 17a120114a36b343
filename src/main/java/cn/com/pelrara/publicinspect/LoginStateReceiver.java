/*
 * Routes broadcasts for the login screen by action: startup stage changes, first-run city choice,
 * supported-city results, a new APK version, and connect, login and city-info errors. It holds one
 * LoginActivity and reaches its dialog, services and layouts through that class's static
 * accessors. Actions that match no branch are ignored.
 */
package cn.com.pelrara.publicinspect;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;
import cn.com.pelrara.publicinspect_jinzhong.PublicInspectApp;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MySearchListener;
import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;
import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity.CityBo;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateBusiness;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.io.File;

/**
 * 获取城市信息后广播接收器.
 * 
 */
public final class LoginStateReceiver extends BroadcastReceiver {
    /** activity. */
    final LoginActivity activity;

    /** 构造函数. */
    public LoginStateReceiver(final LoginActivity lactivity) {
        this.activity = lactivity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        // 启动阶段变更广播
        if ("cn.com.pelrara.publicinspect_jinzhong.BasicDataService.STAGE_CHANGE".equals(action)) {
            // Nothing happens until the data service exists and reports stage 2 or higher; earlier
            // stages leave the progress dialog showing.
            if (LoginActivity.getBasicDataService(activity) != null
                    && LoginActivity.getBasicDataService(activity).getCurrentStage() >= 2) {
                if (LoginActivity.getProgressDialog(activity) != null) {
                    LoginActivity.getProgressDialog(activity).dismiss();
                }
                // 定位城市与保存的不一致时搜索市政府位置
                if (!SysConfig.getNowLocateCitycode().equals(
                        SharedPrefTool.getValue("SP_LOCATE_CITY", "LOCATE_CITY_CODE", ""))) {
                    // The search listener's callback is set before the search starts, so
                    // MySearchListener.GetSearchPoinImpl receives the result.
                    LoginActivity.getLocateService().getSearchListener()
                            .setGetSearchPointCaller(new MySearchListener.GetSearchPoinImpl());
                    LoginActivity.getLocateService().getmMKSearch()
                            .poiSearchInCity(SysConfig.getNowLocateCityName(), "市政府");

                }
                // Person info is initialised only in the isForOther mode, and only when a
                // non-empty passport SSO value is present.
                if (SysConfig.isForOther()) {
                    if (LoginActivity.getPassportSsoValue(activity) != null && !"".equals(LoginActivity.getPassportSsoValue(activity))) {
                        activity.initPersonInfo(LoginActivity.getPassportSsoValue(activity));
                    }
                }

                // After the steps above, the bottom layout is shown and message 2 is queued to the
                // activity's handler one second later.
                LoginActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
                activity.handler.sendEmptyMessageDelayed(2, 1000);
            }
        } else {
            if ("cn.com.pelrara.publicinspect_jinzhong.loginactivity.choosecity".equals(action)) {
                Logger.info("LoginActivity", "首次登录");
                // 跳转到选择城市页
                Intent intent1 = new Intent(activity,
                        ChooseCityActivity.class);
                // The login activity is finished right after it starts the city chooser, so back
                // navigation does not return to it.
                intent1.putExtra(ChooseCityActivity.IS_FIRST_TIME, true);
                activity.startActivity(intent1);
                activity.finish();
            } else {
                if ("cn.com.pelrara.publicinspect_jinzhong.loginactivity.getNeedCityInfo".equals(action)) {
                    // A missing or empty list only logs, and no city is chosen.
                    if (SysConfig.supportedCityList != null && SysConfig.supportedCityList.size() > 0) {
                        Logger.info("LoginActivity", "获取到城市支持列表");
                        CityBo need = null;
                        // Stops at the first entry whose code is "3005"; when none matches, need
                        // keeps the last entry of the list, which is then passed on.
                        for (int i = 0; i < SysConfig.supportedCityList.size(); i++) {
                            need = SysConfig.supportedCityList.get(i);
                            if (need.getCityCode().equals("3005")) {
                                break;
                            }
                        }
                        // The list has at least one entry here, so need is always assigned before
                        // onCityChosen receives it.
                        LoginActivity.onCityChosen(activity, need);
                    } else {
                        Logger.info("LoginActivity", "未获取到城市支持列表");
                    }
                } else {
                    if ("cn.com.pelrara.mobileinspector.update.UPDATE_HAS_APKITEM".equals(intent.getAction())) {
                        String OutApkPath = Directory.getApkLocalPath();
                        String LocalApkVersionName = UpdateBusiness.getVersionName(activity);
                        final File apkFilePath = new File(OutApkPath);

                        String apkVersion = intent.getStringExtra("apkVersion");
                        // A file already at the APK path is reused when its version name equals
                        // the broadcast apkVersion, ignoring case; checkDownloadedApk then takes
                        // over.
                        if (apkFilePath.exists() && apkVersion != null
                                && apkVersion.equalsIgnoreCase(UpdateBusiness.getApkVersionName(activity, OutApkPath))) {
                            LoginActivity.checkDownloadedApk(activity, LocalApkVersionName, OutApkPath, apkFilePath);
                        } else {
                            // Otherwise any file at that path is stale and is deleted before the
                            // user is asked to download.
                            if (apkFilePath.exists()) {
                                apkFilePath.delete();// delete old apk file
                            }
                            AlertDialog.Builder msg = new AlertDialog.Builder(activity);
                            msg.setTitle("");

                            msg.setPositiveButton("下载", new ApkUpdateClickListener(this, intent, context));

                            // A forceUpdate of 0 offers an optional update with a cancel button,
                            // and any other value asks for a required update with an exit button.
                            // With no forceUpdate extra, the cancel button is handled by
                            // UpdateDismissClickListener.
                            if (intent.getExtras().containsKey("forceUpdate")) {
                                if (intent.getExtras().getInt("forceUpdate") == 0) {
                                    msg.setMessage("检测到客户端有更新，是否下载?");
                                    msg.setNegativeButton("取消", new UpdateCancelClickListener(this));
                                } else {
                                    msg.setMessage("您的客户端需升级才能继续使用，是否下载?");
                                    msg.setNegativeButton("退出", new ForceUpdateExitClickListener(this));
                                }
                            } else {
                                msg.setNegativeButton("取消", new UpdateDismissClickListener(this));
                            }

                            // Not cancelable, so the back key cannot close the dialog and the user
                            // must press one of the two buttons.
                            msg.setCancelable(false);
                            msg.create().show();
                        }

                    } else {
                        if ("cn.com.pelrara.publicinspect_jinzhong.BasicDataService.BC_CONNECT_ERROR".equals(action)) {
                            // Like the other error toasts, this one uses the application instance
                            // as its context.
                            Toast.makeText(PublicInspectApp.getInstance(), "连接服务器失败，请检查您的网络是否开启！", Toast.LENGTH_LONG)
                                    .show();
                            LoginActivity.handleLoginError(activity);
                        } else {
                            if ("cn.com.pelrara.publicinspect_jinzhong.BasicDataService.BC_LOGIN_ERROR".equals(action)) {
                                Toast.makeText(PublicInspectApp.getInstance(), "登录失败，请稍候重试！", Toast.LENGTH_LONG).show();
                                LoginActivity.handleLoginError(activity);
                            } else {
                                if ("cn.com.pelrara.publicinspect_jinzhong.BasicDataService.BC_CITYINFO_ERROR"
                                        .equals(action)) {
                                    // Unlike the two errors above, this one does not call
                                    // handleLoginError. It dismisses the dialog only if it is
                                    // showing and reports that the default configuration is used.
                                    if (LoginActivity.getProgressDialog(activity) != null
                                            && LoginActivity.getProgressDialog(activity).isShowing()) {
                                        LoginActivity.getProgressDialog(activity).dismiss();
                                    }
                                    Toast.makeText(PublicInspectApp.getInstance(), "获取城市配置信息失败，使用默认配置", Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
