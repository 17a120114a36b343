package cn.com.pelrara.publicinspect;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateService.updateBinder;

public final class UpdateServiceConnection implements ServiceConnection
{
     final LoginActivity activity;
	public UpdateServiceConnection(LoginActivity activity) {
		 this.activity=activity;
	}


	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
		LoginActivity.setUpdateService(null);
	}
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder)
	{
		LoginActivity.setUpdateService(((updateBinder) binder).getService());
	}
	
}
