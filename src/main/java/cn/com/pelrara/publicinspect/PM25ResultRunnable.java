/*
 * Runs on the activity's container view to move the PM2.5 screen from its loading state to its
 * result state.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.service.PM25Activity;

final class PM25ResultRunnable implements Runnable
{
	final String html;
	final PM25LoadTask task;
	
	PM25ResultRunnable(PM25LoadTask task,String html)
	{
		this.task = task;
		this.html = html;
	}
	public void run()
    {
    	PM25Activity.getProgressBar(task.activity).setVisibility(View.GONE);
    	// A null html shows only the info text and leaves the web view as it was.
    	if (html == null)
    	{
    		PM25Activity.getInfoText(task.activity).setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		PM25Activity.getProgressBar(task.activity).setVisibility(View.GONE);
    		PM25Activity.getInfoText(task.activity).setVisibility(View.GONE);
    		PM25Activity.getWebView(task.activity).setVisibility(View.VISIBLE);
    		// The fixed base URL lets relative links and resources inside the HTML resolve against
    		// that site.
    		PM25Activity.getWebView(task.activity).loadDataWithBaseURL("http://m.weather.com.cn/", html, "text/html", "utf-8", null);
    	}
    }
}
