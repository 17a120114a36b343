/*
 * Holds the name TextView of one website list row, together with a reference to its adapter.
 */
package cn.com.pelrara.publicinspect;

import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.website.WebsiteListAdapter;

/**
 * 网站列表项的View.
 */
public final class WebsiteViewHolder {
	public TextView nameView;
	final WebsiteListAdapter adapter;

	public WebsiteViewHolder(WebsiteListAdapter adapter) {
		this.adapter = adapter;
	}
}
