/*
 * Completes the APK update screen: sets the progress bar to the activity's total size, shows 100%
 * and finishes the activity. ApkUpdateProgressReceiver posts it 500 ms after a finishing
 * broadcast.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.update.ApkUpdateActivity;

final class ApkUpdateFinishRunnable implements Runnable {
    final ApkUpdateProgressReceiver receiver;

    ApkUpdateFinishRunnable(final ApkUpdateProgressReceiver reviv) {
        this.receiver = reviv;
    }

    @Override
    public void run() {
        receiver.activity.progressBar.setProgress(ApkUpdateActivity.getTotalSize(receiver.activity));
        receiver.activity.percentText.setText("100%");
        receiver.activity.finish();
    }
}
