/*
 * Turns a list of NearByGridBO items into grid cells, each with a title and an icon. A tap on a
 * cell's container starts WebViewActivity with the item's name as "webTitle" and its URL as
 * "webUrl". getView inflates a new cell on every call and ignores convertView. getItem returns the
 * position itself, not the item object.
 */
package cn.com.pelrara.publicinspect_jinzhong.nearby;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.CaseItemHolder;
import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.classification.WebViewActivity;
import cn.com.pelrara.publicinspect_jinzhong.nearby.NearByFragment.NearByGridBO;

import java.util.List;

public class NearByGridAdapter extends BaseAdapter {
	private final String tag = "[NearByGridAdapter]";
	BaseFragment fragment;
	private List<NearByGridBO> items;
	private LayoutInflater inflater;

	public NearByGridAdapter(BaseFragment fragment,
			List<NearByGridBO> items) {
		this.fragment = fragment;
		this.items = items;
		// Needs the fragment to already have its activity when the adapter is built, since the
		// inflater and the click Intents both come from getMainActivity().
		this.inflater = LayoutInflater.from(this.fragment.getMainActivity());
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the Integer position, not the NearByGridBO, so callers must look items up in
		// their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declared final so the click listener below can capture this cell's item; each cell opens
		// its own URL.
		final NearByGridBO bo = this.items.get(position);
		View v = this.inflater.inflate(R.layout.frag_nearby_gridviewitem, null);
		CaseItemHolder holder = new CaseItemHolder();
		holder.titleView = (TextView) v.findViewById(R.id.fragment_nearby_grid_item_title);
		holder.iconView = (ImageView) v.findViewById(R.id.fragment_nearby_grid_item_icon);
		holder.container = (ViewGroup) v.findViewById(R.id.fragment_nearby_grid_item_container);

		holder.titleView.setText(bo.getItemName());
		holder.iconView.setImageResource(bo.getItemDrawable());
		// The listener sits on the container view, not the whole cell, so taps outside that
		// container do nothing.
		holder.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(fragment.getMainActivity(), WebViewActivity.class);
				intent.putExtra("webTitle", bo.getItemName());
				intent.putExtra("webUrl", bo.getItemUrl());
				// The Intent is started from the fragment's activity, so the web page opens as a
				// new activity on that activity's task.
				fragment.getMainActivity().startActivity(intent);
			}
		});
		return v;
	}
}
