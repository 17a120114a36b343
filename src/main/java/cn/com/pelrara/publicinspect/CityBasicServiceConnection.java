/*
 * Binds ChooseCityActivity to BasicDataService. On connection it unwraps the service from its
 * ServiceBinder, stores it in the activity and at once asks it for stage 2. On disconnection it
 * clears the stored reference.
 */
package cn.com.pelrara.publicinspect;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.com.pelrara.publicinspect_jinzhong.BasicDataService;
import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;

/**
 * 
 * <p/>
 * Description:绑定BasicDataService的ServiceConnection
 * </p>
 */
public final class CityBasicServiceConnection implements ServiceConnection
{

	final ChooseCityActivity chooseCityActivity;

	public CityBasicServiceConnection(ChooseCityActivity activity)
	{
		this.chooseCityActivity = activity;
	}

	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
		ChooseCityActivity.setBasicDataService(chooseCityActivity, (BasicDataService) null);
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service)
	{
		// The service has to be stored before requestStage is called, because the request goes
		// through the same getter that reads the stored reference back.
		ChooseCityActivity.setBasicDataService(chooseCityActivity,
				((BasicDataService.ServiceBinder) service).getService());
		// 开始申请“主界面功能按钮列表”数据
		ChooseCityActivity.getBasicDataService(chooseCityActivity).requestStage(2);

	}
}
