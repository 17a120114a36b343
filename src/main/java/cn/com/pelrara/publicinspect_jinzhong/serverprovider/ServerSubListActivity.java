/*
 * Lists the subcategories of the main category passed in as a ServerTypeBO extra, and titles the
 * screen with that main category's name. It works like ServerListActivity. Paging state and the
 * accumulated serverTypes live here, each load hands the work to a ServerSubTypeLoader in a new
 * BaseAsyn, and the static accessors expose the state and views. Tapping a subcategory opens
 * ServerItemListActivity with that ServerTypeBO, and its subcategory name becomes the next title.
 * Refresh resets lastId to 0 and clears the list first; load-more continues from the current
 * lastId.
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

import cn.com.pelrara.publicinspect.ServerSubListSearchWatcher;
import cn.com.pelrara.publicinspect.ServerSubTypeLoader;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn;
import cn.com.pelrara.publicinspect_jinzhong.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用服务：某大类的小类列表
 */
public class ServerSubListActivity extends Activity {
	private int lastId = 0;
	private final int pageSize = 10;
	/**
	 * The parent category from the intent, exposed through getServerType.
	 */
	private ServerTypeBO serverType;
	private final List<ServerTypeBO> serverTypes = new ArrayList<ServerTypeBO>();
	private ServerTypeListAdapter adapter;
	private XListView listView;
	private View clearView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.server_list);
		// The extra is required, because the next line reads getMainTypeName from it without a
		// null check.
		serverType = (ServerTypeBO) getIntent().getSerializableExtra("ServerTypeBO");
		((TextView) findViewById(R.id.server_title)).setText(serverType.getMainTypeName());
		findViewById(R.id.server_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// true makes rows show, and filter by, the subcategory name, with the main-category name
		// shown as each row's detail.
		adapter = new ServerTypeListAdapter(this, true);
		listView = (XListView) findViewById(R.id.server_list);
		clearView = findViewById(R.id.server_search_clear);
		EditText searchEdit = (EditText) findViewById(R.id.server_search_edit);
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
		searchEdit.addTextChangedListener(new ServerSubListSearchWatcher(this));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object bo = parent.getItemAtPosition(position);
				// Non-category items, null included, are ignored.
				if (bo instanceof ServerTypeBO) {
					Intent intent = new Intent(ServerSubListActivity.this, ServerItemListActivity.class);
					intent.putExtra("ServerTypeBO", (ServerTypeBO) bo);
					startActivity(intent);
				}
			}
		});
		// The first page is requested immediately, with lastId at 0.
		load();
	}

	private void load() {
		BaseAsyn task = new BaseAsyn(this);
		task.setOnAysnListener(new ServerSubTypeLoader(this));
		task.execute();
	}

	public static int getLastId(ServerSubListActivity a) {
		return a.lastId;
	}

	public static void setLastId(ServerSubListActivity a, int lastId) {
		a.lastId = lastId;
	}

	public static int getPageSize(ServerSubListActivity a) {
		return a.pageSize;
	}

	public static ServerTypeBO getServerType(ServerSubListActivity a) {
		return a.serverType;
	}

	public static List<ServerTypeBO> getServerTypes(ServerSubListActivity a) {
		return a.serverTypes;
	}

	public static ServerTypeListAdapter getAdapter(ServerSubListActivity a) {
		return a.adapter;
	}

	public static XListView getListView(ServerSubListActivity a) {
		return a.listView;
	}

	public static View getClearView(ServerSubListActivity a) {
		return a.clearView;
	}
}
