/*
 * Completes the data update screen: fills the progress bar to the UpdateActivity's total size,
 * shows 100% and finishes the activity. UpdateProgressReceiver posts it 500 ms after a done
 * broadcast.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.update.UpdateActivity;

final class UpdateFinishRunnable implements Runnable {
    final UpdateProgressReceiver receiver;

    UpdateFinishRunnable(final UpdateProgressReceiver reviv) {
        this.receiver = reviv;
    }

    @Override
    public void run() {
        receiver.activity.progressBar.setProgress(UpdateActivity.getTotalSize(receiver.activity));
        receiver.activity.percentText.setText("100%");
        receiver.activity.finish();
    }
}
