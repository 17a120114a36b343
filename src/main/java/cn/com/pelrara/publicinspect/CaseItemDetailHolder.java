/*
 * Plain holder for one case-list detail row's views: a name label, a photo, an array of value
 * labels and an arrow icon.
 */
package cn.com.pelrara.publicinspect;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 案件列表项明细
 * @ClassName: CaseItemDetailHolder
 */
public final class CaseItemDetailHolder
{
	public TextView nameView;
	public ImageView photoView;
	public TextView[] valueViews;
	public ImageView arrowView;
}
