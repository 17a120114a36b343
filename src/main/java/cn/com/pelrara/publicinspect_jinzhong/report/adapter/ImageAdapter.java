/*
 * Shows a report's media as fixed-size, labelled 90x90 cells in a grid. The constructor copies the
 * item list once from getAllMediaList, so items later added to or removed from the report's lists
 * do not appear here. Every cell uses the same background resource and takes its text from
 * MediaAdapter.label. setSelectPos only records a position, which getView dims the next time it
 * binds cells.
 */
package cn.com.pelrara.publicinspect_jinzhong.report.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MultimediaBO;

import java.util.ArrayList;
import java.util.List;

/**
 * 案件列表项的多媒体网格: 先照片, 再声音, 后视频.
 */
public class ImageAdapter extends BaseAdapter {
	private final Context context;
	private final List<MultimediaBO> items = new ArrayList<MultimediaBO>();
	private final int loadingRes;
	private int selectPos = -1;

	public ImageAdapter(Context context, PublicReportBO report, int loadingRes) {
		this.context = context;
		this.loadingRes = loadingRes;
		// 本地草稿里的"添加"图标不显示
		items.addAll(report.getAllMediaList());
	}

	/**
	 * No redraw is requested here; the dimming shows when the grid next binds its cells.
	 */
	public void setSelectPos(int position) {
		this.selectPos = position;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any recycled view that is a TextView is reused; otherwise a new one is created.
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		cell.setLayoutParams(new AbsListView.LayoutParams(90, 90));
		cell.setGravity(Gravity.CENTER);
		cell.setTextColor(Color.WHITE);
		cell.setBackgroundResource(loadingRes);
		cell.setText(MediaAdapter.label(items.get(position).getType()));
		// An alpha of 0.6 marks the selected cell, and every other cell is reset to fully opaque.
		cell.setAlpha(position == selectPos ? 0.6f : 1f);
		return cell;
	}
}
