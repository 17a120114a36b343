/*
 * Binds CreditDelBO records to credit_item rows for the exchange list screen. Each new row gets a
 * CreditExchangedViewHolder stored as its tag. Recycled rows reuse that holder, so findViewById
 * runs only once per inflated row.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.CreditExchangedViewHolder;
import cn.com.pelrara.publicinspect_jinzhong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录列表
 */
public class CreditExchangedAdapter extends BaseAdapter {

	private final CreditExchangedListActivity activity;
	private List<CreditDelBO> data;

	public CreditExchangedAdapter(CreditExchangedListActivity activity, ArrayList<CreditDelBO> data) {
		// The activity serves as the context for inflating rows.
		this.activity = activity;
		this.data = data;
	}

	public void setExchangedData(List<CreditDelBO> list) {
		// Swaps in the new list reference and tells the list view to redraw.
		data = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CreditExchangedViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.credit_item, parent, false);
			holder = new CreditExchangedViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.credit_item_title);
			holder.dateView = (TextView) convertView.findViewById(R.id.credit_item_date);
			holder.statusView = (TextView) convertView.findViewById(R.id.credit_item_status);
			holder.pointsView = (TextView) convertView.findViewById(R.id.credit_item_points);
			holder.countView = (TextView) convertView.findViewById(R.id.credit_item_count);
			convertView.setTag(holder);
		} else {
			holder = (CreditExchangedViewHolder) convertView.getTag();
		}
		CreditDelBO bo = data.get(position);
		holder.titleView.setText(bo.getTitle());
		holder.dateView.setText(bo.getCreateTime());
		holder.statusView.setText(bo.getState());
		// The mark is shown as a deduction, so 500 becomes "-500".
		holder.pointsView.setText("-" + bo.getMark());
		// The count is followed by "元", so 50 becomes "50元".
		holder.countView.setText(bo.getCount() + "元");
		return convertView;
	}
}
