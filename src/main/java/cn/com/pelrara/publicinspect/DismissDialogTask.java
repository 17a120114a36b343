/*
 * Runnable posted through the handler by SwitchDataFinishListener. It closes SwitchActivity's
 * progress dialog when that dialog exists.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.SwitchActivity;

final class DismissDialogTask implements Runnable {

	DismissDialogTask(SwitchDataFinishListener switchDataFinishListener) {
		this.owner = switchDataFinishListener;
	}

	@Override
	public final void run() {
		// The null check means posting this task after the dialog is gone does nothing, instead of
		// throwing.
		if (SwitchActivity.getProgressDialog(this.owner.activity) != null) {
			SwitchActivity.getProgressDialog(this.owner.activity).dismiss();
		}
	}

	final SwitchDataFinishListener owner;
}
