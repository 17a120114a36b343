/*
 * Dialog button handler for the login screen that hands every click to LoginActivity.requestExit,
 * ignoring which button was pressed.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;

public final class ExitClickListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	public ExitClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LoginActivity.requestExit(activity);
	}
}
