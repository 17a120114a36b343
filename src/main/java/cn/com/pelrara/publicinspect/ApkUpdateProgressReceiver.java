/*
 * Turns download broadcasts into updates on an ApkUpdateActivity. A progress broadcast moves its
 * bar and percentage, and a cancel broadcast closes it at once. Any other action schedules
 * ApkUpdateFinishRunnable, which fills the bar and closes the activity after 500 ms. The byte
 * count arrives in the "size" extra, which the download progress listeners write.
 */
package cn.com.pelrara.publicinspect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.update.ApkUpdateActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

/**
 * 绑定进度变化的监听器.
 * 
 */
public final class ApkUpdateProgressReceiver extends BroadcastReceiver {
    /** activity. */
    final ApkUpdateActivity activity;

    /** 构造函数. */
    public ApkUpdateProgressReceiver(final ApkUpdateActivity apactivity) {
        this.activity = apactivity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if ("cn.com.pelrara.mobileinspector.update.UPDATE_APKITEM_PROGRESS".equals(intent.getAction())) {
            int size = intent.getIntExtra("size", 0);// 获取已下载文件大小
            // Progress is drawn only when an update item exists, the size is not negative and the
            // total is positive, so the division below never divides by zero.
            if (ApkUpdateActivity.getUpdateItem(activity) != null && size >= 0
                    && ApkUpdateActivity.getTotalSize(activity) > 0) {
                activity.progressBar.setProgress(size);// /保存下载进度进度条
                // The float ratio is capped at 100: 512 of 2048 bytes gives 0.25 × 100 = 25, and
                // 3000 of 2048 gives 100.
                int percent =
                        (Float.valueOf(size) / Float.valueOf(ApkUpdateActivity.getTotalSize(activity)) >= 1) ? 100
                                : (int) (Float.valueOf(size)
                                        / Float.valueOf(ApkUpdateActivity.getTotalSize(activity)) * 100);
                activity.percentText.setText(String.valueOf(percent) + "%");
            }

        } else {
            if ("cn.com.pelrara.mobileinspector.update.UPDATE_APKITEM_UNDONE".equals(intent.getAction())) {
                Toast.makeText(context, "当前下载已经取消", Toast.LENGTH_LONG).show();
                Logger.info("[ApkUpdateActivity]", "第一次finish");
                activity.finish();
            } else {
                try {
                    // new Handler() binds to the calling thread's Looper and throws when that
                    // thread has none; the catch logs that case.
                    Handler handler = new Handler();
                    // 等500毫秒再更新进度条
                    handler.postDelayed(new ApkUpdateFinishRunnable(this), 500);
                } catch (Exception e) {
                    Logger.error("[ApkUpdateActivity]", "延时进度条出错");
                }
            }
        }
    }
}
