/*
 * Shows the change-password form and wires its submit button to UpdatePasswordSubmitClickListener;
 * a result string handed in through setUpdateResult is shown by update as a success toast or an
 * error dialog.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.config;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.R;

/**
 * 修改密码页：输入原密码和两次新密码，提交后显示结果
 */
public class UpdatePasswordFragment extends BaseFragment {
	/** userManage中设置密码的操作类型 */
	static final int TYPE_SET_PASSWORD = 2;
	/**
	 * Package-private, so same-package code such as the submit listener can reach the inputs.
	 */
	EditText oldPassword;
	EditText newPassword1;
	EditText newPassword2;
	private String updateResult;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.update_password, container, false);
		buildTitle("修改密码", true, (ViewGroup) view, R.id.password_title, R.id.password_back);
		oldPassword = (EditText) view.findViewById(R.id.txt_old_password);
		newPassword1 = (EditText) view.findViewById(R.id.txt_new_password1);
		newPassword2 = (EditText) view.findViewById(R.id.txt_new_password2);
		view.findViewById(R.id.update_btnSubmit).setOnClickListener(new UpdatePasswordSubmitClickListener(this));
		return view;
	}

	public static void setUpdateResult(UpdatePasswordFragment f, String result) {
		f.updateResult = result;
	}

	/**
	 * 显示修改结果：成功时提示并返回上一页，失败时显示原因
	 */
	public void update() {
		// Once the fragment is detached there is no activity to show anything on, so the result is
		// dropped.
		if (getActivity() == null) {
			return;
		}
		// SUCCESS.equals tolerates a null result, which then takes the dialog branch.
		if (UpdatePasswordDAO.SUCCESS.equals(updateResult)) {
			Toast.makeText(getActivity(), "密码修改成功", Toast.LENGTH_SHORT).show();
			// Leaves the page through the main activity's back stack after success.
			getMainActivity().popBackStack();
		} else {
			new AlertDialog.Builder(getActivity()).setTitle(R.string.tip).setMessage(updateResult)
					.setPositiveButton("确定", null).show();
		}
	}
}
