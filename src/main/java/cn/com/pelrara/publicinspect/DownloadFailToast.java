/*
 * Media download failure callback for the nearby-organisation list adapter. It shows a short toast
 * through the adapter's context.
 */
package cn.com.pelrara.publicinspect;

import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.NearByCGJiguanAdapter;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask;

public final class DownloadFailToast implements
		MediaDownloadTask.OnDownloadFailListener {
	public DownloadFailToast(NearByCGJiguanAdapter nearByCGJiguanAdapter) {
		this.adapter = nearByCGJiguanAdapter;
	}

	@Override
	public final void doWhenDownloadFail() {
		// The adapter's context is used because this callback holds no context of its own. The
		// toast text says the multimedia download failed.
		Toast.makeText(this.adapter.context, "下载多媒体失败", Toast.LENGTH_SHORT)
				.show();
	}

	final NearByCGJiguanAdapter adapter;
}
