/*
 * Receives the update service binding for either LoginActivity or MainActivity and stores the
 * bound service where that activity reads it. The constructor used sets exactly one of the two
 * fields, and that field decides the target.
 */
package cn.com.pelrara.publicinspect;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateService.updateBinder;

public final class UpdateServiceConnection implements ServiceConnection
{
     final LoginActivity activity;
     final MainActivity mainActivity;
	public UpdateServiceConnection(LoginActivity activity) {
		 this.activity=activity;
		 this.mainActivity=null;
	}

	/** For MainActivity, whose connection sets MainActivity.updateService. */
	public UpdateServiceConnection(MainActivity activity) {
		 this.activity=null;
		 this.mainActivity=activity;
	}


	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
		// With a MainActivity the static field is cleared; otherwise LoginActivity's setter clears
		// its reference.
		if (mainActivity != null)
			MainActivity.updateService = null;
		else
			LoginActivity.setUpdateService(null);
	}
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder)
	{
		if (mainActivity != null)
			MainActivity.updateService = ((updateBinder) binder).getService();
		else
			LoginActivity.setUpdateService(((updateBinder) binder).getService());
	}
	
}
