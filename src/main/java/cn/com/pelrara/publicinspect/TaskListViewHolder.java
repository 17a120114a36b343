/*
 * Keeps references to the widgets of one task list row in public fields, together with the
 * TaskListAdapter the holder was created for.
 */
package cn.com.pelrara.publicinspect;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.tasks.TaskListAdapter;
import cn.com.pelrara.publicinspect_jinzhong.widget.XGridView;

/**
 * 任务列表项的View.
 * 
 */
public final class TaskListViewHolder {
    /** casetypepic. */
    public ImageView typeIcon;
    /** casestatepic. */
    public ImageView stateIcon;
    /** contentlabel. */
    public TextView contentText;
    /** datetimelabel. */
    public TextView dateText;
    /** datelabel. */
    public TextView timeText;
    /** countlabel. */
    public TextView countText;
    /** itemlayout. */
    public LinearLayout itemLayout;
    /** addresslabel. */
    public TextView addressText;
    /** casepic. */
    public ImageView photo;
    /** descriptionlabel. */
    public TextView descText;
    /** gridview. */
    public XGridView gridView;
    /** titlelabel. */
    public TextView nameText;
    /** statuslabel. */
    public TextView statusText;
    /** adapter. */
    final TaskListAdapter adapter;

    /** 构造函数. */
    public TaskListViewHolder(final TaskListAdapter adp) {
        // Only the adapter is set here; every widget field stays null until the code building the
        // row assigns it.
        this.adapter = adp;
    }
}
