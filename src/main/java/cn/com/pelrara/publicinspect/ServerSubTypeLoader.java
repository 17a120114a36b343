/*
 * Loads one page of server sub-types for ServerSubListActivity and appends it to the activity's
 * list. doInBackground asks ServerDAO for types after the activity's lastId, limited to its page
 * size, under the main type id of its server type. onPostExecute appends the page, stops both pull
 * indicators, and sets lastId from the last entry's sub-type id, so the next call continues after
 * it.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn.OnAysnListener;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerDAO;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerSubListActivity;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerTypeBO;

import java.util.List;

public final class ServerSubTypeLoader implements OnAysnListener
{
	final ServerSubListActivity activity;
	public ServerSubTypeLoader(ServerSubListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public Object doInBackground()
	{
		List<ServerTypeBO> ds = ServerDAO.getServerTypeList(ServerSubListActivity.getLastId(activity), ServerSubListActivity.getPageSize(activity),ServerSubListActivity.getServerType(activity).getMainTypeID(),-1);
		return ds;
	}
	@Override
	public void onPostExecute(Object result)
	{
		if(result != null)
		{
			@SuppressWarnings("unchecked")
			List<ServerTypeBO> ds = (List<ServerTypeBO>) result;
			// Appends, so each call adds one page to what the activity already holds.
			ServerSubListActivity.getServerTypes(activity).addAll(ds);
			ServerSubListActivity.getAdapter(activity).setData(ServerSubListActivity.getServerTypes(activity));
		}
		// Both indicators are stopped even when the result is null.
		ServerSubListActivity.getListView(activity).stopRefresh();
		ServerSubListActivity.getListView(activity).stopLoadMore();
		// For example, entries with sub-type ids 21, 22 and 25 give lastId 25; an empty list
		// resets it to 0.
		if(ServerSubListActivity.getServerTypes(activity).size()>0)
		{
			ServerSubListActivity.setLastId(activity, ServerSubListActivity.getServerTypes(activity).get(ServerSubListActivity.getServerTypes(activity).size()-1).getSubTypeID());
		}
		else
		{
			ServerSubListActivity.setLastId(activity,0);
		}
		
		// The adapter is notified only when new data was appended.
		if(result != null)
		{
			ServerSubListActivity.getAdapter(activity).notifyDataSetChanged();
		}
	}
}
