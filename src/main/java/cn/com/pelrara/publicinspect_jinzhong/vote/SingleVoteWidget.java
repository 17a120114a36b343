/*
 * Builds a vertical list of vote rows from VoteBO options, showing checkboxes while voting, or
 * names, counts and bars when showResult is set. The constructor asks its VoteListAdapter for
 * every row once and adds each one as a child. getView records each row's checkbox and bar in the
 * widget's lists, so index i in checkBoxes and barLayouts matches option i. getCheckedOptions
 * reads those checkboxes back into option IDs. startBarAnimation hands the adapter to
 * VoteBarAnimator on its own thread, which is why requestLayout forwards the request to the UI
 * thread.
 */
package cn.com.pelrara.publicinspect_jinzhong.vote;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.VoteBarAnimator;
import cn.com.pelrara.publicinspect_jinzhong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一项调查的选项列表: 投票时每个选项可勾选, 查看结果时显示票数和按票数比例伸长的条
 */
public class SingleVoteWidget extends LinearLayout {

	private final VoteListAdapter voteAdapter;
	private final List<LinearLayout> barLayouts = new ArrayList<LinearLayout>();
	private final List<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	private final boolean showResult;
	private final int barMaxWidth;

	public SingleVoteWidget(Context context, List<VoteBO> votes, boolean showResult) {
		super(context);
		setOrientation(VERTICAL);
		this.showResult = showResult;
		// Bars may grow to half the screen width in pixels; the static getters below expose this
		// width, the bar list and the adapter to code outside this class.
		barMaxWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
		voteAdapter = new VoteListAdapter(this, votes);
		for (int i = 0; i < voteAdapter.getCount(); i++)
			addView(voteAdapter.getView(i, null, this));
	}

	public static int getBarMaxWidth(SingleVoteWidget widget) {
		return widget.barMaxWidth;
	}

	public static List<LinearLayout> getBarLayouts(SingleVoteWidget widget) {
		return widget.barLayouts;
	}

	public static BaseAdapter getVoteAdapter(SingleVoteWidget widget) {
		return widget.voteAdapter;
	}

	/** 勾选的选项编号, 以逗号分隔; 未勾选时为 "" */
	public String getCheckedOptions() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < checkBoxes.size(); i++) {
			if (checkBoxes.get(i).isChecked()) {
				// A comma goes before every ID but the first, so options with IDs 3 and 7 checked
				// give "3,7".
				if (sb.length() > 0)
					sb.append(',');
				sb.append(((VoteBO) voteAdapter.getItem(i)).getOptionID());
			}
		}
		return sb.toString();
	}

	/** 结果条在后台线程中逐步伸长 */
	public void startBarAnimation() {
		new Thread(new VoteBarAnimator(voteAdapter)).start();
	}

	/** VoteBarAnimator 在后台线程改变条的宽度, 布局请求转到界面线程 */
	@Override
	public void requestLayout() {
		// Off the main thread, the layout request is posted through the view's message queue to
		// run on the UI thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			super.requestLayout();
		} else {
			post(new Runnable() {
				public void run() {
					SingleVoteWidget.super.requestLayout();
				}
			});
		}
	}

	public static class VoteListAdapter extends BaseAdapter {

		public final SingleVoteWidget widget;
		private final List<VoteBO> voteList;

		VoteListAdapter(SingleVoteWidget widget, List<VoteBO> voteList) {
			this.widget = widget;
			// A null list becomes empty, so the widget then has no rows and getCheckedOptions
			// returns "".
			this.voteList = voteList == null ? new ArrayList<VoteBO>() : voteList;
		}

		public static List<VoteBO> getVoteList(VoteListAdapter adapter) {
			return adapter.voteList;
		}

		/** 总票数 */
		public int getVoteCount() {
			// Sums every option's count; counts 3, 5 and 0 give 8.
			int total = 0;
			for (VoteBO bo : voteList)
				total += bo.getCount();
			return total;
		}

		@Override
		public int getCount() {
			return voteList.size();
		}

		@Override
		public Object getItem(int position) {
			return voteList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is returned as is and not registered again; each fresh row is
			// appended to checkBoxes and barLayouts, so the index match holds only while each
			// position is inflated once and in order, as the constructor does.
			if (convertView != null)
				return convertView;
			VoteBO bo = voteList.get(position);
			View row = LayoutInflater.from(widget.getContext()).inflate(R.layout.vote_item, parent, false);
			CheckBox check = (CheckBox) row.findViewById(R.id.vote_item_check);
			check.setText(bo.getOptionName());
			TextView name = (TextView) row.findViewById(R.id.vote_item_name);
			name.setText(bo.getOptionName());
			TextView count = (TextView) row.findViewById(R.id.vote_item_count);
			count.setText(bo.getCount() + "票");
			View result = row.findViewById(R.id.vote_item_result);
			// The checkbox and the name show the same option name; result mode keeps the name and
			// the result area, and voting mode keeps only the checkbox.
			if (widget.showResult) {
				check.setVisibility(View.GONE);
			} else {
				name.setVisibility(View.GONE);
				result.setVisibility(View.GONE);
			}
			widget.checkBoxes.add(check);
			widget.barLayouts.add((LinearLayout) row.findViewById(R.id.vote_item_bar));
			return row;
		}
	}
}
