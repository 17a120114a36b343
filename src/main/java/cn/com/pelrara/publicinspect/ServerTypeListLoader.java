/*
 * Loads one page of server types for ServerListActivity and appends it to the activity's list.
 * doInBackground asks ServerDAO for types after the activity's lastId, limited to its page size.
 * onPostExecute appends the page, stops both pull indicators, and sets lastId from the last entry,
 * using its main type id or its sub-type id depending on the activity's type level.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn.OnAysnListener;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerDAO;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerListActivity;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerTypeBO;

import java.util.List;

public final class ServerTypeListLoader implements OnAysnListener
{
	final ServerListActivity activity;
	public ServerTypeListLoader(ServerListActivity activity)
	{
		this.activity = activity;
	}
	public Object doInBackground()
	{
		List<ServerTypeBO> ds = ServerDAO.getServerTypeList(ServerListActivity.getLastId(activity), ServerListActivity.getPageSize(activity),0,0);
		return ds;
	}
	@SuppressWarnings("unchecked")
	public void onPostExecute(Object params)
	{
		if(params != null)
		{
			// Appends, so each call adds one page to what the activity already holds.
			ServerListActivity.getServerTypes(activity).addAll((List<ServerTypeBO>) params);
			ServerListActivity.getAdapter(activity).setData(ServerListActivity.getServerTypes(activity));
		}
		ServerListActivity.getListView(activity).stopRefresh();
		ServerListActivity.getListView(activity).stopLoadMore();
		if(ServerListActivity.getServerTypes(activity).size()>0)
		{
			// Level 0 pages by main type id, any other level by sub-type id; a last entry with
			// main id 3 and sub id 31 gives lastId 3 at level 0 and 31 otherwise.
			if(ServerListActivity.getTypeLevel(activity) == 0)
			{
				ServerListActivity.setLastId(activity, ServerListActivity.getServerTypes(activity).get(ServerListActivity.getServerTypes(activity).size()-1).getMainTypeID());
			}
			else
			{
				ServerListActivity.setLastId(activity, ServerListActivity.getServerTypes(activity).get(ServerListActivity.getServerTypes(activity).size()-1).getSubTypeID());
			}
		}
		else
		{
			// An empty list resets lastId to 0.
			ServerListActivity.setLastId(activity,0);
		}

		// The adapter is notified only when new data was appended.
		if(params!=null)
		{
			ServerListActivity.getAdapter(activity).notifyDataSetChanged();
		}
	}
}
