/*
 * Download-success listener that delegates to QRCodeInfoFragment.showQrCode for its fragment and
 * does no other work.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask.OnDownloadSuccessListener;
import cn.com.pelrara.publicinspect_jinzhong.qrcodeinfo.QRCodeInfoFragment;

public final class QRCodeDownloadSuccessListener implements OnDownloadSuccessListener {
	final QRCodeInfoFragment fragment;

	public QRCodeDownloadSuccessListener(QRCodeInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void doWhenDownloadSuccess() {
		QRCodeInfoFragment.showQrCode(fragment);
	}
}
