/*
 * Feeds the points history list: each CreditAddBO becomes one credit_item row showing its title,
 * creation time and signed mark, while the row's status and count views are hidden.
 * setExchangedData swaps in a new list and tells the list view to redraw.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细列表
 */
public class CreditHisAdapter extends BaseAdapter {

	private final CreditHisListActivity activity;
	private List<CreditAddBO> data;

	public CreditHisAdapter(CreditHisListActivity activity, ArrayList<CreditAddBO> data) {
		this.activity = activity;
		this.data = data;
	}

	public void setExchangedData(List<CreditAddBO> list) {
		data = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list can be shown before any data arrives.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; every field is rewritten below, so nothing from its
		// previous item remains.
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.credit_item, parent, false);
		CreditAddBO bo = data.get(position);
		((TextView) convertView.findViewById(R.id.credit_item_title)).setText(bo.getTitle());
		((TextView) convertView.findViewById(R.id.credit_item_date)).setText(bo.getCreateTime());
		((TextView) convertView.findViewById(R.id.credit_item_points)).setText((bo.getMark() > 0 ? "+" : "") + bo.getMark());
		// Both views are hidden on every bind, so a recycled row never shows them.
		convertView.findViewById(R.id.credit_item_status).setVisibility(View.GONE);
		convertView.findViewById(R.id.credit_item_count).setVisibility(View.GONE);
		return convertView;
	}
}
