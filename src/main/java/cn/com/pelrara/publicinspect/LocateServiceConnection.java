package cn.com.pelrara.publicinspect;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService$MyBinder;
import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;

/**
 * 
 * <p/>
 * Description:绑定定位服务时的ServiceConnection
 * </p>
 */
public final class LocateServiceConnection implements ServiceConnection
{

	final ChooseCityActivity chooseCityActivity;

	public LocateServiceConnection(ChooseCityActivity activity)
	{
		this.chooseCityActivity = activity;
	}

	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
		// Cleared on disconnect, so callers find null until the service binds again.
		ChooseCityActivity.setLocateService(chooseCityActivity, (LocateService) null);
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service)
	{
		// The binder is expected to be a LocateService$MyBinder; any other type fails the cast.
		ChooseCityActivity.setLocateService(chooseCityActivity, ((LocateService$MyBinder) service).getService());
	}
}
