/*
 * Download-failure listener that shows a short toast in the fragment's current activity.
 */
package cn.com.pelrara.publicinspect;

import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask.OnDownloadFailListener;
import cn.com.pelrara.publicinspect_jinzhong.qrcodeinfo.QRCodeInfoFragment;

public final class QRCodeDownloadFailListener implements OnDownloadFailListener {
	final QRCodeInfoFragment fragment;

	public QRCodeDownloadFailListener(QRCodeInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void doWhenDownloadFail() {
		// fragment.getActivity() is read at failure time, so the toast uses whichever activity
		// hosts the fragment then.
		Toast.makeText(fragment.getActivity(), "下载二维码失败", Toast.LENGTH_SHORT).show();
	}
}
