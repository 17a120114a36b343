/*
 * Validates the change-password form when its submit button is clicked. An empty old or new
 * password, a repeat that differs from the new password, or a new password equal to the old one
 * produces a tip dialog. Otherwise an UpdatePasswordTask runs with the fragment, a new
 * UpdatePasswordDAO, the set-password type and both passwords.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.config;

import android.app.AlertDialog;
import android.view.View;

import cn.com.pelrara.publicinspect.UpdatePasswordDismissListener;
import cn.com.pelrara.publicinspect.UpdatePasswordTask;
import cn.com.pelrara.publicinspect_jinzhong.R;

/**
 * 修改密码页的提交按钮：检查输入，不合要求时提示，否则后台提交
 */
public class UpdatePasswordSubmitClickListener implements View.OnClickListener {
	final UpdatePasswordFragment fragment;

	UpdatePasswordSubmitClickListener(UpdatePasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String oldPwd = fragment.oldPassword.getText().toString();
		String newPwd = fragment.newPassword1.getText().toString();
		String message = null;
		// The checks run in order and only the first failing one sets the message, so an empty old
		// password is reported even when the two new entries also differ.
		if (oldPwd.length() == 0 || newPwd.length() == 0) {
			message = "密码不能为空";
		} else if (!newPwd.equals(fragment.newPassword2.getText().toString())) {
			message = "两次输入的新密码不一致";
		} else if (newPwd.equals(oldPwd)) {
			message = "新密码与原密码相同";
		}
		if (message != null) {
			new AlertDialog.Builder(fragment.getActivity()).setTitle(R.string.tip).setMessage(message)
					.setPositiveButton("确定", new UpdatePasswordDismissListener(this)).show();
			return;
		}
		new UpdatePasswordTask(fragment, new UpdatePasswordDAO(), UpdatePasswordFragment.TYPE_SET_PASSWORD, oldPwd,
				newPwd).execute();
	}
}
