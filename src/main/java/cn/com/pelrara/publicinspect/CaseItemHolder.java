/*
 * Plain holder for one case-list item's views: a title label, an icon and a container view group.
 */
package cn.com.pelrara.publicinspect;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表子项视图
 * @ClassName: CaseItemHolder
 */
public final class CaseItemHolder
{
	public TextView titleView;
	public ImageView iconView;
	public ViewGroup container;
}
