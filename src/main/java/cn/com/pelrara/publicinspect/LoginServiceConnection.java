/*
 * Connects LoginActivity to BasicDataService. On connect it stores the service and at once calls
 * requestStage(2); on disconnect it clears the stored reference.
 */
package cn.com.pelrara.publicinspect;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.com.pelrara.publicinspect_jinzhong.BasicDataService;
import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;

/**
 * 登录服务连接器
 */
public final class LoginServiceConnection
  implements ServiceConnection
{
    final LoginActivity activity;

    public LoginServiceConnection(LoginActivity activity)
    {
      this.activity = activity;
    }

    public final void onServiceDisconnected(ComponentName name)
    {
      LoginActivity.setBasicDataService(this.activity, null);
    }

    public final void onServiceConnected(ComponentName name, IBinder iBinder)
    {
    	// The cast assumes the binder is the service's own ServiceBinder, which holds only for a
    	// service bound in the same process.
    	LoginActivity.setBasicDataService(this.activity, ((BasicDataService.ServiceBinder)iBinder).getService());
    	LoginActivity.getBasicDataService(this.activity).requestStage(2);
    }
}
