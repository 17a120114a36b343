/*
 * Download-success callback for the nearby-case adaptor. It opens the downloaded media file
 * through FileUtil, using the adaptor's context.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.NearbyCaseAdaptor;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask;
import cn.com.pelrara.publicinspect_jinzhong.util.FileUtil;

import java.io.File;

public final class OpenMediaOnSuccessCase implements MediaDownloadTask.OnDownloadSuccessListener {
    public OpenMediaOnSuccessCase(NearbyCaseAdaptor nearbyCaseAdaptor, File file) {
        this.adaptor = nearbyCaseAdaptor;
        // The target file is bound at construction, so each download has its own instance, and a
        // success opens exactly the file this instance was built with.
        this.file = file;
    }

    @Override
    public final void doWhenDownloadSuccess() {
        // This is the same open call as in the organisation-list version; only the source of the
        // context differs.
        FileUtil.openMedia(this.adaptor.context, this.file);
    }

    final File file;
    final NearbyCaseAdaptor adaptor;
}
