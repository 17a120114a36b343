/*
 * Signs the user in with phone number and password, or opens InfoPersonalEditActivity in register
 * mode. The login button checks the input locally, then starts LoginTask. LoginTask checks the
 * password with InfoPersonalDAO.userManage and, on success, fetches the user's details, merges
 * them into the stored profile and finishes with RESULT_OK. A return from registration counts as
 * success when a phone number is now stored locally.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.home.UserBO;
import cn.com.pelrara.publicinspect_jinzhong.util.RegularExpression;

/**
 * 用户登录(手机号和密码); 没有账号时进入注册. 登录或注册成功后以 RESULT_OK 返回.
 */
public class InfoPersonalLoginActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code for the register screen, checked in onActivityResult.
	 */
	static final int REQUEST_REGISTER = 1;
	/** 登录的操作类型 */
	static final int ACTION_LOGIN = 1;
	private EditText phoneEdit;
	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infopersonal_login);
		((TextView) findViewById(R.id.common_top_title_tv)).setText("登录");
		phoneEdit = (EditText) findViewById(R.id.login_phone);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		((Button) findViewById(R.id.top_btn_back)).setOnClickListener(this);
		((Button) findViewById(R.id.login_login_btn)).setOnClickListener(this);
		((Button) findViewById(R.id.login_register_btn)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_btn_back:
			finish();
			break;
		case R.id.login_register_btn:
			Intent intent = new Intent(this, InfoPersonalEditActivity.class);
			intent.putExtra("个人信息", "注册");
			startActivityForResult(intent, REQUEST_REGISTER);
			break;
		case R.id.login_login_btn:
			String phone = phoneEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString();
			// The phone is trimmed but the password is not, so spaces in a password are kept; an
			// empty password is rejected only after the phone passes.
			if (!RegularExpression.isTeleNo(phone)) {
				Toast.makeText(this, "请填写正确的电话号码！", Toast.LENGTH_LONG).show();
			} else if ("".equals(password)) {
				Toast.makeText(this, "请输入密码！", Toast.LENGTH_LONG).show();
			} else {
				InfoPersonalBO bo = new InfoPersonalBO();
				bo.setTelPhone(phone);
				bo.setPassword(password);
				new LoginTask(this, bo).execute();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 注册成功时手机号已保存
		String phone = new InfoPersonalDAO().queryCurinfoPersonal().getTelPhone();
		// Success is judged by the stored profile, not by resultCode: a non-empty phone after
		// returning from registration closes this screen with RESULT_OK.
		if (requestCode == REQUEST_REGISTER && phone != null && !"".equals(phone)) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/** 登录: 校验密码, 再取用户信息保存到本地 */
	static final class LoginTask extends AsyncTask<Object, Object, String> {
		final InfoPersonalLoginActivity activity;
		final InfoPersonalBO bo;
		/**
		 * Set in doInBackground and read in onPostExecute; AsyncTask makes the background write
		 * visible to the UI thread.
		 */
		UserBO user;

		LoginTask(InfoPersonalLoginActivity activity, InfoPersonalBO bo) {
			this.activity = activity;
			this.bo = bo;
		}

		@Override
		protected String doInBackground(Object... params) {
			// The details are fetched only when the check returns "success", so on any other
			// result user stays null.
			String result = InfoPersonalDAO.userManage(bo, ACTION_LOGIN);
			if ("success".equals(result)) {
				user = InfoPersonalDAO.userLogin(bo);
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if ("success".equals(result)) {
				// Loads the existing profile and overwrites only the phone and, when fetched, the
				// name, marks and certificate number; other stored fields are kept.
				InfoPersonalBO info = new InfoPersonalDAO().queryCurinfoPersonal();
				info.setTelPhone(bo.getTelPhone());
				// A null user still saves the phone and reports success.
				if (user != null) {
					info.setName(user.userName);
					info.setMark(user.mark);
					info.setCurMark(user.getCurMark());
					info.setCertificateNo(user.certificateNo);
				}
				new InfoPersonalDAO().saveInfoPerson(info);
				Toast.makeText(activity, "登录成功！", Toast.LENGTH_SHORT).show();
				activity.setResult(RESULT_OK);
				activity.finish();
			} else if ("fail".equals(result) || result == null) {
				Toast.makeText(activity, "登录失败，请检查手机号和密码！", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
			}
		}
	}
}
