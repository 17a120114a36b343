/*
 * Dialog button handler for the login screen: every button it is attached to, whatever the which
 * value, calls LoginActivity.requestExit for the activity.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;

/**
 * 登录界面对话框点击监听器
 * @ClassName: LoginDialogClickListener
 */
public final class LoginDialogClickListener implements android.content.DialogInterface.OnClickListener
{
	final LoginActivity activity;
	
	public LoginDialogClickListener(LoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		LoginActivity.requestExit(activity);
	}
}
