/*
 * Loads the task list for the current staff member's certificate number and installs the result in
 * the fragment's adapter. After a non-null result it refreshes the list and broadcasts
 * BROADCAST_TASKLIST_REFRESH, which TaskListRefreshReceiver answers by refreshing the case count.
 * It shows the hint when the list is empty.
 */
package cn.com.pelrara.publicinspect;

import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn.OnAysnListener;
import cn.com.pelrara.publicinspect_jinzhong.tasks.TaskListDAO;
import cn.com.pelrara.publicinspect_jinzhong.tasks.TaskListFragment;

import java.util.List;

/**
 * 加载数据异步完成的监听器.
 * 
 */
public final class TaskListLoadListener implements OnAysnListener {
    /** fragment. */
    final TaskListFragment fragment;

    /** 构造函数. */
    public TaskListLoadListener(final TaskListFragment fmt) {
        this.fragment = fmt;
    }

    @Override
    public Object doInBackground() {
        return TaskListDAO.getTaskListData(TaskListFragment.getCurrentStaff(fragment).getCertificateNo());
    }

    @Override
    public void onPostExecute(final Object o) {
        // A null result changes nothing: the old data, count and hint stay as they were.
        if (o != null) {
            TaskListFragment.getTaskListFragmentTool(this.fragment).getTaskListAdapter().setmData((List) o);
            TaskListFragment.getTaskListFragmentTool(this.fragment).getTaskListAdapter().notifyDataSetChanged();
            Intent intent = new Intent(TaskListFragment.BROADCAST_TASKLIST_REFRESH);
            fragment.getMainActivity().sendBroadcast(intent);
            // The hint is only turned on here, never off.
            if (TaskListFragment.getTaskListFragmentTool(this.fragment).getTaskListAdapter().getmData().size() <= 0) {
                TaskListFragment.getTaskListFragmentTool(this.fragment).showHint(true);
            }
        }
    }
}
