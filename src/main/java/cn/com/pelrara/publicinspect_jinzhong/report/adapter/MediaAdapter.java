/*
 * Presents a report's photos, sounds and videos in one grid, in that order, as labelled 120x120
 * cells. items() rebuilds the combined list from the report on every call, so getCount, getItem
 * and getView always read the report's current lists. A photo cell gets a downsampled thumbnail as
 * its background when its file decodes; other cells, and photos that fail to decode, use the icon
 * resource. label() turns a media type into the cell text and is also used by ImageAdapter.
 */
package cn.com.pelrara.publicinspect_jinzhong.report.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
 * 上报页多媒体网格: 先照片, 再声音, 后视频("添加"图标在最后).
 */
public class MediaAdapter extends BaseAdapter {
	private final Context context;
	private final PublicReportBO report;
	private final int iconRes;
	private int selectedPosition = -1;

	public MediaAdapter(Context context, PublicReportBO report, int iconRes) {
		this.context = context;
		this.report = report;
		this.iconRes = iconRes;
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	/**
	 * Positions run across the three lists back to back: with 2 photos and 1 sound, position 2 is
	 * the sound and position 3 is the first video.
	 */
	private List<MultimediaBO> items() {
		List<MultimediaBO> list = new ArrayList<MultimediaBO>(report.getPhotoList());
		list.addAll(report.getSoundList());
		list.addAll(report.getVideoList());
		return list;
	}

	@Override
	public int getCount() {
		return items().size();
	}

	@Override
	public Object getItem(int position) {
		return items().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		cell.setLayoutParams(new AbsListView.LayoutParams(120, 120));
		cell.setGravity(Gravity.CENTER);
		cell.setTextColor(Color.WHITE);
		MultimediaBO media = items().get(position);
		Bitmap thumb = null;
		if (media.getType() == MultimediaBO.TYPE_PHOTO) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at 1/8 of the width and height, which is 1/64 of the pixels, to keep grid
			// thumbnails small in memory.
			options.inSampleSize = 8;
			// decodeFile returns null for a missing or undecodable file, and that case falls
			// through to the icon below.
			thumb = BitmapFactory.decodeFile(media.getFile(), options);
		}
		if (thumb != null) {
			cell.setBackgroundDrawable(new BitmapDrawable(context.getResources(), thumb));
		} else {
			cell.setBackgroundResource(iconRes);
		}
		cell.setText(label(media.getType()));
		cell.setAlpha(position == selectedPosition ? 0.6f : 1f);
		return cell;
	}

	/**
	 * Any type other than photo, sound or video is shown as "+".
	 */
	static String label(int type) {
		switch (type) {
		case MultimediaBO.TYPE_PHOTO:
			return "照片";
		case MultimediaBO.TYPE_SOUND:
			return "录音";
		case MultimediaBO.TYPE_VIDEO:
			return "视频";
		default:
			return "+";
		}
	}
}
