/*
 * Fetches the public news count off the main thread and hands it to the owning BackRunService.
 * doInBackground reads a page number and a date from params[0] and params[1], and asks the network
 * for the count only when SysConfig is not in database-data mode. onPostExecute then stores the
 * raw string and the parsed total on the service and signals its handler.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.mycase.CaseDAO;
import cn.com.pelrara.publicinspect_jinzhong.service.BackRunService;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

/**
 * 加载数据异步线程
 */
public final class NewsCountAsyncTask extends AsyncTask<Object, Void, Object>
{
	final BackRunService service;
	
    private int page;
    private String date;

    NewsCountAsyncTask(BackRunService service)
    {
        this.service = service;
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        page = (Integer) params[0];
        date = (String) params[1];
        boolean dbData = SysConfig.isDBdata();
        // In database-data mode the result is null, so onPostExecute leaves the service untouched.
        String result = dbData ? null : new CaseDAO().getPublicNewsCountFromNet(page, date);

        return result;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        if (result != null)
        {
            try
            {
                // If the parse throws, resultStr is already replaced but totalNewsNum and the
                // handler message are skipped.
                service.resultStr = (String) result;
                service.totalNewsNum = BackRunService.parseNewsCount(service.resultStr);
                service.handler.sendEmptyMessage(2);
                result.toString();
            }
            catch (Exception e)
            {
                Logger.error("ChartsDataAsyncTask", e.getMessage());
            }
        }
    }
}
