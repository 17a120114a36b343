/*
 * Drives an UpdateActivity from update broadcasts. A progress broadcast moves its bar and
 * percentage, and an undone broadcast shows an error toast and closes it at once. A done broadcast
 * announces the finished item and schedules UpdateFinishRunnable, which fills the bar and closes
 * the activity after 500 ms. Other actions are ignored.
 */
package cn.com.pelrara.publicinspect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.update.UpdateActivity;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

/**
 * 绑定进度变化的监听器.
 * 
 */
public final class UpdateProgressReceiver extends BroadcastReceiver {
    /** activity. */
    final UpdateActivity activity;

    /** 构造函数. */
    public UpdateProgressReceiver(final UpdateActivity uactivity) {
        this.activity = uactivity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if ("cn.com.pelrara.publicinspect_jinzhong.update.UPDATE_ITEM_PROGRESS".equals(intent.getAction())) {
            int size = intent.getIntExtra("size", 0);// 获取已下载文件大小
            // Drawing needs an update item, a non-negative size and a positive total, so the
            // division never divides by zero.
            if (UpdateActivity.getUpdateItem(activity) != null && size >= 0
                    && UpdateActivity.getTotalSize(activity) > 0) {
                activity.progressBar.setProgress(size);// /保存下载进度进度条
                // 用long计算，避免大文件时乘100溢出
                int percent = size * 100L / UpdateActivity.getTotalSize(activity) < 100
                        ? (int) (size * 100L / UpdateActivity.getTotalSize(activity)) : 100;
                // The percent is truncated: 750 of 1000 bytes gives 75000 / 1000 = 75, 999 gives
                // 99, and the total or more gives 100.
                activity.percentText.setText(String.valueOf(percent) + "%");
            }

        } else {
            if ("cn.com.pelrara.mobileinspector.update.UPDATE_UPDATE_LISTITEMS_UNDONE".equals(intent.getAction())) {
                Toast.makeText(context, "下载异常,请联系管理员删除sdcard中未下载完成的程序", Toast.LENGTH_LONG).show();
                activity.finish();
            } else if ("cn.com.pelrara.mobileinspector.update.UPDATE_UPDATE_LISTITEMS_DONE".equals(intent.getAction())) {
                // The broadcast name comes from the current update item with the flag true, and
                // the broadcast is sent before the delayed finish is scheduled.
                String broadcastName = UpdateDAO.getBroadCastName(UpdateActivity.getUpdateItem(activity), true);
                Intent broadcastIntent = new Intent(broadcastName);
                activity.sendBroadcast(broadcastIntent);
                try {
                    Handler handler = new Handler();
                    // 等500毫秒再更新进度条
                    handler.postDelayed(new UpdateFinishRunnable(this), 500);
                } catch (Exception e) {
                    Logger.error("[UpdateActivity]", "延时进度条出错");
                }
            }
        }
    }
}
