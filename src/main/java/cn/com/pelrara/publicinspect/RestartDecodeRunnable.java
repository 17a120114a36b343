/*
 * Runnable that calls restartDecode on the QRCodeScanerFragment it holds each time it is run, on
 * whichever thread runs it.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.scanner.QRCodeScanerFragment;

public final class RestartDecodeRunnable implements Runnable {
    final QRCodeScanerFragment fragment;

    public RestartDecodeRunnable(QRCodeScanerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        this.fragment.restartDecode();
    }
}
