/*
 * Keeps LoginActivity's locate-service reference in step with the binding. It sets the reference
 * from the LocateService.MyBinder on connect and to null on disconnect. Both calls go through
 * static setters, not through the stored activity.
 */
package cn.com.pelrara.publicinspect;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;

public final class LoginLocateServiceConnection implements ServiceConnection
{
	final LoginActivity activity;
	
	public LoginLocateServiceConnection(LoginActivity activity)
	{
		this.activity = activity;
	}

    public void onServiceDisconnected(ComponentName name)
    {
    	LoginActivity.setLocateService(null);
    }

    public void onServiceConnected(ComponentName name, IBinder service)
    {
    	// 绑定成功后回调onServiceConnected方法 
        LocateService.MyBinder myBinder = (LocateService.MyBinder) service;
        LoginActivity.setLocateService( myBinder.getService());
    }
}
