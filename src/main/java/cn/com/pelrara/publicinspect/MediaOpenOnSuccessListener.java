/*
 * Opens the downloaded media file when its download succeeds, passing the TaskListAdapter's
 * context and the file fixed at construction to FileUtil.openMedia. Each instance is bound to one
 * file, so each download needs its own listener.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask.OnDownloadSuccessListener;
import cn.com.pelrara.publicinspect_jinzhong.tasks.TaskListAdapter;
import cn.com.pelrara.publicinspect_jinzhong.util.FileUtil;

import java.io.File;

/**
 * 下载多媒体成功打开的监听器.
 * 
 */
public final class MediaOpenOnSuccessListener implements OnDownloadSuccessListener {
    /** adapter. */
    final TaskListAdapter adapter;
    /** file. */
    final File file;

    /** 构造函数. */
    public MediaOpenOnSuccessListener(final TaskListAdapter adp, final File f) {
        this.adapter = adp;
        this.file = f;
    }

    @Override
    public void doWhenDownloadSuccess() {
        FileUtil.openMedia(adapter.context, file);
    }
}
