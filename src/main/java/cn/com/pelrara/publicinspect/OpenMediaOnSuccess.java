/*
 * Download-success callback for the nearby-organisation adapter. It opens the downloaded media
 * file through FileUtil, using the adapter's context.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.NearByCGJiguanAdapter;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask;
import cn.com.pelrara.publicinspect_jinzhong.util.FileUtil;

import java.io.File;

public final class OpenMediaOnSuccess implements
		MediaDownloadTask.OnDownloadSuccessListener {
	public OpenMediaOnSuccess(NearByCGJiguanAdapter nearByCGJiguanAdapter,
			File file) {
		this.adapter = nearByCGJiguanAdapter;
		// The file is fixed here, so each download needs its own listener pointing at that
		// download's target file.
		this.file = file;
	}

	@Override
	public final void doWhenDownloadSuccess() {
		// The adapter's context is passed as well, since opening media needs a context and this
		// callback holds none of its own.
		FileUtil.openMedia(this.adapter.context, this.file);
	}

	final File file;
	final NearByCGJiguanAdapter adapter;
}
