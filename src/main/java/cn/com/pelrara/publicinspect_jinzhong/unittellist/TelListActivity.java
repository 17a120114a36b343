/*
 * Paged department phone directory. searchKey and lastId describe the current query and page
 * position. onLoadMore starts a BaseAsyn whose UnitListLoadListener reaches the key, page
 * position, data list, adapter and list view through the static accessors. search resets the query
 * and reloads from the start, and a tap on a row dials the selected entry's number.
 */
package cn.com.pelrara.publicinspect_jinzhong.unittellist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import cn.com.pelrara.publicinspect.TelListSearchWatcher;
import cn.com.pelrara.publicinspect.UnitListLoadListener;
import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsBO;
import cn.com.pelrara.publicinspect_jinzhong.widget.XListView;
import cn.com.pelrara.publicinspect_jinzhong.widget.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门通讯录：按关键字搜索，上拉加载下一页，点击拨号。
 */
public class TelListActivity extends BaseActivity implements IXListViewListener {

	private XListView listView;
	private UnitListAdapter adapter;
	private List<UnitBO> unitData = new ArrayList<UnitBO>();
	private EditText searchEdit;
	private View clearView;
	/**
	 * 0 means start from the first page; search resets it, and the load listener can move it on
	 * through setLastId.
	 */
	private int lastId = 0;
	private String searchKey = "";
	private BaseAsyn loadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tellist);
		buildTitle("部门电话", true, (android.view.ViewGroup) findViewById(R.id.tellist_root),
				R.id.tellist_title, R.id.tellist_back);
		searchEdit = (EditText) findViewById(R.id.tellist_search_edit);
		clearView = findViewById(R.id.tellist_search_clear);
		listView = (XListView) findViewById(R.id.tellist_list);

		// 从搜索结果进入时以该条目的标题为关键字
		HomeNewsBO news = (HomeNewsBO) getIntent().getSerializableExtra("newsid");
		if (news != null) {
			searchKey = news.getTitle();
			searchEdit.setText(searchKey);
		}
		// Added after the initial setText, so seeding the box does not trigger the watcher.
		searchEdit.addTextChangedListener(new TelListSearchWatcher(this));
		clearView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the box and then searching with an empty key restarts the listing from
				// the first page.
				searchEdit.setText("");
				clearView.setVisibility(View.GONE);
				search();
			}
		});
		findViewById(R.id.tellist_search_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});

		adapter = new UnitListAdapter(this);
		adapter.setData(unitData);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表首行为下拉头
				if (position < 1 || position > unitData.size())
					return;
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ unitData.get(position - 1).getPhone()));
				startActivity(intent);
			}
		});
		listView.startLoadMore();
	}

	/** 按输入框的关键字从头查询 */
	private void search() {
		searchKey = searchEdit.getText().toString().trim();
		lastId = 0;
		// Clearing and notifying before loading keeps rows of the old key from showing while the
		// new page loads.
		unitData.clear();
		adapter.notifyDataSetChanged();
		onLoadMore();
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh has no reload here; the indicator is just stopped.
		listView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// Cancels any earlier load before starting the next one, so only one load task is tracked
		// at a time.
		if (loadTask != null)
			loadTask.cancel(true);
		loadTask = new BaseAsyn(this);
		loadTask.setOnAysnListener(new UnitListLoadListener(this));
		loadTask.execute();
	}

	/**
	 * These static accessors let the watcher and the load listener classes read and change this
	 * activity's private state.
	 */
	public static View getClearView(TelListActivity activity) {
		return activity.clearView;
	}

	public static int getLastId(TelListActivity activity) {
		return activity.lastId;
	}

	public static void setLastId(TelListActivity activity, int lastId) {
		activity.lastId = lastId;
	}

	public static String getSearchKey(TelListActivity activity) {
		return activity.searchKey;
	}

	public static List<UnitBO> getUnitData(TelListActivity activity) {
		return activity.unitData;
	}

	public static UnitListAdapter getUnitAdapter(TelListActivity activity) {
		return activity.adapter;
	}

	public static XListView getUnitListView(TelListActivity activity) {
		return activity.listView;
	}
}
