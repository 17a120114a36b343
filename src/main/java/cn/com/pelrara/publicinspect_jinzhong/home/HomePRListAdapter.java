/*
 * Backs a home-screen list of public reports and shows at most four of them. Each row shows its
 * 1-based rank, the report time with a clipped description, and a reply line. setmData copies the
 * first four entries into a fresh list, and the BaseAdapter count and lookup methods read that
 * list. getView inflates a row or reuses one, using a HomePRListViewHolder that caches the row's
 * three text views. Until setmData is called the list is null and the count is zero.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.HomePRListViewHolder;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.mycase.CaseDAO;

import java.util.ArrayList;
import java.util.List;

public class HomePRListAdapter extends BaseAdapter {

	protected Context context = null;

	private List<PublicReportBO> items = null;

	public List<PublicReportBO> getmData() {
		return items;
	}

	/**
	 * Copies the caller's list instead of keeping it, so later changes to it don't reach the
	 * adapter until this is called again; null gives an empty list. For example, seven reports
	 * keep indexes 0 to 3, and two reports keep both.
	 */
	public void setmData(List<PublicReportBO> mData) {
		this.items = new ArrayList<PublicReportBO>();
		if (mData != null) {
			if (mData.size() >= 4) {
				for (int i = 0; i < 4; i++) {
					items.add(mData.get(i));
				}
			} else {
				for (int i = 0; i < mData.size(); i++) {
					items.add(mData.get(i));
				}
			}

		}
	}

	public HomePRListAdapter(Context context) {
		this.context = context;
		this.items = null;
	}

	@Override
	public int getCount() {
		return (items == null ? 0 : items.size());
	}

	@Override
	public PublicReportBO getItem(int position) {
		// Positions at or past the count give null instead of throwing.
		return (position < getCount() ? items.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id.
		return position;
	}

	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		HomePRListViewHolder holder;

		// A new row is inflated only when none is offered for reuse; the holder stored as its tag
		// spares later findViewById lookups.
		if (convertView == null) {
			holder = new HomePRListViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.home_pr_list_row, null);
			holder.dateView = (TextView) convertView.findViewById(R.id.date);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.countView = (TextView) convertView.findViewById(R.id.reply_content);
			convertView.setTag(holder);
		} else {
			holder = (HomePRListViewHolder) convertView.getTag();
		}
		PublicReportBO pr = getItem(position);
		//设置标题
		holder.titleView.setText("[" + (position + 1) + "]  ");
		//设置日期和简要问题描述
		if (pr.getContent().length() > 18) {
			// Descriptions over 18 characters keep their first 18 plus "...", so a 25-character
			// text shows 18 characters; shorter ones are shown whole after two spaces.
			holder.dateView.setText(pr.getReportTime() +
					"  "+pr.getContent().substring(0, 18) + "...");
		} else {
			holder.dateView.setText(pr.getReportTime() +
					"  "+pr.getContent().substring(0, pr.getContent().length()));
		}
		//设置处理状态
		if (null != pr && !"".equals(pr.getCheckOpinion())
				&& pr.getCheckOpinion() != null) {
			// Reached only with a non-empty check opinion, which is clipped to 10 characters plus
			// "..." when it is longer.
			if (pr.getCheckOpinion().length() > 10) {
				holder.countView.setText("回复: " + pr.getCheckOpinion().substring(0, 10) + "...");
			} else {
				holder.countView.setText("回复: " + pr.getCheckOpinion());
			}
		} else {
			// Without a check opinion, the reply line shows the state name that CaseDAO gives for
			// the report's state ID.
			holder.countView.setText("回复: " +CaseDAO.getStateName(pr.getStateID()));
		}
		
		return convertView;
	}
}
