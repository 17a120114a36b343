/*
 * Dialog button handler for the main screen that calls MainActivity.exitApp on any click, without
 * checking the button index.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;

public final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	public ExitConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MainActivity.exitApp(activity);
	}
}
