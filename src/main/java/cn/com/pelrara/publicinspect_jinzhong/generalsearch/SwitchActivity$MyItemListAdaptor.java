/*
 * Renders the category list beside the category map, one row per search item with its name and an
 * icon. Rows reuse views through a holder kept as the view tag.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.ItemListViewHolder;
import cn.com.pelrara.publicinspect_jinzhong.R;

import java.util.List;

/**
 * 分类地图左侧的类别列表
 */
public class SwitchActivity$MyItemListAdaptor extends BaseAdapter {
	private final Context context;
	private final List<GeneralSearchFragment.SearchItem> items;

	public SwitchActivity$MyItemListAdaptor(Context context, List<GeneralSearchFragment.SearchItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public GeneralSearchFragment.SearchItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemListViewHolder holder;
		// The holder is created once per inflated row and fetched from the tag on reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.switch_item, null);
			holder = new ItemListViewHolder(this);
			holder.titleText = (TextView) convertView.findViewById(R.id.switch_item_title);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.switch_item_icon);
			convertView.setTag(holder);
		} else {
			holder = (ItemListViewHolder) convertView.getTag();
		}
		GeneralSearchFragment.SearchItem item = items.get(position);
		holder.titleText.setText(item.getName());
		// Only the case category gets the marker icon, and all others get the circle. Calling
		// equalsIgnoreCase on the constant keeps a null key from throwing; such an item gets the
		// circle.
		holder.iconImage.setImageResource(NearBySearchListener.NEAR_ANJIAN.equalsIgnoreCase(item.getSkey()) ? R.drawable.marker
				: R.drawable.circle);
		return convertView;
	}
}
