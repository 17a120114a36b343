/*
 * Registers the person described by the given info on the server in the background. Back on the
 * main thread, any non-null server result counts as success: it saves the name and phone to shared
 * preferences and logs in. Every outcome then produces a tip, shown as a toast or written to the
 * log.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.LoginDao;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

/**
 * 以给定的个人信息注册新用户, 成功(或已注册)后保存姓名电话并自动登录.
 */
public class SendPersonDataAsyncTask extends AsyncTask<Object, Object, String> {
	private final Context context;
	private final InfoPersonalBO personInfo;
	/**
	 * Defaults to true; call setShowToast(false) before execute for a silent run where the tip
	 * only goes to the log.
	 */
	private boolean showToast = true;

	public SendPersonDataAsyncTask(Context context, InfoPersonalBO personInfo) {
		this.context = context;
		this.personInfo = personInfo;
	}

	public void setShowToast(boolean showToast) {
		this.showToast = showToast;
	}

	@Override
	protected String doInBackground(Object... params) {
		return InfoPersonalDAO.setNewUserToServer(personInfo);
	}

	@Override
	protected void onPostExecute(String result) {
		String tip;
		if (result != null) {
			SharedPrefTool.setValueArray("SP_USER_INFO", new String[] { "USER_INFO_NAME", "USER_INFO_PHONE" },
					new String[] { personInfo.getName(), personInfo.getTelPhone() });
			LoginDao.login(context);
			// The result "already" means the phone was registered before; it still saves and logs
			// in like a fresh registration.
			tip = "already".equals(result) ? "该手机号已经注册了！" : "该手机号注册成功！";
		} else {
			tip = "该手机号注册失败！";
		}
		if (showToast) {
			Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
		} else {
			Logger.info("[SendPersonDataAsyncTask]", tip);
		}
	}
}
