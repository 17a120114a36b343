/*
 * Broadcasts download progress for an UpdateBusiness. Each callback puts the downloaded byte
 * count, narrowed to int, in the "size" extra of the business's progress intent and sends it.
 * Unlike DownloadProgressListener, it saves nothing and ignores the total length.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.update.UpdateBusiness;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.HttpTransByBreakPoint.OnOperating;

/**
 * down文件过程的进度条监听器.
 * 
 */
public final class UpdateBusinessProgressListener implements OnOperating {
    /** business. */
    final UpdateBusiness business;

    /** 构造函数. */
    public UpdateBusinessProgressListener(final UpdateBusiness businessf) {
        this.business = businessf;
    }

    @Override
    public void doWhenOperating(final long operLength, final long totalLength) {
        UpdateBusiness.getProgressIntent(business).putExtra("size", (int) operLength);
        UpdateBusiness.getContext(business).sendBroadcast(UpdateBusiness.getProgressIntent(business));// 发送进度广播
    }
}
