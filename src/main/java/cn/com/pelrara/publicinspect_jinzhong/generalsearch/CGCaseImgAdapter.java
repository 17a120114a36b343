/*
 * Adapts a case's images to a grid in three segments: photos already on the case, items being
 * uploaded, then items pending upload. Positions index the photos first, then the uploading items,
 * then the pending ones. getView shows a cached thumbnail for a photo and a fixed icon for the
 * other two segments. It highlights the position set through setSelectPos.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicPOIBO;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MultimediaBO;
import cn.com.pelrara.publicinspect_jinzhong.util.cache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CGCaseImgAdapter extends BaseAdapter {

	private Context context = null;
	private PublicPOIBO poi = null;
	/**
	 * Passed to ImageLoader with each thumbnail request.
	 */
	private int cacheType = 0;

	private List<MultimediaBO> photos = null;
	private ArrayList<MultimediaBO> uploadingItems = null;
	private ArrayList<MultimediaBO> pendingItems = null;
	/**
	 * -1 means no cell is highlighted, since positions start at 0.
	 */
	private int selectedPos = -1;

	public CGCaseImgAdapter(Context context, PublicPOIBO poi, int cacheTypeCase) {
		this.context = context;
		this.poi = poi;
		this.cacheType = cacheTypeCase;
		photos = poi.getPhotoLists();
		uploadingItems = new ArrayList<MultimediaBO>();
		pendingItems = new ArrayList<MultimediaBO>();
	}

	@Override
	public int getCount() {
		// Example: 3 photos, 1 uploading and 2 pending give 6 cells, positions 0 to 5.
		return (photos.size() + uploadingItems.size() + pendingItems.size());
	}

	@Override
	public Object getItem(int position) {

		if (position < photos.size()) {
			return photos.get(position);
		}

		else if (position < photos.size() + uploadingItems.size()) {
			// With 3 photos and 1 uploading item, position 3 maps to uploading index 0.
			return uploadingItems.get(position - photos.size());
		}

		else if (position < getCount()) {
			return pendingItems.get(position - photos.size()
					- pendingItems.size());
		}

		// Positions at or past getCount return null.
		return null;
	}
	
	public void setSelectPos(int pos){
		this.selectedPos = pos;
	}

	/**
	 * Ids restart at 0 in each segment, so they are unique only within a segment: with 3 photos
	 * and 1 uploading item, positions 0 and 3 both get id 0.
	 */
	@Override
	public long getItemId(int position) {

		if (position < photos.size()) {
			return position;
		}

		else if (position < photos.size() + uploadingItems.size()) {
			return position - photos.size();
		}

		else if (position < getCount()) {
			return position - photos.size() - uploadingItems.size();
		}

		// Positions at or past getCount get id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CGCaseImgAdapter$ViewHolder holder;

		// A cell is inflated only when none is recycled; its holder is stored as the tag, and a
		// recycled cell hands its holder back.
		if (view == null ) {
			view = LayoutInflater.from(context).inflate(R.layout.imgcellview,
					null);
			holder = new CGCaseImgAdapter$ViewHolder(this);
			holder.imageView = (ImageView) view.findViewById(R.id.ImageView_imgcellview);
			view.setTag(holder);
		} else {
			holder = (CGCaseImgAdapter$ViewHolder) view.getTag();
		}

		holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);// 对imgae的重分配，进行拉伸
		// 设置imageview 的宽高
		view.setLayoutParams(new AbsListView.LayoutParams(120, 120));
		// Recycled cells keep their old background, so both branches set one.
		if (selectedPos == position){
			holder.imageView.setBackgroundResource(R.drawable.cellview_bg);
		}else {			
			holder.imageView.setBackgroundResource(R.drawable.cellview_bg_normal);
		}
		
		if (position < photos.size()) {
			final MultimediaBO photo = photos.get(position);
			// The local cache name is the photo's file with .thumb added; a file a.jpg gives
			// a.jpg.thumb.
			ImageLoader.getInstance().load(holder.imageView, cacheType,photo.getHttpThumbPath(), photo.getFile() + ".thumb");
		} else if (position < photos.size() + uploadingItems.size()) {
			holder.imageView.setImageResource(R.drawable.btn_uploading);
		} else if (position < getCount()) {
			holder.imageView.setImageResource(R.drawable.btn_upload);
		}

		return view;
	}
}
