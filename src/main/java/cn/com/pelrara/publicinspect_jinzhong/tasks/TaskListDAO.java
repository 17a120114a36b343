/*
 * Requests the tasks assigned to one certificate number from the server through DataAccessFacade,
 * and returns them as TaskBO objects or null on any failure.
 */
package cn.com.pelrara.publicinspect_jinzhong.tasks;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;

import java.util.List;

/**
 * 工作人员的任务列表
 */
public class TaskListDAO {

	/**
	 * 查询分派给该证件号的工作人员的任务, 失败时返回 null
	 */
	@SuppressWarnings("unchecked")
	public static List<TaskBO> getTaskListData(String certificateNo) {
		StringBuilder request = new StringBuilder();
		request.append("<?xml version='1.0' encoding='gb2312'?><request><product name='11'/><function name='getTaskList'/><params>")
				.append("<certificateNo>").append(certificateNo == null ? "" : certificateNo).append("</certificateNo>")
				.append("</params></request>");
		CommonResult result = DataAccessFacade.getInstance().requestServer(request.toString());
		// Failures are logged and collapse to null, whatever their cause.
		if (result == null || result.getErrorCode() != 0) {
			Logger.error("[TaskListDAO]", "getTaskList 失败:" + result);
			return null;
		}
		// The simple class name, TaskBO, is the key passed to getBoList to pick the records
		// returned.
		return result.getBoList(TaskBO.class.getSimpleName());
	}
}
