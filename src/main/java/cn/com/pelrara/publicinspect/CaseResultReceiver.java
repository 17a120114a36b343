/*
 * Broadcast receiver for the case history activity that reacts to two actions. A report-result
 * broadcast stores the intent's uniqueID on the activity. When that ID is non-empty, the receiver
 * sends the activity's handler the primary case type as the message code on success, or the
 * secondary case type on failure, and CaseResultHandler then updates the matching case. A
 * delete-case broadcast, which the delete listeners send, refreshes the case count content.
 */
package cn.com.pelrara.publicinspect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseHistroyActivity;
import cn.com.pelrara.publicinspect_jinzhong.report.ReportDAO;

/**
 * 上报结果及删除案件广播接收器
 * @ClassName: CaseResultReceiver
 */
public final class CaseResultReceiver extends BroadcastReceiver
{
	final MyCaseHistroyActivity activity;
	
	public CaseResultReceiver(MyCaseHistroyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		// 收到上报结果广播
		if (ReportDAO.BROADCAST_REPORT_RESULT.equalsIgnoreCase(action))
		{
			// A missing result extra counts as a failure.
			boolean result = intent.getBooleanExtra("result", false);
			MyCaseHistroyActivity.setFilterCellPhone(activity, "");
			// The value is first reset to empty and then replaced by the extra, which is null when
			// the intent lacks it.
			MyCaseHistroyActivity.setFilterCellPhone(activity, intent.getStringExtra("uniqueID"));
			// A null or empty ID sends no message, so no case in the list is updated.
			if (MyCaseHistroyActivity.getFilterCellPhone(activity) != null
					&& !"".equalsIgnoreCase(MyCaseHistroyActivity.getFilterCellPhone(activity)))
			{
				if (result)
				{
					activity.handler.sendEmptyMessage(MyCaseHistroyActivity.getPrimaryCaseType(activity));
				}
				else
				{
					activity.handler.sendEmptyMessage(MyCaseHistroyActivity.getSecondaryCaseType(activity));
				}
			}
		}
		else if ("cn.com.pelrara.mydao.delCase".equals(action))
		{ // 收到删除事件的广播时，刷新一次数据
			MyCaseHistroyActivity.getMyCaseBO(activity).refreshCaseNumContent();
		}
	}
}
