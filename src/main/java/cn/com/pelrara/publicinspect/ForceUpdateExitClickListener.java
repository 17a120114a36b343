/*
 * Package-private dialog handler built by LoginStateReceiver; on click it exits through
 * requestExit using the receiver's activity field.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;

/**
 * 强制更新时“退出”
 */
final class ForceUpdateExitClickListener implements DialogInterface.OnClickListener {
	final LoginStateReceiver owner;

	ForceUpdateExitClickListener(LoginStateReceiver owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LoginActivity.requestExit(owner.activity);
	}
}
