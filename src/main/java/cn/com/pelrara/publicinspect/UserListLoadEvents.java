/*
 * Supplies paging callbacks for the user list through a DownloadUserTask. LoadAction marks the
 * activity as downloading and fetches users. It reads them from the local database, or from the
 * task's DAO using the task's sort order. DealLoadResult appends the users to the activity's list
 * and clears the downloading flag. A null or empty result returns false, which stops further
 * paging.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.home.UserDAO;
import cn.com.pelrara.publicinspect_jinzhong.home.UserListActivity;
import cn.com.pelrara.publicinspect_jinzhong.home.UserListActivity.DownloadUserTask;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.widget.StepLoadListView;

import java.util.ArrayList;
import java.util.List;

//用户列表加载事件
public final class UserListLoadEvents implements StepLoadListView.StepLoadEvents {

	public UserListLoadEvents(final DownloadUserTask task){
		this.task = task;
	}
	
	final DownloadUserTask task;

	/*加载数据
	 */
	public final Object LoadAction(int startIndex, int pageSize) {
		List loadAllUserList =null;
		task.activity.isDownLoading = true;

		try {
			if(SysConfig.isDBdata())
				//本地读取用户列表
				loadAllUserList = UserListActivity.getUserList(task.activity).size() == 0
						? UserDAO.getAllUserList() : new ArrayList();
			else
				loadAllUserList = DownloadUserTask.getUserDAO(task).getUserListData(task.sortOrder,startIndex, pageSize, "");

		} catch (Exception ex) {
			Logger.error(UserListActivity.getTag(),
					"[LoadAction]" + ex.getMessage(), ex);
		}

		return loadAllUserList;
	}

	/*处理加载结果
	 */
	public final boolean DealLoadResult(Object objResultSet) {
		boolean isBackMoreResult = true;
		if (objResultSet == null) {
			isBackMoreResult = false;
		} else {
			try {
				ArrayList loadAllUserList = (ArrayList) objResultSet;

				if(loadAllUserList.size() <= 0){
					isBackMoreResult = false;
					return isBackMoreResult;
				}

				if (loadAllUserList != null) {
					for (int i = 0; i < loadAllUserList.size(); i++) {
						UserListActivity.getUserList(task.activity).add(loadAllUserList.get(i));
					}
				}

				// Cleared only after a non-empty page has been appended. Null, empty or failing
				// results leave isDownLoading true.
				task.activity.isDownLoading = false;

			} catch (Exception ex) {
				Logger.error(UserListActivity.getTag(),
						"[DealLoadResult]" + ex.getMessage(), ex);
			}
		}

		return isBackMoreResult;
	}

}
