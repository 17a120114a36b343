/*
 * Records and broadcasts download progress. Each callback stores the downloaded byte count in
 * shared preferences under a name chosen by file type. It then puts the count in the "size" extra
 * of the business's progress intent and broadcasts it through the business's context.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.update.UpdateBusiness;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.HttpTransByBreakPoint.OnOperating;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

/**
 * down文件过程的进度条监听器.
 * 
 */
public final class DownloadProgressListener implements OnOperating {
    /** business. */
    final UpdateBusiness business;
    /** fileType. */
    final String fileType;

    /** 构造函数. */
    public DownloadProgressListener(final UpdateBusiness businessf, final String fileTypef) {
        this.business = businessf;
        this.fileType = fileTypef;
    }

    @Override
    public void doWhenOperating(final long operLength, final long totalLength) {
        // Only "apk" and "Law" select a preference name, and the "Law" name adds the current city
        // code, so each city keeps its own saved size.
        String spName = "";
        if ("apk".equals(fileType)) {
            spName = "SP_APK";
        } else {
            if ("Law".equals(fileType)) {
                spName = "SP_NEW_RULE" + SysConfig.getNowcitycode();
            }
        }
        Logger.info("[UpdateBusiness]", spName);
        // The count is saved as text after narrowing to int, the same value that the broadcast
        // carries.
        SharedPrefTool.setValue(spName, "APK_VERSION_DOWNLOAD_SIZE",
                String.valueOf((int) operLength));
        Logger.info("[UpdateBusiness]", "download_localLength" + (int) operLength);
        UpdateBusiness.getProgressIntent(business).putExtra("size", (int) operLength);
        UpdateBusiness.getContext(business).sendBroadcast(UpdateBusiness.getProgressIntent(business));// 发送进度广播
    }
}
