/*
 * Lists guide names in an XListView fed by WorkGuideDAO, one PAGE_SIZE page per background
 * request. load(true) starts over and runs at start, on pull-to-refresh and on each change to the
 * search text. load(false) continues after the last loaded guide's id. guides holds the loaded
 * objects, and names holds the strings the ArrayAdapter shows, rebuilt from guides after every
 * reply. Tapping a row opens WorkGuideSubListActivity with that guide.
 */
package cn.com.pelrara.publicinspect_jinzhong.workguide;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 办事指南列表：分页加载，按关键字搜索
 */
public class WorkGuideListActivity extends Activity {
	private static final int PAGE_SIZE = 10;

	private final List<WorkGuideTypeBO> guides = new ArrayList<WorkGuideTypeBO>();
	private final List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private XListView listView;
	private String searchKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.server_list);
		((TextView) findViewById(R.id.server_title)).setText("办事指南");
		findViewById(R.id.server_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		adapter = new ArrayAdapter<String>(this, R.layout.generalsearch_unitem, R.id.generalsearch_unitem_text, names);
		listView = (XListView) findViewById(R.id.server_list);
		listView.setAdapter(adapter);
		listView.setEmptyView(findViewById(R.id.server_empty));
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				load(true);
			}

			@Override
			public void onLoadMore() {
				load(false);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The XListView header takes position 0, so a tap on position 1 maps to guides
				// index 0. Footer taps fall outside the range and are ignored.
				int index = position - listView.getHeaderViewsCount();
				if (index >= 0 && index < guides.size()) {
					Intent intent = new Intent(WorkGuideListActivity.this, WorkGuideSubListActivity.class);
					intent.putExtra("WorkGuideTypeBO", guides.get(index));
					startActivity(intent);
				}
			}
		});
		((EditText) findViewById(R.id.server_search_edit)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				searchKey = s.toString().trim();
				// Every edit starts a fresh search. The list is cleared only when that search's
				// reply arrives.
				load(true);
			}
		});
		load(true);
	}

	/** 重新加载或接着上次加载下一页 */
	private void load(final boolean reset) {
		final String key = searchKey;
		// A lastId of 0 asks for the start. Otherwise the id of the last loaded guide is the
		// cursor: guides ending with id 37 give lastId 37.
		final int lastId = reset || guides.isEmpty() ? 0 : guides.get(guides.size() - 1).getId();
		new AsyncTask<Void, Void, List<WorkGuideTypeBO>>() {
			@Override
			protected List<WorkGuideTypeBO> doInBackground(Void... params) {
				return WorkGuideDAO.getWorkGuideTypeList(key, lastId, PAGE_SIZE, 0);
			}

			@Override
			protected void onPostExecute(List<WorkGuideTypeBO> result) {
				// Both indicators are reset before the key check, so even a discarded reply ends
				// the refresh or load-more state.
				listView.stopRefresh();
				listView.stopLoadMore();
				// Replies to an older search key are dropped, so an earlier, slower search cannot
				// overwrite the current one.
				if (!key.equals(searchKey)) {
					return;
				}
				if (reset) {
					guides.clear();
				}
				// A null result from a server error leaves the list as it is, or empty on a reset.
				if (result != null) {
					guides.addAll(result);
				}
				// names is the adapter's backing list, so it is refilled in place rather than
				// replaced.
				names.clear();
				for (WorkGuideTypeBO bo : guides) {
					names.add(bo.getName());
				}
				adapter.notifyDataSetChanged();
			}
		}.execute();
	}
}
