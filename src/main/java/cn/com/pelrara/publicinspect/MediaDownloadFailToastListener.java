/*
 * Shows a short "download failed" toast when a media download fails. The toast uses the context of
 * the TaskListAdapter given at construction, and the adapter is kept only for that context.
 */
package cn.com.pelrara.publicinspect;

import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask.OnDownloadFailListener;
import cn.com.pelrara.publicinspect_jinzhong.tasks.TaskListAdapter;

/**
 * 下载多媒体失败显示吐司的监听器.
 * 
 */
public final class MediaDownloadFailToastListener implements OnDownloadFailListener {
    /** adapter. */
    final TaskListAdapter adapter;

    /** 构造函数. */
    public MediaDownloadFailToastListener(final TaskListAdapter adp) {
        this.adapter = adp;
    }

    @Override
    public void doWhenDownloadFail() {
        Toast.makeText(adapter.context, "下载多媒体失败", Toast.LENGTH_SHORT).show();
    }
}
