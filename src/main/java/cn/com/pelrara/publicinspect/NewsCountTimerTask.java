/*
 * Timer job that, on each run, reloads the read-news state from shared preferences into the
 * service and starts a new news-count task.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.home.HomeFragment;
import cn.com.pelrara.publicinspect_jinzhong.service.BackRunService;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.util.TimerTask;

public final class NewsCountTimerTask extends TimerTask
{
	final BackRunService service;

    public NewsCountTimerTask(BackRunService service)
    {
        this.service = service;
    }

    public void run()
    {
        try
        {
            service.newsRead = SharedPrefTool.getValue("SP_APK", "news_read", "");
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        // A fresh task is built each run because an AsyncTask instance may be executed only once.
        service.getNewsCount = new NewsCountAsyncTask(service);
        try
        {
            service.newsReadDate = SharedPrefTool.getValue("SP_APK", "news_read_date_1", HomeFragment.GeneralFirstDate);
        }
        catch (Exception e)
        {
            // Falls back to GeneralFirstDate when reading the stored date throws.
            service.newsReadDate = HomeFragment.GeneralFirstDate;
            e.printStackTrace();
        }
        // These two values arrive in doInBackground as params[0] and params[1].
        service.getNewsCount.execute(Integer.valueOf(0), HomeFragment.GeneralFirstDate);
    }
}
