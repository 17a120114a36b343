/*
 * Holds one grid cell's image view, so a recycled cell skips findViewById.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.widget.ImageView;

public class CGCaseImgAdapter$ViewHolder {

	ImageView imageView;
	final CGCaseImgAdapter adapter;

	public CGCaseImgAdapter$ViewHolder(CGCaseImgAdapter adapter) {
		this.adapter = adapter;
	}
}
