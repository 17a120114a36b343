/*
 * Loads the top news list in the background. When the server result reports success, it stores the
 * list in the home fragment and shows it.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.home.HomeFragment;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsBO;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsDAO;

import java.util.ArrayList;
import java.util.Hashtable;

public final class HomeNewsTask extends AsyncTask
{
	final HomeFragment homeFragment;

	public HomeNewsTask(HomeFragment homeFragment)
	{
		this.homeFragment = homeFragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final Object doInBackground(Object[] params)
	{
		Hashtable<String, Object> result = null;
		// The DAO returns a Hashtable whose "bPass" entry flags success and whose "result" entry
		// holds the news list.
		result = new HomeNewsDAO().getNewsFromServivce(1, 0, "2,3,4,5,7");
		return result;
	}

	@Override
	protected final void onPreExecute()
	{
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object result)
	{

		Hashtable<String, Object> resultHash = (Hashtable<String, Object>) result;
		// When bPass is false, nothing on screen changes.
		if ((Boolean) resultHash.get("bPass"))
		{

			HomeFragment.setTopNewsList(homeFragment, (ArrayList<HomeNewsBO>) resultHash.get("result"));

			HomeFragment.showTopNews(homeFragment);
		}

	}
}
