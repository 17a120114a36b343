/*
 * Loads the first ten news items, from the local database or the server as SysConfig decides, and
 * installs them in the activity. The result is a Hashtable whose "bPass" flag reports success and
 * whose "result" entry holds the items. onPreExecute posts the loading indicator. onPostExecute
 * stores a copy of the items, marks already-read ones, and posts the runnable that hides the
 * indicator. If any items exist, it also sets the total count and a new adapter on the step-load
 * list.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsBO;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsDAO;
import cn.com.pelrara.publicinspect_jinzhong.home.NewsListActivity;
import cn.com.pelrara.publicinspect_jinzhong.home.NewsListAdapter;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

import java.util.ArrayList;
import java.util.Hashtable;

//线程：加载列表
public final class NewsListLoadTask extends AsyncTask{

	public NewsListLoadTask(final NewsListActivity activity){
		this.activity = activity;
	}
	
	final NewsListActivity activity;
	
	protected final Object doInBackground(Object... params) {
		Hashtable<String, Object> loadNewsResult = null;
		if (SysConfig.isDBdata()) {
			HomeNewsDAO learn = new HomeNewsDAO();
			// The local read takes only a count, here ten. The server call below asks for page 1
			// of ten items for the activity's type code.
			loadNewsResult = learn.getLearNews(10);
		} else {
			loadNewsResult = new HomeNewsDAO()
					.getNewsFromServivce(1,10,NewsListActivity.getTypeCode(this.activity));
		}
		return loadNewsResult;
	}
	protected final void onPostExecute(Object result) {
		Hashtable<String,Object> loadNewsResult = (Hashtable<String, Object>) result;
		
		// Both DAO calls must return a Hashtable that holds a Boolean "bPass", because the value
		// is unboxed here without a null check.
		boolean isLoadSuccess = (Boolean) loadNewsResult.get("bPass");
	
		if(isLoadSuccess){
			ArrayList<HomeNewsBO> loadNewsList = (ArrayList<HomeNewsBO>) loadNewsResult.get("result");
			
			HomeNewsDAO.writeTimesCache(loadNewsList);

			if(loadNewsList != null && loadNewsList.size() > 0)
			{
				// Stored as a shallow copy. An empty successful result leaves the previous list in
				// place.
				NewsListActivity.setNewsList(activity,(ArrayList<HomeNewsBO>) loadNewsList.clone());
			}
			
			for(int i=0;i<NewsListActivity.getNewsList(this.activity).size();i++){
				for(int j=0;j<NewsListActivity.newsReadList.size();j++){
					if(NewsListActivity.getNewsList(this.activity).get(i).getViewsId()==NewsListActivity.newsReadList.get(j)){
						NewsListActivity.getNewsList(this.activity).get(i).setIsRead(1);
					
					}
				}
			}
		}
		else{
			// A failed load clears the list, so the posted runnable shows the hint and no adapter
			// is set.
			NewsListActivity.setNewsList(this.activity,(ArrayList<HomeNewsBO>)null);
		}
				
		// Posted so that it runs on the UI thread after this method has settled the list.
		NewsListActivity.getContainer(this.activity).post(new HideLoadingRunnable(this));
		
		if(NewsListActivity.getNewsList(this.activity) != null && NewsListActivity.getNewsList(this.activity).size()>0){
			NewsListActivity.getStepListView(activity).setTotalNum(HomeNewsDAO.getTotalNews());//新闻总数赋值
			NewsListActivity.setAdapter(this.activity,new NewsListAdapter(this.activity, NewsListActivity.getNewsList(this.activity)));	
			NewsListActivity.getStepListView(activity).getListView().setAdapter(NewsListActivity.getAdapter(this.activity));
		}
	
	}
	@Override
	protected final void onPreExecute() {
		
		NewsListActivity.getContainer(this.activity).post(new ShowLoadingRunnable(this));
		
	}

}
