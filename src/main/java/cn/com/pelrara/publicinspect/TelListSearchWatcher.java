/*
 * Shows the TelListActivity's clear view once the search text has content; the other two callbacks
 * do nothing.
 */
package cn.com.pelrara.publicinspect;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.unittellist.TelListActivity;

/**
 * 通讯录搜索监听器.
 * 
 */
public final class TelListSearchWatcher implements TextWatcher {
    /** activity. */
    final TelListActivity activity;

    /** 构造函数. */
    public TelListSearchWatcher(final TelListActivity tactivity) {
        this.activity = tactivity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // This runs before the edit, so it sees the old text. Typing into an empty box does not
        // show the view, but the next keystroke does, and clearing the text never hides it here.
        if (s != null && !"".equals(s.toString())) {
            TelListActivity.getClearView(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
}
