/*
 * Loads one page of server items for ServerItemListActivity and appends it to the activity's list.
 * doInBackground asks ServerDAO for items after the activity's lastId, limited to its page size
 * and filtered by the sub-type id of its server type. onPostExecute appends the page, stops both
 * pull indicators, and moves lastId to the last item held, so the next call fetches the following
 * page.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn.OnAysnListener;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerBO;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerDAO;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerItemListActivity;

import java.util.List;

public final class ServerItemListLoader implements OnAysnListener
{
	final ServerItemListActivity activity;
	
	public ServerItemListLoader(ServerItemListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public Object doInBackground()
	{
		List<ServerBO> ds2 = ServerDAO.getServerList(ServerItemListActivity.getLastId(activity), ServerItemListActivity.getPageSize(activity), 0, ServerItemListActivity.getServerType(activity).getSubTypeID());
		return ds2;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onPostExecute(Object result)
	{
		if(result != null)
		{
			// Appends rather than replaces, so repeated calls grow the list one page at a time.
			ServerItemListActivity.getServers(activity).addAll((List<ServerBO>) result);
			ServerItemListActivity.getAdapter(activity).setData(ServerItemListActivity.getServers(activity));
		}
		
		// Both the refresh and the load-more indicators are stopped whether or not data arrived.
		ServerItemListActivity.getListView(activity).stopRefresh();
		ServerItemListActivity.getListView(activity).stopLoadMore();
		
		// lastId becomes the id of the last item held, for example items with ids 5, 8 and 12 give
		// 12; an empty list resets it to 0.
		if(ServerItemListActivity.getServers(activity).size()>0)
		{
			ServerItemListActivity.setLastId(activity, ServerItemListActivity.getServers(activity).get(ServerItemListActivity.getServers(activity).size()-1).getId());
		}
		else
		{
			ServerItemListActivity.setLastId(activity,0);
		}
		
		// The adapter is notified only when new data was appended.
		if(result != null)
		{
			ServerItemListActivity.getAdapter(activity).notifyDataSetChanged();
		}
	}
}
