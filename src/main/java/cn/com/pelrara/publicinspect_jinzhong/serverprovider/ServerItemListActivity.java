/*
 * Shows the providers of one subcategory in a pull-to-refresh list with a search box. The
 * subcategory arrives as a serialized ServerTypeBO extra. Paging state (lastId, a fixed page size
 * of 10) and the accumulated servers list live here, and the static accessors at the bottom expose
 * that state and the views outside the class. Each load hands the work to a ServerItemListLoader
 * run by a new BaseAsyn. Refresh resets lastId to 0 and clears servers before loading, while
 * load-more keeps both so it continues after the current lastId.
 */
package cn.com.pelrara.publicinspect_jinzhong.serverprovider;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.ServerItemListLoader;
import cn.com.pelrara.publicinspect.ServerItemSearchTextWatcher;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn;
import cn.com.pelrara.publicinspect_jinzhong.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用服务：某小类的服务商列表
 */
public class ServerItemListActivity extends Activity {
	private int lastId = 0;
	private final int pageSize = 10;
	private ServerTypeBO serverType;
	private final List<ServerBO> servers = new ArrayList<ServerBO>();
	private ServerItemListAdapter adapter;
	private XListView listView;
	private View searchLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.server_list);
		// The starting intent must carry a ServerTypeBO under "ServerTypeBO", because the next
		// line reads its subcategory name for the title without a null check.
		serverType = (ServerTypeBO) getIntent().getSerializableExtra("ServerTypeBO");
		((TextView) findViewById(R.id.server_title)).setText(serverType.getSubTypeName());
		findViewById(R.id.server_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		adapter = new ServerItemListAdapter(this);
		listView = (XListView) findViewById(R.id.server_list);
		searchLayout = findViewById(R.id.server_search_clear);
		EditText searchEdit = (EditText) findViewById(R.id.server_search_edit);
		// ServerLists.init also attaches this activity's adapter and registers its own filtering
		// watcher on searchEdit.
		ServerLists.init(this, listView, adapter, searchEdit, searchLayout, new Runnable() {
			@Override
			public void run() {
				lastId = 0;
				servers.clear();
				load();
			}
		}, new Runnable() {
			@Override
			public void run() {
				load();
			}
		});
		// This watcher is added after the one from ServerLists.init, so both receive every edit.
		searchEdit.addTextChangedListener(new ServerItemSearchTextWatcher(this));
		// The first page is requested at once, with lastId still 0.
		load();
	}

	private void load() {
		BaseAsyn task = new BaseAsyn(this);
		task.setOnAysnListener(new ServerItemListLoader(this));
		task.execute();
	}

	public static int getLastId(ServerItemListActivity a) {
		return a.lastId;
	}

	public static void setLastId(ServerItemListActivity a, int lastId) {
		a.lastId = lastId;
	}

	public static int getPageSize(ServerItemListActivity a) {
		return a.pageSize;
	}

	public static ServerTypeBO getServerType(ServerItemListActivity a) {
		return a.serverType;
	}

	public static List<ServerBO> getServers(ServerItemListActivity a) {
		return a.servers;
	}

	public static ServerItemListAdapter getAdapter(ServerItemListActivity a) {
		return a.adapter;
	}

	public static XListView getListView(ServerItemListActivity a) {
		return a.listView;
	}

	public static View getSearchLayout(ServerItemListActivity a) {
		return a.searchLayout;
	}
}
