/*
 * Click handler that dismisses the dialog before passing the owning receiver's activity to
 * LoginActivity.onStageReady, so startup goes on past the update prompt.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;

/**
 * 可选更新时“取消”：关闭对话框，继续启动
 */
final class UpdateCancelClickListener implements DialogInterface.OnClickListener {
	final LoginStateReceiver owner;

	UpdateCancelClickListener(LoginStateReceiver owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		LoginActivity.onStageReady(owner.activity);
	}
}
