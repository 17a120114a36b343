/*
 * Shows the current staff member's task list. onCreateView reads the staff record and builds a
 * TaskListFragmentTool around a new adapter. It then registers a receiver for the refresh action
 * and starts a BaseAsyn whose listener handles the load. The static getters let those listener
 * classes reach the private staff and tool fields. The receiver registered in onCreateView is
 * unregistered in onDestroyView, so the two must stay paired.
 */
package cn.com.pelrara.publicinspect_jinzhong.tasks;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.TaskListLoadListener;
import cn.com.pelrara.publicinspect.TaskListRefreshReceiver;
import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;

/**
 * 工作人员的任务列表
 */
public class TaskListFragment extends BaseFragment {

	/**
	 * Action string the refresh receiver is registered for.
	 */
	public static final String BROADCAST_TASKLIST_REFRESH = "cn.com.pelrara.tasks.refresh";

	private InfoPersonalBO currentStaff;
	private TaskListFragmentTool tool;
	private TaskListRefreshReceiver refreshReceiver;

	public static InfoPersonalBO getCurrentStaff(TaskListFragment f) {
		return f.currentStaff;
	}

	public static TaskListFragmentTool getTaskListFragmentTool(TaskListFragment f) {
		return f.tool;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.task_list, container, false);
		// The staff record is read before the load is started, so it is in place when the listener
		// asks for it.
		currentStaff = new InfoPersonalDAO().queryCurinfoPersonal();
		tool = new TaskListFragmentTool(view, new TaskListAdapter(getActivity()));
		view.findViewById(R.id.task_list_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getMainActivity().popBackStack();
			}
		});
		refreshReceiver = new TaskListRefreshReceiver(this);
		getActivity().registerReceiver(refreshReceiver, new IntentFilter(BROADCAST_TASKLIST_REFRESH));
		BaseAsyn asyn = new BaseAsyn(getActivity());
		asyn.setOnAysnListener(new TaskListLoadListener(this));
		asyn.execute();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onCreateView; a fresh receiver is registered each time
		// the view is recreated.
		getActivity().unregisterReceiver(refreshReceiver);
	}

	/**
	 * 任务列表界面: 列表、空列表提示和任务数
	 */
	public static class TaskListFragmentTool {
		/**
		 * Wraps the list, the empty-list hint and the task count, so the load and refresh
		 * listeners update the screen through one object.
		 */
		private final TaskListAdapter adapter;
		private final TextView hintText;
		private final TextView countText;

		TaskListFragmentTool(View view, TaskListAdapter adapter) {
			this.adapter = adapter;
			hintText = (TextView) view.findViewById(R.id.task_list_hint);
			countText = (TextView) view.findViewById(R.id.task_list_count);
			((ListView) view.findViewById(R.id.task_list_view)).setAdapter(adapter);
		}

		public TaskListAdapter getTaskListAdapter() {
			return adapter;
		}

		public void showHint(boolean show) {
			hintText.setVisibility(show ? View.VISIBLE : View.GONE);
		}

		/**
		 * The text follows the adapter's current count, e.g. 3 tasks gives 共3条任务, so it should be
		 * called after the adapter's data changes.
		 */
		public void refreshCaseNumContent() {
			countText.setText("共" + adapter.getCount() + "条任务");
		}
	}
}
