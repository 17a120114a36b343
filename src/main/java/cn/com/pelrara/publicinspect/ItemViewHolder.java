/*
 * Holds one list row's TextView, assigned after construction, together with the SearchItemsAdapter
 * passed in.
 */
package cn.com.pelrara.publicinspect;

import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment.SearchItemsAdapter;

public final class ItemViewHolder {
	public TextView textView;
	final SearchItemsAdapter adapter;

	public ItemViewHolder(SearchItemsAdapter adapter) {
		this.adapter = adapter;
	}
}
