/*
 * Background service that drives start-up in numbered stages and shares its results through
 * broadcasts and static fields rather than return values. onCreate sets the target to stage 1 and
 * starts a StageProcessThread. Later callers raise the target with requestStage, which may start
 * another thread. initRes, checkAPKInfo and startRequestBasicData can advance currentStage to 1, 2
 * and 3. setCurrentStage only moves forward and announces each change with BC_STAGE_CHANGE. The
 * city list, pending APK update, home counters and button list land in SysConfig, HomeFragment,
 * MainActivity and shared preferences. Bound clients reach the instance through ServiceBinder.
 */
package cn.com.pelrara.publicinspect_jinzhong;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import cn.com.pelrara.publicinspect.BasicDataBtnListCallback;
import cn.com.pelrara.publicinspect.DelReportThread;
import cn.com.pelrara.publicinspect.StageProcessThread;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeFragment;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.mycase.CaseDAO;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateItemBO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.cache.ImageLoader;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SPKeys;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BasicDataService extends Service {
    /**
     * Stages are compared with < and > in setCurrentStage and requestStage, so any new stage must
     * keep the increasing order.
     */
    public final static int STAGE_INITIAL = 1;
    public final static int STAGE_APKINFO = 2;
    public final static int STAGE_BASICDATA = 3;

    /**
     * BC_STAGE_CHANGE carries the new stage as an int extra "result" and BC_INITIAL_END carries a
     * boolean "result". The error actions are sent without extras.
     */
    public final static String BC_STAGE_CHANGE = "cn.com.pelrara.publicinspect_jinzhong.BasicDataService.STAGE_CHANGE";
    public final static String BC_INITIAL_END = "cn.com.pelrara.publicinspect_jinzhong.BasicDataService.INITIAL_END";
    public final static String BC_LOGIN_END = "cn.com.pelrara.publicinspect_jinzhong.BasicDataService.LOGIN_END";
    public final static String BC_LOCATE_END = "cn.com.pelrara.publicinspect_jinzhong.BasicDataService.BC_LOCATE_END";
    public final static String SERVICE_STAGE = "ServiceStage";
    public final static String BC_UPDATE_IMG = "cn.com.pelrara.publicinspect_jinzhong.BasicDataService.UPDATE_IMG";
    public final static String BC_LOGIN_ERROR = "cn.com.pelrara.publicinspect_jinzhong.BasicDataService.BC_LOGIN_ERROR";
    public final static String BC_CITYINFO_ERROR = "cn.com.pelrara.publicinspect_jinzhong.BasicDataService.BC_CITYINFO_ERROR";
    public final static String BC_CONNECT_ERROR  ="cn.com.pelrara.publicinspect_jinzhong.BasicDataService.BC_CONNECT_ERROR";


    public static boolean loginResult = false;
    /**
     * Set by initRes to the outcome of asset initialisation.
     */
    public static boolean initialSysResult = false;

    /**
     * Highest stage asked for so far. requestStage only raises it, and onCreate starts it at stage
     * 1.
     */
    private int requestedStage;
    private IBinder binder = new ServiceBinder();
    // 用于存储真正执行至的阶段
    private int currentStage = 0;

    public static boolean isForceLogin = false;

    public static boolean isCheckApkInfo = false;

    /**
     * The APK update entry from the last checkAPKInfo reply. It survives across calls and is
     * cleared only when a reply's update list is present but empty.
     */
    public static UpdateItemBO apkBO = null;

    /**
     * Reads the field without the service lock, unlike getCurrentStage.
     */
    public static int getRequestedStage(BasicDataService service) {
        return service.requestedStage;
    }

    @Override
    public void onCreate() {
        // Set before proccess() so the first processing thread sees stage 1 as its target.
        requestedStage = BasicDataService.STAGE_INITIAL;
        super.onCreate();
        proccess();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    public synchronized int getCurrentStage() {
        return currentStage;
    }

    public void setCurrentStage(int stage) {
        setCurrentStage(stage, false);
    }

    public synchronized void setCurrentStage(int stage, boolean force) {
        // 设置当前阶段，默认只接收大于当前阶段的值，并广播通知
        if (force || stage > currentStage) {
            currentStage = stage;
            Intent intent = new Intent();
            intent.setAction(BC_STAGE_CHANGE);
            intent.putExtra("result", stage);
            sendBroadcast(intent);
        }
        String info = "currentStage:" + currentStage;
    }

    public synchronized void requestStage(int stage) {
        // A new thread starts when the stage is above any requested so far, or when it is already
        // requested but not reached and isRunning is false. Example: with requested 3, current 1
        // and isRunning false, requestStage(2) restarts processing while requestedStage stays 3.
        if (requestedStage < stage || (currentStage < stage && !isRunning)) {
            requestedStage = Math.max(requestedStage, stage);
            proccess();
        }
    }

    /**
     * Read by requestStage. While it is true, asking again for an already-requested stage starts
     * no extra thread.
     */
    public boolean isRunning = false;
    public Object lock = new Object();

    public void proccess() {
        // Each call creates and starts a new thread; requestStage is what limits how often this
        // happens.
        new StageProcessThread(this).start();
    }

    public boolean startRequestBasicData() {
        stopRequestBasicData();
        boolean bReturn = false;


        // Stage 3 is announced before the counters and the resend below are done, so listeners
        // hear of it before this work ends.
        setCurrentStage(STAGE_BASICDATA);
        updateHomeReportNum();

        InfoPersonalDAO ipDao = new InfoPersonalDAO();
        InfoPersonalBO ipBO = new InfoPersonalBO();

        ipBO = ipDao.queryCurinfoPersonal();
        //获取未上报成功的案件重新上报
        if (ipBO != null
                && (ipBO.getName() != null)
                && (!"".equalsIgnoreCase(ipBO.getTelPhone()))) {
            CaseDAO caseDao = new CaseDAO();
            List<PublicReportBO> caseList = caseDao.getFailedListFromDB(
                    ipBO.getTelPhone(), 1);
            if (caseList != null && caseList.size() > 0) {
                DelReportThread pushCaseThread = new DelReportThread(
                        BasicDataService.this, caseList);
                pushCaseThread.start();
            }
        }

        // Returns true in every case; outcomes inside the DAOs or the thread are not reflected
        // here.
        bReturn = true;

        return bReturn;
    }

    protected void stopRequestBasicData() {
        ImageLoader.release();
    }

    /**
     * Does no work of its own and always returns true.
     */
    protected boolean startRequestPersonalData() {
        boolean bReturn = false;
        stopRequestPersonalData();
        bReturn = true;
        return bReturn;
    }

    protected void stopRequestPersonalData() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        stopRequestBasicData();
        stopRequestPersonalData();
        PublicInspectApp.getInstance().doTerminate();
        // Ends the whole app process, not just this service, after the app object has been
        // terminated.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }

    public void updateHomeReportNum() {
        PublicReportBO reportNum = new PublicReportBO();

        // Counters come from the local database when DB data is enabled. Otherwise they come from
        // the server, and that call also refreshes the official contact lists.
        if (SysConfig.isDBdata()) {
            HomeFragment.totalNum = CaseDAO.getReportCount();
            HomeFragment.totalBackNum = CaseDAO.getReplyCount();

        } else {
            // A null result leaves the previous HomeFragment counters unchanged.
            reportNum = CaseDAO.getReportNumData("");

            if (reportNum != null) {
                HomeFragment.totalNum = reportNum.getTotalNum();
                HomeFragment.totalBackNum = reportNum.getTotalBackNum();
            }
            String phoneNum = "";
            String content = "";
            String cityCode ="";

            String password = "";

            // Called with empty credentials and city code, sending only the stored
            // OfficialDataVer.
            HashMap<String, Object> data = LoginDao.publicLogin(
                    phoneNum, password, cityCode, content, SharedPrefTool.getValue(
                            SPKeys.SP_CITY_ODATA, "OfficialDataVer",""));
            // 解析result

            if (data.containsKey("nCode")
                    && 0 == (Integer) data.get("nCode")
                    && data.containsKey("oDataList")) {

                if (data.containsKey("data")) {
                    // The returned version is saved so that the next request sends it back.
                    SharedPrefTool.setValue(SPKeys.SP_CITY_ODATA, "OfficialDataVer", data.get("data").toString());
                }
                List<Map<String, List<String>>> oDataList = (List<Map<String, List<String>>>)
                        data.get("oDataList");
                if (null != oDataList && oDataList.size() > 0) {
                    // Only the first map in the list is read.
                    Map<String, List<String>> map = oDataList.get(0);
                    Set<String> keys = map.keySet();
                    String key = "";
                    for (Iterator<String> iterator = keys.iterator(); iterator
                            .hasNext(); ) {
                        key = iterator.next();


                        // Keys are numeric strings: "1" stores its list under SP_CITY_ODATA_DAIL
                        // and "2" under SP_CITY_ODATA_WEIBO. Any other key, including one that
                        // does not parse and so becomes -1, is skipped. Example: key "2" parses to
                        // 2 and writes the weibo list.
                        switch (TypeConvert.parseInt(key, -1)) {
                            case 1:

                                SharedPrefTool.setValueList(SPKeys.SP_CITY_ODATA_DAIL, "OfficialDataDail", map.get(key));
                                break;
                            case 2:
                                SharedPrefTool.setValueList(SPKeys.SP_CITY_ODATA_WEIBO, "OfficialDataWeiBo", map.get(key));
                                break;
                        }
                    }
                }
            }



        }

    }

    /**
     * 初始化程序运行的所需资源
     */
    public boolean initRes() {
        // BC_INITIAL_END is broadcast on success and on failure, but stage 1 is set only on
        // success. The result is also kept in initialSysResult.
        boolean bReturn = false;
        bReturn = LoginActivity.initAssets();
        initialSysResult = bReturn;
        if (bReturn) {
            setCurrentStage(BasicDataService.STAGE_INITIAL);
        }

        Intent intent = new Intent();
        intent.setAction(BC_INITIAL_END);
        intent.putExtra("result", bReturn);
        sendBroadcast(intent);

        return bReturn;
    }

    public void checkAPKInfo() {
        // Set before any network work, so the flag is already true while the check is still
        // running.
        isCheckApkInfo = true;
        String userPhone = "";
        String userName = "";
        String nowCityCode = "";

        InfoPersonalDAO dao = new InfoPersonalDAO();
        InfoPersonalBO bo = dao.queryCurinfoPersonal();

        // 获取登陆的个人信息
        if (bo != null && bo.getName() != null
                && !"".equalsIgnoreCase(bo.getName()))
            userName = bo.getName();
        if (bo != null && bo.getTelPhone() != null
                && !"".equalsIgnoreCase(bo.getTelPhone()))
            userPhone = bo.getTelPhone();
        // 获取手机唯一标识
        String imei = "";
        // Any failure reading the device ID, such as a SecurityException, leaves imei as the empty
        // string.
        try {
            imei = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE))
                    .getDeviceId();
        } catch (Exception e) {
        }


        String apkVersionCode = SysConfig.curAPKVersion;
        String syscfgVer = SysConfig.getVerByKey("curSysCfgVer");
        String citylistVer = SysConfig.getVerByKey("curCityListVer");

        String searchDate = "";

        // Sends the user, the device and the current APK, system-config and city-list versions.
        // The reply picks one of three branches below: errorCode -999 (logged as a connection
        // error), any other non-null reply, or null.
        HashMap<String, Object> data = LoginDao
                .getLoginRes(userName, userPhone, imei, searchDate,
                        apkVersionCode, syscfgVer,citylistVer);
        // 解析result

        if (null != data && -999 == (Integer) data.get("errorCode")) {
            // In this branch the cache is loaded only when no list is held at all. A list already
            // held, even an empty one, is kept.
            if(SysConfig.supportedCityList == null)
            {
                SysConfig.supportedCityList = LoginDao.getCachedCityList();
                Logger.info("[BasicDataService]","网络连接错误，使用缓存的支持城市列表");
            }
            sendBroadcast(new Intent(BC_CONNECT_ERROR));
        }
        else if (null != data) {
            UpdateItemBO cityListBO = null;
            UpdateItemBO syscfgBO = null;

            if(data.containsKey("updateList"))
            {
                List<UpdateItemBO> updateList = (List<UpdateItemBO>)data.get("updateList");
                if(updateList != null && updateList.size() >0)
                {
                    // Entries are matched by name, ignoring case, and if a name repeats the last
                    // entry wins. A missing updateList key leaves apkBO at its previous value.
                    for(int i = 0;i<updateList.size();i++)
                    {
                        UpdateItemBO updateItemBO = updateList.get(i);
                        if(updateItemBO.getName().equalsIgnoreCase("apk"))
                        {
                            apkBO = updateItemBO;
                        }
                        else if(updateItemBO.getName().equalsIgnoreCase("CityList"))
                        {
                            cityListBO = updateItemBO;
                        }
                        else if(updateItemBO.getName().equalsIgnoreCase("SysCfg"))
                        {
                            syscfgBO = updateItemBO;
                        }
                    }
                }
                else
                {
                    apkBO = null;
                }
            }

            // The city list is saved only when the reply lists a CityList update with a version.
            // That version is recorded only if the save succeeds, so the old version is sent on
            // the next check. The in-memory list is replaced either way.
            if(cityListBO != null && cityListBO.getVersion()!=null) {
                //Result中获取城市列表
                if(LoginDao.saveCityList((List)data.get("cityList")))
                {
                    SysConfig.setVer("curCityListVer",cityListBO.getVersion());
                }
                else
                {
                    Logger.warn("[BasicDataService]","保存城市列表缓存失败");
                }

                SysConfig.supportedCityList = (List)data.get("cityList");
            }
            // A null or empty list after the reply falls back to the cached list.
            if(SysConfig.supportedCityList == null || SysConfig.supportedCityList.size() == 0)
            {
                //使用本地缓存
                SysConfig.supportedCityList = LoginDao.getCachedCityList();
                Logger.info("[BasicDataService]","获取城市列表为空，使用缓存的支持城市列表");
            }


            //解析系统配置信息
            if(data.containsKey(LoginDao.SYSCONFIG_MAP))
            {
                Map<String, String> sysconfigMap = (Map<String, String>)data.get(LoginDao.SYSCONFIG_MAP);
                // Server settings are applied whenever the map is present. Its version is recorded
                // only if a SysCfg update entry with a version came too.
                SysConfig.iniServerSysconfig(sysconfigMap);

                if(syscfgBO != null && syscfgBO.getVersion()!=null) {
                    SysConfig.setVer("curSysCfgVer",syscfgBO.getVersion());
                }
            }

            // Any differing version counts as new, whether higher or lower, and apkBO's version
            // must be non-null here. Its details are written to SP_APK before the update
            // broadcast, which carries the version and the force flag.
            if(apkBO != null && !apkBO.getVersion().equalsIgnoreCase(SysConfig.curAPKVersion)
            )
            {
                SharedPrefTool.setValueArray("SP_APK",new String[]{"APK_VERSION_ID","APK_VERSION_SIZE","APK_VERSION_REMARK"},
                        new String[]{apkBO.getVersion(),apkBO.getSize()+"",apkBO.getRemark()});
                //发现新版本
                Intent intent = new Intent("cn.com.pelrara.mobileinspector.update.UPDATE_HAS_APKITEM");
                intent.putExtra("apkVersion",apkBO.getVersion());
                intent.putExtra("forceUpdate",apkBO.getIsForce());
                sendBroadcast(intent);
            }
            else {
                // APK_FIRST_TIME defaults to -1. Only a positive value together with a non-empty
                // city code takes the direct path. Example: an unset key gives -1, so the user is
                // sent to district or city selection instead.
                int jumpLoadingPage = TypeConvert.parseInt(SharedPrefTool.getValue("SP_APK","APK_FIRST_TIME","-1"),-1);
                //非首次加载使用
                if(jumpLoadingPage > 0 && SysConfig.getNowcitycode()!=null&&!SysConfig.getNowcitycode().equals(""))
                {
                    // A null button list broadcasts BC_CITYINFO_ERROR, yet stage 2 is still set
                    // afterwards.
                    List<MainFunctionBtnBO> list = MainFunctionDAO.getPelraraBtns(SysConfig.getNowcitycode());

                    SysConfig.isPelraraData = false;
                    if(list!=null)
                    {
                        // The cast requires the DAO to return an ArrayList.
                        MainActivity.btnList = (ArrayList<MainFunctionBtnBO>)list;
                    }
                    else
                    {
                        sendBroadcast(new Intent(BC_CITYINFO_ERROR));
                    }
                    setCurrentStage(STAGE_APKINFO);
                }
                else if (SysConfig.isForOther()){
                    //跳入选择区县界面
                    sendBroadcast(new Intent("cn.com.pelrara.publicinspect_jinzhong.loginactivity.getNeedCityInfo"));
                }
                else
                {
                    //跳入城市选择界面
                    sendBroadcast(new Intent("cn.com.pelrara.publicinspect_jinzhong.loginactivity.choosecity"));
                }
            }
        }
        else {
            // On a null reply the cache is loaded if needed, then BC_LOGIN_ERROR is sent.
            if(SysConfig.supportedCityList == null || SysConfig.supportedCityList.size() == 0)
            {
                //使用本地缓存
                SysConfig.supportedCityList = LoginDao.getCachedCityList();
                Logger.info("[BasicDataService]","登录失败，使用缓存的支持城市列表");
            }
            //登录失败
            sendBroadcast(new Intent(BC_LOGIN_ERROR));
        }
    }

    public boolean getCityInfo() {
        boolean bReturn = false;

        // The task runs asynchronously and delivers its result to the callback. This method
        // returns true as soon as the task is started, whatever the result.
        MainFunctionDAO.GetCityConfigAsyTask task = new MainFunctionDAO.GetCityConfigAsyTask();
        task.setCaller(new BasicDataBtnListCallback(this));
        task.execute(SysConfig.getNowcitycode());

        bReturn = true;
        return bReturn;
    }

    /**
     * Returned from onBind so that a client bound in the same process can call the service's
     * methods directly.
     */
    public class ServiceBinder extends Binder {
        public BasicDataService getService() {
            return BasicDataService.this;
        }
    }
}
