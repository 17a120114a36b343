/*
 * Fetches one home-page chart count off the UI thread and hands it back to a HomeFragment.
 * doInBackground records the requested type id and date on the fragment. It queries the network
 * only when SysConfig.isDBdata() is false, and returns null otherwise. onPostExecute parses the
 * string result into the fragment field chosen by that same type id. It then sends the matching
 * message to the fragment's refreshHandler.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.home.HomeFragment;
import cn.com.pelrara.publicinspect_jinzhong.mycase.CaseDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

/**
 * 页面图标数据加载-全异步化
 */
public final class ChartsDataAsyncTask extends AsyncTask<Object, Void, Object>
{
    
    /**
     * typeID is written here in doInBackground and read back in onPostExecute to pick the target
     * field.
     */
    final HomeFragment fragment;
    
    public ChartsDataAsyncTask(HomeFragment homeFragment)
    {
        fragment = homeFragment;
    }
    
    /**
     * Expects params[0] as an Integer type id and params[1] as a String date; other types make the
     * casts throw before any fetch.
     */
    @Override
    protected final Object doInBackground(Object... params)
    {
        // 数据初始化
        fragment.typeID = (Integer)params[0];
        fragment.date = (String)params[1];
        
        // 获取数据
        Object obj = null;
        // In DB-data mode nothing is fetched, so null is returned and onPostExecute changes no
        // field.
        if (!SysConfig.isDBdata())
            obj = (new CaseDAO()).getPublicNewsCountFromNet(fragment.typeID, fragment.date);
        return obj;
    }
    
    @Override
    protected final void onPostExecute(Object result)
    {
        try
        {
            // 更新界面
            if (result != null)
            {
                // Type id 1 sends message 1, id 6 sends 2 and id 2 sends 3; any other id parses
                // nothing and sends no message.
                if (fragment.typeID == 1)
                {
                    HomeFragment.cityNews = HomeFragment.parseErrorCode((String)result);
                    fragment.tempCityNews = HomeFragment.cityNews;
                    fragment.refreshHandler.sendEmptyMessage(1);// 是1
                }
                if (fragment.typeID == 6)
                {
                    HomeFragment.cityFeedBackNews = HomeFragment.parseErrorCode((String)result);
                    fragment.tempCityFeedBackNews = HomeFragment.cityFeedBackNews;
                    fragment.refreshHandler.sendEmptyMessage(2);
                    
                }
                if (fragment.typeID == 2)
                {
                    fragment.daylyInfoNews = HomeFragment.parseErrorCode((String)result);
                    fragment.tempDaylyInfoNews = fragment.daylyInfoNews;
                    fragment.refreshHandler.sendEmptyMessage(3);
                }
                HomeFragment.getLogTag();
                result.toString();
            }
        }
        catch (Exception e)
        {
            // A failed cast or any other exception is only logged, so the fragment keeps its
            // earlier values.
            Logger.error("ChartsDataAsyncTask", e.getMessage());
        }
    }
}
