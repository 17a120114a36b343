/*
 * Sets up the parts shared by the three common-services lists. It enables pull-up loading,
 * attaches the adapter and the empty view, routes the refresh and load-more gestures to the given
 * Runnables, and connects the search box and its clear button. The callers supply their own reset
 * and continue logic in those Runnables, so paging state stays in each activity.
 */
package cn.com.pelrara.publicinspect_jinzhong.serverprovider;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;

import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.widget.XListView;


/**
 * 常用服务各列表界面共用的列表、分页与搜索框设置
 */
final class ServerLists {
	private ServerLists() {
	}

	/**
	 * 下拉刷新执行 refresh，上拉加载执行 loadMore；搜索框内容筛选列表，清除按钮清空搜索框
	 */
	static void init(Activity activity, XListView listView, final BaseAdapter adapter, final EditText searchEdit,
			final View clearView, final Runnable refresh, final Runnable loadMore) {
		listView.setPullLoadEnable(true);
		listView.setAdapter(adapter);
		// The layout must contain R.id.server_empty; all three activities use server_list for
		// this.
		listView.setEmptyView(activity.findViewById(R.id.server_empty));
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				refresh.run();
			}

			@Override
			public void onLoadMore() {
				loadMore.run();
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Filtering runs after every change, including the one made by the clear button.
				// Emptying the box therefore restores the full list and hides the clear button.
				filter(adapter, s.toString());
				if (s.length() == 0) {
					clearView.setVisibility(View.GONE);
				}
			}
		});
		clearView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchEdit.setText("");
			}
		});
	}

	private static void filter(BaseAdapter adapter, String key) {
		// Only the two adapters in this package have filters; any other adapter is left
		// unfiltered.
		if (adapter instanceof ServerTypeListAdapter) {
			((ServerTypeListAdapter) adapter).setFilter(key);
		} else if (adapter instanceof ServerItemListAdapter) {
			((ServerItemListAdapter) adapter).setFilter(key);
		}
	}
}
