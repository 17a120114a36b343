/*
 * Runs the app's launch screen. It starts and binds the locate service, registers the crash
 * handler, sets up java.util.logging from a properties file and restores the saved city choice
 * from preferences. It then shows either swipeable guide pages, on a first launch outside
 * isForOther mode, or a splash layout with a skip bar. Once the network is confirmed,
 * startBackgroundServices starts the update and basic-data services and registers a receiver for
 * their progress broadcasts. The service connections, receiver, message handler and page listener
 * are separate classes that reach back into this activity through the static accessors that take
 * an instance, and the flow ends in MainActivity, in a city-pick broadcast, or in exitApp stopping
 * the services.
 */
package cn.com.pelrara.publicinspect_jinzhong;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.CityListLoadCallback;
import cn.com.pelrara.publicinspect.ExitClickListener;
import cn.com.pelrara.publicinspect.GuidePageChangeListener;
import cn.com.pelrara.publicinspect.InstallClickListener;
import cn.com.pelrara.publicinspect.LoginLocateServiceConnection;
import cn.com.pelrara.publicinspect.LoginDialogClickListener;
import cn.com.pelrara.publicinspect.LoginServiceConnection;
import cn.com.pelrara.publicinspect.LoginStateReceiver;
import cn.com.pelrara.publicinspect.MessageHandler;
import cn.com.pelrara.publicinspect.NetworkSettingListener;
import cn.com.pelrara.publicinspect.UpdateServiceConnection;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;
import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.SendPersonDataAsyncTask;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MultimediaTools;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateBusiness;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateService;
import cn.com.pelrara.publicinspect_jinzhong.util.ConnectionDetector;
import cn.com.pelrara.publicinspect_jinzhong.util.CrashExceptionHandler;
import cn.com.pelrara.publicinspect_jinzhong.util.DES3;
import cn.com.pelrara.publicinspect_jinzhong.util.DateUtil;
import cn.com.pelrara.publicinspect_jinzhong.util.FileUtil;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.config.ThemeUtils;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;
import cn.com.pelrara.publicinspect_jinzhong.util.logging.PelraraFormatter;
import cn.com.pelrara.publicinspect_jinzhong.util.logging.PelraraHandler;
import cn.com.pelrara.publicinspect_jinzhong.util.logging.PelraraLogger;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.LogManager;

/**
 * @ClassName: LoginActivity
 * @Description: 登入界面
 */
public class LoginActivity extends Activity {

    /**
     * Broadcast action used only in isForOther mode: onStageReady sends it on a first launch, and
     * startBackgroundServices adds it to the receiver filter only in that mode.
     */
    public static final String GET_NEED_CITY_INFO = "cn.com.pelrara.publicinspect_jinzhong.loginactivity.getNeedCityInfo";
    /**
     * Broadcast by requestCityInfo with the IS_FIRST_TIME extra set; it is in the receiver filter
     * only when the app is not in isForOther mode.
     */
    public static final String GET_CITY = "cn.com.pelrara.publicinspect_jinzhong.loginactivity.choosecity";
    /**
     * Static so the connection callback can set it through setLocateService; exitApp treats a
     * non-null value as the sign that the locate connection is bound and must be unbound and
     * stopped.
     */
    private static LocateService locateService;
    /**
     * Only checked for null in exitApp, to decide whether the update connection needs unbinding.
     */
    private static UpdateService updateService;
    /**
     * Compared by isServiceRunning with running service class names, so it must equal
     * UpdateService's fully qualified class name exactly.
     */
    public static final String UPDAATE_SERVICE = "cn.com.pelrara.publicinspect_jinzhong.update.UpdateService";

    /**
     * Null until the basic-data connection calls setBasicDataService; onResume checks it for null,
     * but requestCityInfo dereferences it directly when a saved city exists.
     */
    private BasicDataService basicDataService;

    /**
     * One connection object per activity instance; the same objects must be passed to
     * unbindService in onDestroy and exitApp as were passed to bindService.
     */
    private ServiceConnection basicDataConnection = new LoginServiceConnection(
            this);
    private ServiceConnection locateConnection = new LoginLocateServiceConnection(
            this);
    private ServiceConnection updateConnection = new UpdateServiceConnection(
            this);
    /**
     * Shared with helper classes through getProgressDialog; onCityChosen and the guide button
     * replace it, and onDestroy dismisses whatever dialog is held.
     */
    ProgressDialog progressDialog;
    /** 维护倒计时时间，成员变量值做递减，如果值为0，就跳入MainActivity */
    int countdown = 5;
    /** 引导页图片数组 */
    private int[] guideImageIds = new int[]{R.drawable.guide_b_01,
            R.drawable.guide_b_02, R.drawable.guide_b_03, R.drawable.guide_b_04};
    /**
     * One full-screen ImageView per guide image, filled in onCreate only when the guide layout is
     * used.
     */
    private List<View> guideViews = new ArrayList<View>();
    /**
     * Page the guide indicator sits on; slideIndicator animates from this value, so it has to run
     * before setCurrentPage stores the new position.
     */
    private int currentPage = 0;
    private ViewPager guidePager;
    private ImageView guideButton;
    ImageView guideImage;
    /**
     * Width of guideImage, refreshed on every pre-draw; it stays 0 before the first layout pass,
     * and then a slide animation moves nothing.
     */
    int pageWidth;
    private TextView statusText;
    /**
     * The skip bar. The default splash layout hides it until handleLoginError shows it; it is null
     * on the guide layout, which is why handleLoginError checks it.
     */
    private LinearLayout bottomLayout;
    /**
     * Cleared in onCreate only when the stored APK_FIRST_TIME value parses to a positive number.
     */
    boolean isFirstLaunch = true;
    /**
     * Created in startBackgroundServices; set back to null after each unregister, so a later null
     * check in onDestroy or exitApp skips a second unregister.
     */
    private BroadcastReceiver receiver;
    /**
     * Set when startBackgroundServices runs; exitApp unbinds the update and basic-data connections
     * only if it is true, since only that method binds them.
     */
    boolean updateStarted = false;
    /**
     * Set by each connectivity check; onResume re-runs checkNetwork only when this is true and
     * retryCount is above zero.
     */
    boolean networkUnavailable = false;
    private int retryCount = 0;
    /**
     * Handler bound to this activity so background callbacks can post UI work back to it.
     */
    public Handler handler = new MessageHandler(this);

    /**
     * The static get and set pairs below let helper classes in another package read and replace
     * this activity's private state.
     */
    public static BasicDataService getBasicDataService(LoginActivity instance) {
        return instance.basicDataService;
    }

    public static BasicDataService setBasicDataService(LoginActivity instance, BasicDataService basicDataService) {
        instance.basicDataService = basicDataService;
        return basicDataService;
    }

    public static LocateService getLocateService() {
        return locateService;
    }

    public static LocateService setLocateService(LocateService locateService) {
        LoginActivity.locateService = locateService;
        return locateService;
    }

    public static UpdateService setUpdateService(UpdateService service) {
        LoginActivity.updateService = service;
        return service;
    }

    /**
     * Applies a city the user picked. It sets a SysConfig data flag first, then starts loading
     * that city's configuration only if the city is in the supported list.
     */
    public static void onCityChosen(LoginActivity instance, ChooseCityActivity.CityBo cityBo) {
        SysConfig.isPelraraData = true;
        // A null or empty supported list, or a null city, leaves the method after a log line, with
        // no toast and no dialog.
        if (SysConfig.supportedCityList == null
                || SysConfig.supportedCityList.size() <= 0 || cityBo == null) {
            Logger.info("LoginActivity", "未获取到支持的城市信息列表");
            return;
        }
        Logger.info("LoginActivity", "获取到支持的城市信息列表");
        // Membership is decided by CityBo equality against the list entries; a city that is not in
        // the list only gets a short toast.
        if (!SysConfig.supportedCityList.contains(cityBo)) {
            Toast.makeText(instance, "对不起，你选择的城市暂时不支持", Toast.LENGTH_SHORT).show();
        } else {
            // The async task fetches configuration for the city code, and CityListLoadCallback
            // receives the result together with this activity and the chosen city.
            MainFunctionDAO.GetCityConfigAsyTask config = new MainFunctionDAO.GetCityConfigAsyTask();
            config.setCaller(new CityListLoadCallback(instance,
                    cityBo));
            config.execute(cityBo.getCityCode());

            // A new progress dialog is created only when none is showing, so picking a city twice
            // does not stack dialogs.
            if (instance.progressDialog == null
                    || !instance.progressDialog.isShowing()) {
                instance.progressDialog = new ProgressDialog(
                        instance);
                instance.progressDialog.setMessage("正在获取城市配置信息，请稍候...");
                instance.progressDialog.show();
            }
        }
    }

    /**
     * Decides what to do with a downloaded APK: offer to install it when its version differs from
     * the running one, otherwise delete it and go on to the city request.
     */
    public static void checkDownloadedApk(LoginActivity instance,
                                          String verName, String apkLocalPath,
                                          File apkFile) {
        String apkVerName = UpdateBusiness.getApkVersionName(
                instance, apkLocalPath);
        Logger.debug("LoginActivity", "当前版本号为：" + verName);
        Logger.debug("LoginActivity", "APK版本号为：" + apkVerName);
        // An empty version on either side counts as different. For example, running "1.2" against
        // an APK of "1.3" opens the install dialog, while "1.2" against "1.2" deletes the file.
        if ("".equals(verName) || "".equals(apkVerName)
                || !verName.equalsIgnoreCase(apkVerName)) {
            AlertDialog.Builder downloadDialog = new AlertDialog.Builder(
                    instance);
            downloadDialog.setTitle("");
            downloadDialog.setMessage("您已下载新版本软件，是否安装?");
            downloadDialog.setPositiveButton("安装",
                    new InstallClickListener(instance, apkFile));
            downloadDialog.setNegativeButton("退出", new ExitClickListener(
                    instance));
            // Not cancelable, so the user must choose either install or exit; back or an outside
            // tap cannot dismiss it.
            downloadDialog.setCancelable(false);
            downloadDialog.create().show();
        } else {// 删除掉新安装的版本文件
            apkFile.delete();
            // The city request runs only on this branch; on the install branch the dialog's
            // listeners take over.
            instance.requestCityInfo();
            Logger.info("LoginActivity", "apk文件和当前运行的版本相同，直接删除掉");
        }
    }

    /**
     * @category 移动图片
     */
    public static void slideIndicator(LoginActivity instance, int targetPage) {
        // 新建一个平移动画
        TranslateAnimation animation = new TranslateAnimation(
                instance.pageWidth * instance.currentPage, instance.pageWidth
                * targetPage, 0, 0);
        // 动画持续时间
        animation.setDuration(300);
        // 设置动画结束后的状态为当前状态
        animation.setFillAfter(true);
        // 开始动画
        instance.guideImage.startAnimation(animation);
    }

    public static int setCurrentPage(LoginActivity loginActivity, int position) {
        loginActivity.currentPage = position;
        return position;
    }

    public static int[] getGuideImageIds(LoginActivity loginActivity) {
        return loginActivity.guideImageIds;
    }

    public static int getCurrentPage(LoginActivity loginActivity) {
        return loginActivity.currentPage;
    }

    public static ProgressDialog getProgressDialog(LoginActivity loginActivity) {
        return loginActivity.progressDialog;
    }

    public static String getPassportSsoValue(LoginActivity loginActivity) {
        return loginActivity.passportSsoValue;
    }

    public static LinearLayout getBottomLayout(LoginActivity loginActivity) {
        return loginActivity.bottomLayout;
    }

    /**
     * Login or connection failure: the wait dialog goes and the skip bar shows, so the user can go
     * on with the cached city list and the default buttons.
     */
    public static void handleLoginError(LoginActivity loginActivity) {
        if (loginActivity.progressDialog != null && loginActivity.progressDialog.isShowing()) {
            loginActivity.progressDialog.dismiss();
        }
        // The skip bar lets the user go on to MainActivity even though loading failed.
        if (loginActivity.bottomLayout != null) {
            loginActivity.bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entry point for helper classes, since exitApp is private.
     */
    public static void requestExit(LoginActivity loginActivity) {
        loginActivity.exitApp();
    }

    /**
     * On a first launch the start date is recorded, and the dialog and receiver are released. A
     * first launch in the isForOther mode, which has no guide pages, goes on to its city pick. On
     * later launches the city request follows.
     */
    public static void onStageReady(LoginActivity instance) {
        if (instance.isFirstLaunch && SysConfig.isForOther()) {
            instance.sendBroadcast(new Intent(GET_NEED_CITY_INFO));
        } else if (instance.isFirstLaunch) {
            // Records the first-launch date under SP_APK with the key init_date.
            SharedPrefTool.setValue("SP_APK", "init_date", DateUtil.getTimeStringSub());
            if (instance.progressDialog != null
                    && instance.progressDialog.isShowing()) {
                instance.progressDialog.dismiss();
            }
            // The receiver is released here, on a first launch, and nulled so onDestroy does not
            // unregister it again.
            if (instance.receiver != null) {
                instance.unregisterReceiver(instance.receiver);
                instance.receiver = null;
            }
        } else {
            // On later launches the stage change goes straight on to requestCityInfo.
            instance.requestCityInfo();
        }
    }

    public static ImageView getGuideButton(LoginActivity loginActivity) {
        return loginActivity.guideButton;
    }

    public static int getCountdown(LoginActivity loginActivity) {
        return loginActivity.countdown;
    }

    /**
     * Called once per countdown tick. The value is pre-decremented, so with the start value 5 the
     * fifth call reaches 0, opens MainActivity and finishes this activity. After the skip bar has
     * set the value to 0, the next call gives -1 and opens nothing.
     */
    public static int countdownToMain(LoginActivity loginActivity) {
        if (--loginActivity.countdown == 0) {
            //如果倒计时到头了，就进入MainActivity
            Intent mainIntent = new Intent(loginActivity, MainActivity.class);
            // REORDER_TO_FRONT brings an existing MainActivity to the front instead of stacking a
            // new instance.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            loginActivity.startActivity(mainIntent);
            Logger.info("LoginActivity", "finish LoginActivity");
            loginActivity.finish();
        }
        return loginActivity.countdown;
    }

    public static TextView getStatusText(LoginActivity loginActivity) {
        return loginActivity.statusText;
    }

    /**
     * Post-increment returns the count before the increase: a first call returns 0 and leaves the
     * field at 1, which is what lets onResume's retry check pass.
     */
    public static int incrementRetryCount(LoginActivity loginActivity) {
        return loginActivity.retryCount++;
    }

    /**
     * 可能为null
     */
    private String passportSsoValue;
    /**
     * 个人信息
     */
    private SendPersonDataAsyncTask personDataTask;

    /**
     * @see Activity#onCreate(Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The service is started before it is bound, so it keeps running after an unbind until
        // stopService is called, which exitApp does.
        Intent simulatorIntent = new Intent();
        simulatorIntent.setClass(this, LocateService.class);
        startService(simulatorIntent);
        bindService(simulatorIntent, locateConnection, Context.BIND_AUTO_CREATE);

        //注册崩溃提交到服务器接口
        CrashExceptionHandler crashHandler = CrashExceptionHandler.getInstance();
        // Uses the application context, so the crash handler does not hold on to this activity.
        crashHandler.init(getApplicationContext());

        //获取passportSSOValue参数
        this.passportSsoValue = (String) getIntent().getSerializableExtra("PassportSSORequestValue");

        // 获取当前客户端版本
        SysConfig.curAPKVersion = UpdateBusiness.getVersionName(this);
        // Reads the running app's version into SysConfig, where other code compares it with
        // downloaded APK versions.
        Logger.info("LoginActivity", "CURAPKVERSION"
                + SysConfig.curAPKVersion);
        // Restores the chosen and the located city from the SP_CHOOSED_CITY preferences; each
        // value defaults to an empty string when it was never saved.
        SysConfig.setNowcitycode(SharedPrefTool.getValue("SP_CHOOSED_CITY",
                "CHOOSED_CITY_CODE", ""));
        SysConfig.setNowcityName(SharedPrefTool.getValue("SP_CHOOSED_CITY",
                "CHOOSED_CITY_NAME", ""));
        SysConfig.setNowLocateCitycode(SharedPrefTool.getValue("SP_CHOOSED_CITY",
                "CHOOSED_LOCATECITY_CODE", ""));
        SysConfig.setNowLocateCityName((SharedPrefTool.getValue("SP_CHOOSED_CITY",
                "CHOOSED_LOCATECITY_NAME", "")));

        // 创建Log文件夹，并初始化Java Logger
        try {
            // 1.初始化文件夹,检查log文件夹是否存在
            File fileLog = new File(Directory.DIR_LOG.toString());
            // mkdirs also creates any missing parent folders, which a plain mkdir would not.
            if (!fileLog.exists() || !fileLog.isDirectory()) {
                fileLog.mkdirs();
            }
            LogManager logManager = LogManager.getLogManager();
            File FILE_LOG_PROPERTY = new File(
                    Directory.FILE_LOG_PROPERTY.toString());
            // 2.检查配置文件是否存在
            if (!FILE_LOG_PROPERTY.exists()) {
                // On the first run the default logging.properties is copied out of the app assets,
                // so the read below has a file to open.
                FileUtil.copyAssetToSDCard(this.getAssets(),
                        "logging.properties",
                        Directory.FILE_LOG_PROPERTY.toString());
            }
            // 3.初始化Logger配置信息
            try {
                // The stream is closed in finally even if readConfiguration throws; an IOException
                // is logged and logger setup still goes on.
                FileInputStream logConfigIn = new FileInputStream(
                        FILE_LOG_PROPERTY);
                try {
                    logManager.readConfiguration(logConfigIn);
                } finally {
                    logConfigIn.close();
                }
            } catch (IOException e) {
                Logger.error("LoginActivity", "LogManager.readConfiguration()", e);
            }
            // 4.初始化Java Logger
            PelraraLogger pelraraLogger = PelraraLogger.getInstance();
            // Registers the singleton logger with the LogManager, then gives it a handler carrying
            // the custom formatter.
            logManager.addLogger(pelraraLogger);
            // 5.初始化Java Logger Handler
            PelraraHandler logHandler = new PelraraHandler();
            logHandler.setFormatter(new PelraraFormatter());

            // 6.为Logger增加Handler
            pelraraLogger.addHandler(logHandler);
        } catch (Exception ex) {
            String msg = "初始化Logger失败: " + ex.getMessage();
        }

        // Logs only whether the SSO value was present, masking its content.
        Logger.info("LoginActivity", "获取到的字符串为："
                + (this.passportSsoValue == null ? null : "******"));
        //判断是否是第一次使用本APK
        String apkIsFirstTime = SharedPrefTool.getValue("SP_APK", "APK_FIRST_TIME", "-1");

        // A missing key yields "-1" and an unparsable value yields the default -1, and both keep
        // isFirstLaunch true; a stored "1" marks a later launch.
        if (TypeConvert.parseInt(apkIsFirstTime, -1) > 0) {
            isFirstLaunch = false;
        }

        // The guide pages appear only on a first launch outside isForOther mode; every other case
        // gets a splash layout and an immediate network check.
        if (isFirstLaunch && !SysConfig.isForOther()) {

            setContentView(R.layout.guide_layout);

            // Builds one full-screen page per entry in guideImageIds, four here, scaled with
            // FIT_XY to fill the pager.
            for (int i = 0; i < guideImageIds.length; i++) {
                //通过代码去加载引导页布局
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(guideImageIds[i]);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                guideViews.add(imageView);
            }
            //获得移动图片
            guideImage = (ImageView) findViewById(R.id.guideImg);
            guideButton = (ImageView) findViewById(R.id.guideButton);
            // 动态改变ImageView的宽度
            guideImage.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        // Returning true lets the draw go ahead; the width is recorded on every
                        // pass, so it follows any resize.
                        public boolean onPreDraw() {
                            pageWidth = guideImage.getWidth();
                            return true;
                        }
                    });
            GuidePageAdapter adapter = new GuidePageAdapter(guideViews);
            guidePager = (ViewPager) findViewById(R.id.guidePages);
            guidePager.setAdapter(adapter);
            // The page listener calls back through slideIndicator, getCurrentPage and
            // setCurrentPage to move the indicator image.
            guidePager.setOnPageChangeListener(new GuidePageChangeListener(this));
            guideButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // On the guide path nothing starts until this button is tapped: with no
                    // connection the settings dialog appears, otherwise the services start behind
                    // a progress dialog.
                    if (!ConnectionDetector.isConnectingToInternet(LoginActivity.this)) {
                        networkUnavailable = true;
                        setNetworkMethod(LoginActivity.this);
                    } else {
                        networkUnavailable = false;
                        //登录
                        startBackgroundServices();
                        progressDialog = ProgressDialog.show(LoginActivity.this, null,
                                "正在获取信息，请稍候...");
                        getProgressDialog(LoginActivity.this).show();
                    }
                }
            });
        } else {
            // A saved city code of "188" selects an alternate splash layout whose skip bar keeps
            // the visibility the layout gives it; any other code uses the default layout, hides
            // the bar and applies the saved theme colour.
            if (SysConfig.getNowcitycode() != null
                    && SysConfig.getNowcitycode().equals("188")) {
                setContentView(R.layout.login_activity_layout_changsha);
                statusText = (TextView) findViewById(R.id.status_text);
                bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
            } else {
                setContentView(R.layout.login_activity_layout);
                statusText = (TextView) findViewById(R.id.status_text);
                bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
                bottomLayout.setVisibility(View.INVISIBLE);
                findViewById(R.id.iv_logo);
                final SharedPreferences sp = getSharedPreferences("activityhelper_key",
                        Activity.MODE_PRIVATE);
                // theme_index defaults to 1 and selects a row of themeColorArr; the first column
                // of that row becomes the theme colour.
                int colorIndex = sp.getInt("theme_index", 1);
                SysConfig.themeColor = ThemeUtils.themeColorArr[colorIndex][0];
            }
            // Skipping sets countdown to 0 and opens MainActivity at once, leaving any later
            // countdown tick to pass below zero without launching.
            bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countdown = 0;
                    //跳过倒计时，直接进入MainActivity
                    Intent mainIntent = new Intent(LoginActivity.this,
                            MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(mainIntent);
                    Logger.info("LoginActivity", "finish LoginActivity");
                    finish();
                }
            });
            // Only the splash path checks the network here; the guide path waits for its button.
            checkNetwork();
        }
        // The application context is stored, so the multimedia tools do not keep this activity
        // alive.
        MultimediaTools.mediaContext = this.getApplicationContext();
    }

    /**
     * Either shows the network settings dialog or starts the background services; onResume calls
     * it again after a return from settings.
     */
    private void checkNetwork() {
        // check if Internet present
        if (!ConnectionDetector.isConnectingToInternet(LoginActivity.this)) {
            networkUnavailable = true;
            setNetworkMethod(LoginActivity.this);
        } else {
            networkUnavailable = false;
            startBackgroundServices();
        }
    }

    // 进行service处理，进行启动
    final void startBackgroundServices() {
        // Marks that the update and basic-data connections may now be bound, which exitApp relies
        // on.
        updateStarted = true;
        // The update service is started and bound only outside database-data mode and only when it
        // is not already running, matched by class name.
        if (!SysConfig.isDBdata() && !isServiceRunning(this, UPDAATE_SERVICE)) {
            Intent updateService = new Intent();
            updateService.setClass(this, UpdateService.class);
            startService(updateService);
            bindService(updateService, updateConnection, Context.BIND_AUTO_CREATE);
        }

        // Clears a leftover APK. It is deleted only when both version strings are non-empty and
        // equal, ignoring case; an empty version keeps the file, and any exception is ignored.
        try {
            //如果本地存在apk的话，而且版本号跟当前运行的版本号一样,就直接删除掉
            String localApkPath = Directory.getApkLocalPath();
            String verName = UpdateBusiness.getVersionName(this);
            File apkFile = new File(localApkPath);
            if (apkFile.exists()) {
                String apkVerName = UpdateBusiness.getApkVersionName(this,
                        localApkPath);
                Logger.debug("LoginActivity", "当前版本号为：" + verName);
                Logger.debug("LoginActivity", "APK版本号为：" + apkVerName);
                if ("".equals(verName) || "".equals(apkVerName)) {

                } else {
                    if (verName.equalsIgnoreCase(apkVerName)) {
                        apkFile.delete();
                        Logger.info("LoginActivity", "apk文件和当前运行的版本相同，直接删除掉");
                    }
                }
            }
        } catch (Exception e) {
        }

        // 注册基础数据加载进度广播接收器
        IntentFilter filter = new IntentFilter();
        // These actions cover basic-data stage changes, locate end, an available update, and
        // connect, login and city-info errors, all handled by LoginStateReceiver.
        filter.addAction("cn.com.pelrara.publicinspect_jinzhong.BasicDataService.STAGE_CHANGE");
        filter.addAction("cn.com.pelrara.publicinspect_jinzhong.BasicDataService.BC_LOCATE_END");
        filter.addAction("cn.com.pelrara.mobileinspector.update.UPDATE_HAS_APKITEM");
        // The city action registered matches what this mode broadcasts: GET_NEED_CITY_INFO from
        // onStageReady, or GET_CITY from requestCityInfo.
        if (SysConfig.isForOther()) {
            filter.addAction(GET_NEED_CITY_INFO);
        } else {
            filter.addAction(GET_CITY);
            filter.addAction("cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity.cityend");
        }
        filter.addAction("cn.com.pelrara.publicinspect_jinzhong.BasicDataService.BC_CONNECT_ERROR");
        filter.addAction("cn.com.pelrara.publicinspect_jinzhong.BasicDataService.BC_LOGIN_ERROR");
        filter.addAction("cn.com.pelrara.publicinspect_jinzhong.BasicDataService.BC_CITYINFO_ERROR");
        receiver = new LoginStateReceiver(this);
        registerReceiver(receiver, filter);

        // 基础数据的检测放在启动Service中来处理
        if (!isServiceRunning(this, "cn.com.pelrara.publicinspect_jinzhong.BasicDataService")) {
            Intent basicDataService = new Intent();
            basicDataService.setClass(this, BasicDataService.class);
            bindService(basicDataService, basicDataConnection, Context.BIND_AUTO_CREATE);
            startService(basicDataService);
        }
        // Resets the service's static isCheckApkInfo flag every time this method runs.
        BasicDataService.isCheckApkInfo = false;
    }

    /**
     * Prepares local storage. It copies the bundled database if it is missing, creates the config
     * and cache folders, then returns whether SysConfig initialization succeeded.
     */
    public static boolean initAssets() {
        AssetManager manager = PublicInspectApp.getInstance().getAssets();

        File dbFile = new File(Directory.FILE_DB.toString());
        if (!dbFile.exists()) {
            FileUtil.copyAssetToSDCard(manager, "database.db",
                    Directory.FILE_DB.toString());
        }
        // 1.数据字典目录
        File ecpFile = null;
        ecpFile = new File(Directory.FILE_CONFIG.toString());
        if (!ecpFile.exists()) {
            // mkdir creates only the last path segment, so these calls depend on the root folder
            // already existing.
            ecpFile.mkdir();
        }
        ecpFile = new File(Directory.ROOT_PATH.toString() + ".nomedia");
        if (!ecpFile.exists()) {
            ecpFile.mkdir();
        }
        ecpFile = new File(Directory.CACHE_PATH.toString());
        if (!ecpFile.exists()) {
            // A failed folder creation is only logged; the method goes on and its result depends
            // solely on SysConfig.initinalize.
            boolean isCreate = ecpFile.mkdir();
            if (!isCreate) {
                Logger.info("LoginActivity", "创建缓存目录失败！");
            }
        }
        ecpFile = new File(Directory.CACHE_VIEWSIMAGE.toString());
        if (!ecpFile.exists()) {
            boolean isCreate = ecpFile.mkdir();
            if (!isCreate) {
                Logger.info("LoginActivity", "创建新闻缓存文件目录失败");
            }
        }

        ecpFile = new File(Directory.CACHE_HEADIMAGE.toString());
        if (!ecpFile.exists()) {
            boolean isCreate = ecpFile.mkdir();
            if (!isCreate) {
                Logger.info("LoginActivity", "创建头像缓存目录失败！");
            }
        }

        //系统配置初始化
        boolean flag = SysConfig.initinalize();
        if (!flag) {
            Logger.error("LoginActivity", "系统配置初始化失败，退出程序");
        }
        return flag;
    }

    /**
     * @see Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so its window does not outlive the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        try {
            if (basicDataService != null
                    && isServiceRunning(this, "cn.com.pelrara.publicinspect_jinzhong.BasicDataService")) {
                // The service is stopped only while its stage is below 2; otherwise it is only
                // unbound and keeps running after this activity is gone.
                if (basicDataService.getCurrentStage() < 2) {
                    Intent basicDataService = new Intent();
                    basicDataService.setClass(this, BasicDataService.class);
                    stopService(basicDataService);
                }
                unbindService(basicDataConnection);
            }
            // Unbinding is tried only when the service is still running, and any exception from
            // unbinding is swallowed so the receiver cleanup below still runs.
            if (isServiceRunning(this, "cn.com.pelrara.publicinspect_jinzhong.update.UpdateService")) {
                unbindService(updateConnection);
            }
        } catch (Exception ex) {
        }
        try {
            if (isServiceRunning(this,
                    "cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService")) {
                unbindService(locateConnection);
            }
        } catch (Exception ex) {
        }
        // 应该在全部动作执行完才进行反注册
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Tears down the whole launch flow: it unbinds what this activity bound, stops the three
     * services, releases the receiver and finishes.
     */
    private void exitApp() {
        try {
            if (locateService != null) {
                unbindService(locateConnection);
                Intent localService = new Intent();
                localService.setClass(this, LocateService.class);
                stopService(localService);
            }
            // The update and basic-data connections are bound only by startBackgroundServices, so
            // they are unbound only when it has run.
            if (updateStarted) {
                if (updateService != null) {
                    unbindService(updateConnection);
                }
                if (basicDataService != null) {
                    unbindService(basicDataConnection);
                }
            }
            // Services are stopped by class-name lookup even when they were not bound here, for
            // example when they were already running at launch.
            if (isServiceRunning(this, UPDAATE_SERVICE)) {
                Intent updateService = new Intent();
                updateService.setClass(this, UpdateService.class);
                stopService(updateService);
            }
            if (isServiceRunning(this, "cn.com.pelrara.publicinspect_jinzhong.BasicDataService")) {
                Intent basicDataService = new Intent();
                basicDataService.setClass(this, BasicDataService.class);
                stopService(basicDataService);
            }
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            Logger.error("LoginActivity", "exit注销服务出错:", e);
        }
        // finish leads to onDestroy, which checks the running services again; because receiver was
        // nulled above, it is not unregistered twice.
        this.finish();
    }

    /**
     * @category 捕获返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits the app through exitApp instead of only closing this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * With a stored APK_FIRST_TIME above 0 and a non-empty saved city code, it asks the bound
     * service for that city's info; otherwise it broadcasts GET_CITY marked as a first time and
     * finishes, so city choice happens elsewhere.
     */
    public void requestCityInfo() {
        String apkIsFirstTime = SharedPrefTool.getValue("SP_APK",
                "APK_FIRST_TIME", "-1");

        if (TypeConvert.parseInt(apkIsFirstTime, -1) > 0
                && SysConfig.getNowcitycode() != null
                && !SysConfig.getNowcitycode().equals("")) {
            basicDataService.getCityInfo();
        } else {
            Intent intent = new Intent(GET_CITY);
            intent.putExtra(ChooseCityActivity.IS_FIRST_TIME, true);
            sendBroadcast(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        // After a failed network check and at least one counted retry, the check runs again.
        // Otherwise a bound service marks APK_FIRST_TIME as "1" and acts on its stage: stage 1
        // requests city info, stage 2 or higher opens MainActivity, and stage 0 does nothing.
        if (networkUnavailable && retryCount > 0) {
            checkNetwork();
        } else if (basicDataService != null) {
            SharedPrefTool.setValue("SP_APK", "APK_FIRST_TIME", "1");
            if (basicDataService.getCurrentStage() > 0
                    && basicDataService.getCurrentStage() < 2) {
                requestCityInfo();
            } else if (basicDataService.getCurrentStage() >= 2) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(mainIntent);
                Logger.info("LoginActivity", "finish LoginActivity");
                finish();
            }
        }
        super.onResume();
    }

    /**
     * Scans every running service reported by ActivityManager and matches the class name exactly;
     * an empty list or no match gives false.
     */
    public static boolean isServiceRunning(Context context,
                                           String trackingServiceName) {

        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = manager
                .getRunningServices(Integer.MAX_VALUE);
        if (runningService.size() > 0) {
            for (int i = 0; i < runningService.size(); i++) {
                ActivityManager.RunningServiceInfo service = runningService.get(i);
                if (service.service.getClassName().equals(
                        trackingServiceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows a dialog whose positive button hands off to NetworkSettingListener and whose negative
     * button goes to LoginDialogClickListener, with the app title from SysConfig in the message.
     */
    public void setNetworkMethod(final Context context) {
        // 提示对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("网络设置提示")
                .setMessage(
                        "您的网络连接不可用,无法使用" + SysConfig.getTitle() + "。是否进行设置?")
                .setPositiveButton("设置",
                        new NetworkSettingListener(this, context))
                .setNegativeButton("退出", new LoginDialogClickListener(this))
                .show();
    }

    /**
     * 解析传入参数并上传个人信息
     */
    public void initPersonInfo(String token) {
        // A null or empty token is ignored without any log line.
        if (token != null && !token.equals("")) {
            try {
                // Only the first decoded element is used; a null or empty result is logged and the
                // method returns.
                String[] datas = DES3.decode(token);
                String tmpStr = null;
                if (datas == null || datas.length == 0) {
                    Logger.info("LoginActivity", "未获取到解析的用户信息");
                    return;
                } else {
                    tmpStr = datas[0];
                    Logger.info("LoginActivity",
                            "解析后获取的串为：" + (tmpStr == null ? null : "******"));
                }
                String[] spData = tmpStr.split("&");
                Logger.info("LoginActivity", "解析后获取的串为：" + spData.length);
                // Exactly four "&"-separated parts are required; any other count silently skips
                // the upload.
                if (spData.length == 4) {
                    String perCode;
                    String perName;
                    String mobilePhone;

                    // Each value is the text after the first "=" of its part, so "k=v" gives "v";
                    // a part with no "=" has indexOf -1 and so is taken whole.
                    int position1 = spData[0].indexOf("=");
                    perCode = spData[0].substring(position1 + 1);
                    int position2 = spData[1].indexOf("=");
                    perName = spData[1].substring(position2 + 1);
                    int position3 = spData[2].indexOf("=");
                    mobilePhone = spData[2].substring(position3 + 1);

                    InfoPersonalBO infoPersonalBO = new InfoPersonalBO();
                    Logger.info("LoginActivity",
                            "获取的电话号码为：" + (mobilePhone == null ? null : "******"));
                    infoPersonalBO.setName(perName);
                    infoPersonalBO.setTelPhone(mobilePhone);
                    // Only the name and phone go into the business object, and the task runs with
                    // its toast turned off, so the upload is silent to the user.
                    personDataTask = new SendPersonDataAsyncTask(this, infoPersonalBO);
                    personDataTask.setShowToast(false);
                    // 执行异步任务
                    personDataTask.execute();
                }
            } catch (Exception ex) {
                // Any decode or parse failure is logged with its stack trace and not rethrown, so
                // login carries on.
                Logger.error("LoginActivity", "解析传入参数时发生异常，"
                        + ex.getMessage(), ex);
            }
        }
    }
}
