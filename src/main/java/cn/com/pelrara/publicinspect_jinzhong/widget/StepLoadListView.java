/*
 * Wraps a plain ListView and fetches further pages of PAGE_SIZE rows once the user scrolls to its
 * end. The caller sets the adapter on getListView, fills the first page and supplies
 * StepLoadEvents. LoadAction runs in a background AsyncTask, and DealLoadResult then runs on the
 * UI thread to merge the page, after which a BaseAdapter is notified. The loading flag allows one
 * task at a time. noMore and totalNum stop further loads until setStepLoadEvents or setTotalNum is
 * called again.
 */
package cn.com.pelrara.publicinspect_jinzhong.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 分步加载的列表：内含一个ListView，滚动到底部且未加载完totalNum条时，
 * 在后台调用StepLoadEvents.LoadAction取下一页，再在界面线程用DealLoadResult并入列表
 */
public class StepLoadListView extends LinearLayout implements AbsListView.OnScrollListener {

	public interface StepLoadEvents {
		/** startIndex是下一条的序号（从1开始），pageSize为每页条数 */
		Object LoadAction(int startIndex, int pageSize);

		/** 返回false表示没有更多数据 */
		boolean DealLoadResult(Object result);
	}

	private static final int PAGE_SIZE = 10;
	private final ListView listView;
	private final TextView footer;
	private StepLoadEvents events;
	/**
	 * This stays at Integer.MAX_VALUE until setTotalNum is called, so until then loading ends only
	 * when DealLoadResult returns false.
	 */
	private int totalNum = Integer.MAX_VALUE;
	private boolean loading;
	private boolean noMore;

	public StepLoadListView(Context context) {
		this(context, null);
	}

	public StepLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		listView = new ListView(context);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, 20, 0, 20);
		footer.setText("正在加载...");
		footer.setVisibility(View.GONE);
		// The footer is added before any adapter is set, so getAdapter returns a
		// HeaderViewListAdapter whose count includes this row. Passing false as isSelectable keeps
		// the row from being clicked.
		listView.addFooterView(footer, null, false);
		listView.setOnScrollListener(this);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ListView getListView() {
		return listView;
	}

	public void setStepLoadEvents(StepLoadEvents events) {
		this.events = events;
		noMore = false;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
		noMore = false;
	}

	private int loadedCount() {
		ListAdapter adapter = listView.getAdapter();
		// The header and footer rows are subtracted from the wrapped count: 10 data rows plus this
		// footer give 11 - 0 - 1 = 10.
		return adapter == null ? 0 : adapter.getCount() - listView.getHeaderViewsCount()
				- listView.getFooterViewsCount();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadNextStep();
		}
	}

	private void loadNextStep() {
		int count = loadedCount();
		// A count of 0 or less means the first page has to come from the caller. A count at or
		// above totalNum stops loading once every row is in.
		if (events == null || loading || noMore || count <= 0 || count >= totalNum) {
			return;
		}
		loading = true;
		footer.setVisibility(View.VISIBLE);
		// The next index is one-based: with 10 rows loaded, the task asks LoadAction for (11, 10).
		new StepLoadTask(this, count + 1).execute();
	}

	private static final class StepLoadTask extends AsyncTask<Void, Void, Object> {
		final StepLoadListView view;
		final StepLoadEvents events;
		final int startIndex;

		StepLoadTask(StepLoadListView view, int startIndex) {
			this.view = view;
			// events is read once here, so a later setStepLoadEvents does not change a task that
			// is already running.
			this.events = view.events;
			this.startIndex = startIndex;
		}

		@Override
		protected Object doInBackground(Void... params) {
			return events.LoadAction(startIndex, PAGE_SIZE);
		}

		@Override
		protected void onPostExecute(Object result) {
			// DealLoadResult is called with whatever LoadAction returned, including null. Its
			// return value decides whether scrolling may start another load.
			view.noMore = !events.DealLoadResult(result);
			view.loading = false;
			view.footer.setVisibility(View.GONE);
			ListAdapter adapter = view.listView.getAdapter();
			if (adapter instanceof HeaderViewListAdapter) {
				adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			}
			if (adapter instanceof BaseAdapter) {
				((BaseAdapter) adapter).notifyDataSetChanged();
			}
		}
	}
}
