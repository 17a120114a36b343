/*
 * Stores the LocateService bound by either ChooseCityActivity or MainActivity. Each constructor
 * sets exactly one owner field and leaves the other null. A non-null mainActivity selects the
 * static MainActivity.locateService; otherwise the chooser's setter is used. Connecting stores the
 * service taken from the binder, and disconnecting clears the same slot.
 */
package cn.com.pelrara.publicinspect;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;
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

	final MainActivity mainActivity;

	public LocateServiceConnection(ChooseCityActivity activity)
	{
		this.chooseCityActivity = activity;
		this.mainActivity = null;
	}

	/** For MainActivity, whose connection sets MainActivity.locateService. */
	public LocateServiceConnection(MainActivity activity)
	{
		this.chooseCityActivity = null;
		this.mainActivity = activity;
	}

	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
		// The branch tests only mainActivity, so a connection built with a null MainActivity falls
		// through to the chooser branch.
		if (mainActivity != null)
			MainActivity.locateService = null;
		else
			ChooseCityActivity.setLocateService(chooseCityActivity, (LocateService) null);
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service)
	{
		// The binder is expected to be a LocateService.MyBinder; any other type fails the cast.
		if (mainActivity != null)
			MainActivity.locateService = ((LocateService.MyBinder) service).getService();
		else
			ChooseCityActivity.setLocateService(chooseCityActivity, ((LocateService.MyBinder) service).getService());
	}
}
