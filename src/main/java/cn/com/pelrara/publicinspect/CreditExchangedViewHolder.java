/*
 * Holds the five text views of one exchanged-credit row as public fields set from outside. The
 * adapter passed in is kept but not read here.
 */
package cn.com.pelrara.publicinspect;

import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditExchangedAdapter;

public final class CreditExchangedViewHolder {
	final CreditExchangedAdapter adapter;
	public CreditExchangedViewHolder(CreditExchangedAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView titleView;
	public TextView dateView;
	public TextView statusView;
	public TextView pointsView;
	public TextView countView;
}
