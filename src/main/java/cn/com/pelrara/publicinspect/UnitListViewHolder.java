/*
 * Keeps the name, unit and phone text views of one unit list row together with the UnitListAdapter
 * it was made for; only the adapter is set at construction.
 */
package cn.com.pelrara.publicinspect;

import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.unittellist.UnitListAdapter;

/**
 * 部门列表项的View.
 * 
 */
public final class UnitListViewHolder {
    /** nameText. */
    public TextView nameText;
    /** unitText. */
    public TextView unitText;
    /** phoneText. */
    public TextView phoneText;
    /** adapter. */
    final UnitListAdapter adapter;

    /** 构造函数. */
    public UnitListViewHolder(final UnitListAdapter adp) {
        this.adapter = adp;
    }
}
