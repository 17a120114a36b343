/*
 * Holds the views of one row in the case list, along with the owning adapter. The views are status
 * and warning icons, number and time text, a media area with a thumbnail and an image grid,
 * content and address text, report, retry and submit buttons, and a progress text.
 * ResendClickListener hides the three buttons and shows the progress view through this holder.
 */
package cn.com.pelrara.publicinspect;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseListAdapter;
import cn.com.pelrara.publicinspect_jinzhong.widget.XGridView;

/**
 * 案件列表项
 * @ClassName: MyCaseViewHolder
 */
public final class MyCaseViewHolder
{
	public ImageView statusIcon = null;
	public ImageView warningIcon;
	public TextView numberView;
	public TextView timeView;
	public LinearLayout mediaLayout;
	public ImageView thumbnailView;
	public TextView contentView = null;
	public TextView addressView = null;
	public TextView reportButton = null;
	public TextView retryButton = null;
	public TextView submitButton = null;
	public TextView progressView = null;
	public XGridView imageGrid;
	final MyCaseListAdapter adapter;
	
	/**
	 * 构造函数
	 * @param adapter 适配器
	 */
	public MyCaseViewHolder(MyCaseListAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
}
