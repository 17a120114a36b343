/*
 * Media download failure callback for the nearby-case list adaptor. It shows a short toast through
 * the adaptor's context saying the download failed.
 */
package cn.com.pelrara.publicinspect;

import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.NearbyCaseAdaptor;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask;

public final class DownloadFailToastCase implements MediaDownloadTask.OnDownloadFailListener {
    public DownloadFailToastCase(NearbyCaseAdaptor nearbyCaseAdaptor) {
        this.adaptor = nearbyCaseAdaptor;
    }

    @Override
    public final void doWhenDownloadFail() {
        // The context comes from the adaptor given at construction, so the toast appears wherever
        // that adaptor's context belongs.
        Toast.makeText(this.adaptor.context, "下载多媒体失败", Toast.LENGTH_SHORT).show();
    }

    final NearbyCaseAdaptor adaptor;
}
