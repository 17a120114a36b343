/*
 * Extends ListView with a pull-down header and a load-more footer. Dragging down while the top row
 * is showing grows the header. Releasing past refreshHeight holds the header there, shows the
 * spinner and calls onRefresh, and the caller must call stopRefresh to collapse it. Load more
 * starts from a footer tap, from the list settling with its last position visible, or from
 * startLoadMore. It runs only while enabled and not already loading, and stopLoadMore resets the
 * footer for the next one.
 */
package cn.com.pelrara.publicinspect_jinzhong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.R;

/**
 * 下拉刷新、上拉加载更多的ListView。列表头固定占第0行（调用者的位置要减1），
 * 列表脚在开启加载更多时显示，点击或滚动到底部时加载更多
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private View headerContent;
	private ImageView headerArrow;
	private TextView headerHint;
	private ProgressBar headerProgress;
	private View footerContent;
	private TextView footerHint;
	private ProgressBar footerProgress;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loadingMore;
	/**
	 * A value of -1 marks that no drag is in progress. It is reset by every action other than DOWN
	 * and MOVE.
	 */
	private float lastY = -1;
	private int headerHeight;
	/**
	 * The header height, 60 dp converted to pixels. A release past this height starts a refresh,
	 * and the header rests at this height while refreshing.
	 */
	private final int refreshHeight;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		View header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerArrow = (ImageView) header.findViewById(R.id.xlistview_header_arrow);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
		// The header starts collapsed. setHeaderHeight keeps headerHeight in step with the
		// content's layout height.
		setHeaderHeight(0);
		addHeaderView(header, null, false);
		View footer = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = (ProgressBar) footer.findViewById(R.id.xlistview_footer_progressbar);
		footerContent.setVisibility(View.GONE);
		footerContent.setOnClickListener(new FooterClickListener(this));
		addFooterView(footer, null, false);
		// ListView keeps only one scroll listener, so a later setOnScrollListener call replaces
		// this one and ends the scroll-triggered load more.
		super.setOnScrollListener(this);
	}

	private static final class FooterClickListener implements View.OnClickListener {
		final XListView list;

		FooterClickListener(XListView list) {
			this.list = list;
		}

		@Override
		public void onClick(View v) {
			list.startLoadMore();
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
		footerHint.setText("查看更多");
		footerProgress.setVisibility(View.GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void startLoadMore() {
		if (!pullLoadEnable || loadingMore) {
			return;
		}
		loadingMore = true;
		footerHint.setText("正在加载...");
		footerProgress.setVisibility(View.VISIBLE);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	public void stopLoadMore() {
		loadingMore = false;
		footerHint.setText("查看更多");
		footerProgress.setVisibility(View.GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		headerProgress.setVisibility(View.GONE);
		headerArrow.setVisibility(View.VISIBLE);
		headerHint.setText("下拉刷新");
		setHeaderHeight(0);
	}

	private void setHeaderHeight(int height) {
		// Negative heights from upward drags are clamped to 0, and a height of 0 also hides the
		// content so no empty strip remains.
		headerHeight = Math.max(0, height);
		android.view.ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
		if (lp != null) {
			lp.height = headerHeight;
			headerContent.setLayoutParams(lp);
		}
		headerContent.setVisibility(headerHeight > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// This applies only when not refreshing and at the top of the list. A downward move
			// opens the header, and once it is open any move, up or down, resizes it.
			if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || dy > 0)) {
				// Dividing by 1.8 makes the header grow more slowly than the finger moves. At
				// density 2, refreshHeight is 120, and a 270 px drag gives 150, enough to start a
				// refresh on release.
				setHeaderHeight(headerHeight + (int) (dy / 1.8f));
				headerHint.setText(headerHeight > refreshHeight ? "松开刷新数据" : "下拉刷新");
			}
			break;
		default:
			lastY = -1;
			// Any other action, such as UP or CANCEL, ends the drag. Past the threshold, the
			// header is held at refreshHeight while refreshing; otherwise it collapses. During a
			// refresh it is left unchanged.
			if (!refreshing && headerHeight > refreshHeight) {
				refreshing = true;
				headerArrow.setVisibility(View.GONE);
				headerProgress.setVisibility(View.VISIBLE);
				headerHint.setText("正在加载...");
				setHeaderHeight(refreshHeight);
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && getAdapter() != null
				&& getLastVisiblePosition() == getAdapter().getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
