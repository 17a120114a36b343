/*
 * Adapts a list of HomeNewsBO items for the horizontally scrolling news strip, filling each row's
 * text view with the item's title. The constructor keeps the list by reference and fetches a
 * layout inflater, and getCount reads the list's size. getView inflates a row or reuses one, using
 * a ViewHolder that caches the row's image and text views.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.R;

import java.util.ArrayList;

/**
 * 水平顶部滚动listview的适配器
 * 
 */
public class HorizontalNewsListViewAdapter extends BaseAdapter {
	private Context		context;
	private LayoutInflater inflater;
	private int selectIndex = -1;

	ArrayList<HomeNewsBO> newsList;
	/**
	 * 对传过来的新闻list进行适配
	 * 
	 * @param context
	 * @param newslist
	 */
	public HorizontalNewsListViewAdapter(Context context, ArrayList<HomeNewsBO> newslist) {
		this.context = context;
		this.newsList = newslist;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return newsList.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the news item.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when none is offered for reuse, and the holder kept as its tag
		// avoids repeated view lookups.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.home_scrollview_item , null);
			holder = new ViewHolder();
			holder.mImage = (ImageView) convertView.findViewById(R.id.img);
			holder.tvName = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String name = "水平listview中名字：" + newsList.get(position).getTitle();
		holder.tvName.setText(newsList.get(position).getTitle());
		return convertView;
	}

	/**
	 * Stores the index, which starts at -1 until this is called.
	 */
	public void setSelectIndex(int i) {
		selectIndex = i;
	}

	/**
	 * Per-row cache of the two child views found in home_scrollview_item, stored as the row's tag.
	 */
	public static class ViewHolder {
		/**
		 * 图片
		 */
		public ImageView mImage;
		/**
		 * 名字
		 */
		public TextView tvName;
	}
}
