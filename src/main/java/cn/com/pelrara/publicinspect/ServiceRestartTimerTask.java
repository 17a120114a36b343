/*
 * Timer job that asks the system to start BackRunService each time it runs, using the context
 * given at construction.
 */
package cn.com.pelrara.publicinspect;

import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.service.BackRunService;
import cn.com.pelrara.publicinspect_jinzhong.service.MyBroadcastReceiver;

import java.util.TimerTask;

public final class ServiceRestartTimerTask extends TimerTask
{
	final MyBroadcastReceiver receiver;
	final Context context;
	
    public ServiceRestartTimerTask(MyBroadcastReceiver receiver, Context context)
    {
    	this.receiver=receiver;
        this.context = context;
    }

    public void run()
    {
        Intent serviceIntent = new Intent(context, BackRunService.class);
        // Calling startService on a service that is already running creates no second instance;
        // the intent is delivered to the running service's onStartCommand again.
        context.startService(serviceIntent);

    }
}
