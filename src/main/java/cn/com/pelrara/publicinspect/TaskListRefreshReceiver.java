/*
 * Refreshes the task list fragment's case count when a BROADCAST_TASKLIST_REFRESH broadcast
 * arrives, as TaskListLoadListener sends after each load.
 */
package cn.com.pelrara.publicinspect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.tasks.TaskListFragment;

/**
 * 监听任务列表自动刷新的监听器.
 * 
 */
public final class TaskListRefreshReceiver extends BroadcastReceiver {
    /** fragment. */
    final TaskListFragment fragment;

    /**
     * 构造函数.
     * 
     * @param fmt 碎片
     */
    public TaskListRefreshReceiver(final TaskListFragment fmt) {
        this.fragment = fmt;
    }

    @Override
    public void onReceive(final Context context, final Intent arg1) {
        String action = arg1.getAction();
        // The action is compared ignoring case; any other action, or a null one, matches nothing
        // and is ignored.
        if (TaskListFragment.BROADCAST_TASKLIST_REFRESH.equalsIgnoreCase(action)) {
            TaskListFragment.getTaskListFragmentTool(this.fragment).refreshCaseNumContent();
        }
    }
}
