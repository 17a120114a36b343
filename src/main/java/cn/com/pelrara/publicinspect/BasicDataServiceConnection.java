/*
 * Connects the main screen to BasicDataService. On connect it stores the service on the activity
 * and at once requests the basic-data stage. On disconnect it clears the stored reference.
 */
package cn.com.pelrara.publicinspect;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.com.pelrara.publicinspect_jinzhong.BasicDataService;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;

/**
 * 主界面绑定基础数据服务后请求第3阶段（基础数据）
 */
public final class BasicDataServiceConnection implements ServiceConnection {
	final MainActivity activity;

	public BasicDataServiceConnection(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The binder is cast to BasicDataService.ServiceBinder, so the service must return that
		// binder type.
		activity.basicDataService = ((BasicDataService.ServiceBinder) service).getService();
		activity.basicDataService.requestStage(BasicDataService.STAGE_BASICDATA);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.basicDataService = null;
	}
}
