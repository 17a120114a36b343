/*
 * Lists the main service categories in a paged, pull-to-refresh list with a search box. Tapping a
 * category opens ServerSubListActivity for it. Paging state (lastId, page size 10, level 0) and
 * the accumulated serverTypes live here, and the static accessors expose that state and the views
 * outside the class. Each load hands the work to a ServerTypeListLoader run by a new BaseAsyn.
 * Refresh resets lastId to 0 and clears serverTypes before loading, while load-more keeps both so
 * the next page follows on.
 */
package cn.com.pelrara.publicinspect_jinzhong.serverprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.ServerListSearchWatcher;
import cn.com.pelrara.publicinspect.ServerTypeListLoader;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn;
import cn.com.pelrara.publicinspect_jinzhong.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用服务：大类列表，分页加载，可按名称筛选
 */
public class ServerListActivity extends Activity {
	private int lastId = 0;
	private final int pageSize = 10;
	/** 0 为大类 */
	private final int typeLevel = 0;
	private final List<ServerTypeBO> serverTypes = new ArrayList<ServerTypeBO>();
	private ServerTypeListAdapter adapter;
	private XListView listView;
	private View clearView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.server_list);
		((TextView) findViewById(R.id.server_title)).setText("常用服务");
		findViewById(R.id.server_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// false makes the adapter show, and filter by, each row's main-category name.
		adapter = new ServerTypeListAdapter(this, false);
		listView = (XListView) findViewById(R.id.server_list);
		clearView = findViewById(R.id.server_search_clear);
		final EditText searchEdit = (EditText) findViewById(R.id.server_search_edit);
		ServerLists.init(this, listView, adapter, searchEdit, clearView, new Runnable() {
			@Override
			public void run() {
				lastId = 0;
				serverTypes.clear();
				load();
			}
		}, new Runnable() {
			@Override
			public void run() {
				load();
			}
		});
		// Added after ServerLists.init, so this watcher runs alongside the built-in filter on each
		// edit.
		searchEdit.addTextChangedListener(new ServerListSearchWatcher(this));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object bo = parent.getItemAtPosition(position);
				// Only category items open the next screen; any other item, null included, is
				// ignored.
				if (bo instanceof ServerTypeBO) {
					Intent intent = new Intent(ServerListActivity.this, ServerSubListActivity.class);
					// The whole ServerTypeBO is passed as a Serializable extra under the key that
					// ServerSubListActivity reads back.
					intent.putExtra("ServerTypeBO", (ServerTypeBO) bo);
					startActivity(intent);
				}
			}
		});
		// The first page is requested right away, with lastId still 0.
		load();
	}

	private void load() {
		BaseAsyn task = new BaseAsyn(this);
		task.setOnAysnListener(new ServerTypeListLoader(this));
		task.execute();
	}

	public static int getLastId(ServerListActivity a) {
		return a.lastId;
	}

	public static void setLastId(ServerListActivity a, int lastId) {
		a.lastId = lastId;
	}

	public static int getPageSize(ServerListActivity a) {
		return a.pageSize;
	}

	public static int getTypeLevel(ServerListActivity a) {
		return a.typeLevel;
	}

	public static List<ServerTypeBO> getServerTypes(ServerListActivity a) {
		return a.serverTypes;
	}

	public static ServerTypeListAdapter getAdapter(ServerListActivity a) {
		return a.adapter;
	}

	public static XListView getListView(ServerListActivity a) {
		return a.listView;
	}

	public static View getClearView(ServerListActivity a) {
		return a.clearView;
	}
}
