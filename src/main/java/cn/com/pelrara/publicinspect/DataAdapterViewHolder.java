/*
 * Holder for one DataAdapter row: it keeps the row's View and its label TextView, plus the adapter
 * passed in.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.report.adapter.DataAdapter;

public final class DataAdapterViewHolder {
		final DataAdapter adapter;
		public TextView label;// 标签名
        public View view;
        public DataAdapterViewHolder(DataAdapter adapter) {
            this.adapter = adapter;
        }
	}
