/*
 * Dialog button handler that only dismisses its own dialog, whichever button triggered it.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;

public final class ExitCancelListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	public ExitCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
