/*
 * Binds news items to list rows and records read IDs. getView inflates a new row for each position
 * and flags it as new when its create time is later than HomeFragment.GeneralFirstDate. It greys
 * the row when already read, trims the summary to fit the screen, loads a thumbnail, and tags the
 * row with the item's view ID for the click handlers. getReadNewsListStr adds an ID to a read list
 * and serialises it for NewsRowClickListener to persist.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.PublicInspectApp;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.util.cache.ImageLoader;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {
	private View.OnClickListener itemClickListener;
	Context context;
	ArrayList<HomeNewsBO> items = new ArrayList<HomeNewsBO>();
	private static String logTag = "[NewsListAdapter]";
	boolean isAfterFirstDate = true;
	int readBgColor = 0xffdcdcdc;// 已读背景颜色
	int dingColor = 0xffff6633;
	int normalColor = 0xff336633;

	/**
	 * Keeps a shallow copy of the list, so later changes to the caller's list don't reach the
	 * adapter; a null list leaves it empty.
	 */
	public NewsListAdapter(Context context, ArrayList<HomeNewsBO> list) {
		this.context = context;
		if (list != null)
			this.items = (ArrayList<HomeNewsBO>) list.clone();
	}

	/**
	 * Empties the current items and then adopts a copy of the new list; passing null leaves the
	 * adapter empty.
	 */
	public void setListData(ArrayList<HomeNewsBO> list) {
		items.clear();
		if (list != null)
			this.items = (ArrayList<HomeNewsBO>) list.clone();
	}

	/**
	 * Adds viewid to the given list if absent and joins the whole list with a trailing comma: [3,
	 * 7] with 9 yields "3,7,9,". The passed list itself is changed.
	 */
	public String getReadNewsListStr(List<Integer> newsReadList, int viewid) {
		if (!newsReadList.contains(viewid)) {
			newsReadList.add(viewid);
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < newsReadList.size(); i++) {
			sb.append(String.valueOf(newsReadList.get(i)) + ",");
		}
		return sb.toString();
	}

	public void setOnClickListener(android.view.View.OnClickListener l) {
		itemClickListener = l;
	}

	@Override
	public int getCount() {

		return items.size();
	}

	public HomeNewsBO getItem(int position) {
		return items.get(position);
	}

	/**
	 * Positions past the end give 0 instead of throwing.
	 */
	public long getItemId(int position) {
		return items.size() > position ? items.get(position).getViewsId() : 0;
	}

	public View getView(int position, View convertView, ViewGroup par) {
		LayoutInflater inflater = LayoutInflater.from(context);
		RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(
				R.layout.list_home_news, null);

		RelativeLayout contentLayout = (RelativeLayout) itemLayout
				.findViewById(R.id.layout_content);
		ImageView imageView = (ImageView) itemLayout
				.findViewById(R.id.imageView1);
		TextView titleView = (TextView) itemLayout
				.findViewById(R.id.list_news_title);
		TextView contentView = (TextView) itemLayout
				.findViewById(R.id.list_news_content);
		TextView timeView = (TextView) itemLayout
				.findViewById(R.id.list_home_news_time);
		ImageView imageViewIfDING = (ImageView) itemLayout
				.findViewById(R.id.imageding);
		TextView tvNewtag = (TextView) itemLayout.findViewById(R.id.tvNewtag);

		HomeNewsBO bo = items.get(position);

		SimpleDateFormat simpleFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// isAfterFirstDate is a field but is recomputed for every row; a create time that fails to
		// parse counts as not new.
		String maxTime = HomeFragment.GeneralFirstDate;
		String centTime = bo.getCreateTime();
		Date dt1 = null;
		Date dt2 = null;
		try {
			dt1 = simpleFormat.parse(maxTime);
			dt2 = simpleFormat.parse(centTime);
			isAfterFirstDate = dt1.before(dt2);
		} catch (ParseException e) {
			isAfterFirstDate = false;
			e.printStackTrace();
		}

		// Estimates how many characters fit beside the image: the width left after the image and
		// 22 dip of margins, widened by 1.3 and divided by the 13-unit font size. A 360-dip screen
		// with an 80-dip image gives 258, then 335, then 25 characters.
		int screenWidth = PublicInspectApp.px2dip(PublicInspectApp
				.getScreenWidth());
		int imageWidth = PublicInspectApp.px2dip(imageView.getLayoutParams().width);
		int screenFontSize = 13;// 默认设计图字体大小

		int space = 16 + 6;// 左右边距总和
		int screenWidth2 = screenWidth - imageWidth - space;

		double scale = 1.3;
		screenWidth2 = (int) (screenWidth2 * scale);

		int contentCaption = (screenWidth2 / screenFontSize);
		if (bo != null) {

			String title = bo.getTitle();
			titleView.setText(title);
			String content = bo.getContent().trim().replaceAll("\n", "");// 去掉空格,回车
			// Content over 60 characters is cut to that estimate, content of 11 to 60 characters
			// to its first 10, and shorter content is shown whole; with an estimate of 25, a
			// 100-character text shows 25 and a 40-character text shows 10.
			if (content.length() > 60)
				contentView.setText(content.substring(0, Math.min(contentCaption, content.length())));
			else if (content.length() > 10)
				contentView.setText(content.substring(0, 10));
			else if (content.length() <= 10)
				contentView.setText(content.substring(0, content.length()));
			// 配置是否为置顶
			if (bo.getNewsDing() == 0)
				imageViewIfDING.setVisibility(View.GONE);
			else
				imageViewIfDING.setVisibility(View.VISIBLE);

			// 城事回音壁不显示置顶和图片
			if (bo.getCategoryId() == 6) {
				imageViewIfDING.setVisibility(View.GONE);
				imageView.setVisibility(View.GONE);
			}
			if (isAfterFirstDate)
				tvNewtag.setVisibility(View.VISIBLE);// 新新闻标记
			// A read item overrides the new tag: its content area turns grey and the tag is hidden
			// even when the item is newer than the first date.
			if (bo.getIsRead() == 1) {
				contentLayout.setBackgroundColor(readBgColor);
				tvNewtag.setVisibility(View.GONE);
			}

			// Taps on the content area go to NewsRowClickListener, while taps elsewhere on the row go
			// to itemClickListener.
			contentLayout.setOnClickListener(new NewsRowClickListener(this, bo,
					itemLayout, contentLayout, tvNewtag));

			timeView
					.setText(HomeNewsDAO.getNeedTime(bo.getCreateTime()));
			// An empty image path sets the default icon but hides the image view; otherwise the
			// ".thumb" variant is requested through HomeNewsDAO and cached under the views-image
			// directory.
			if ("".equals(bo.getImagePath())) {
				imageView.setImageResource(R.drawable.news_type_icon);
				imageView.setVisibility(View.GONE);
			} else {
				ImageLoader.getInstance()
						.load(imageView,
								2130837935,
								HomeNewsDAO.getNewsImageChuang(bo.getImagePath()
										+ ".thumb"),
								Directory.CACHE_VIEWSIMAGE.toString()
										+ bo.getImagePath() + ".thumb",
								2130837934);

			}
			// 设置itemLayout的TAG
			itemLayout.setTag(bo.getViewsId());
			// 设置点击事件
			if (itemClickListener != null)
				itemLayout.setOnClickListener(itemClickListener);

		}
		return itemLayout;
	}
}
