/*
 * Broadcast receiver for the case fragment that reacts to two actions. A report-result broadcast
 * stores the intent's uniqueID as the fragment's query key. When that key is non-empty, the
 * receiver sends the fragment's handler the page index as the message code on success, or the page
 * size on failure, and MycaseFragmentResultHandler then updates the matching case. A delete-case
 * broadcast refreshes the case count content.
 */
package cn.com.pelrara.publicinspect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.mycase.MycaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.report.ReportDAO;

/**
 * 上报结果及删除案件广播接收器
 * @ClassName: MycaseFragmentResultReceiver
 */
public final class MycaseFragmentResultReceiver extends BroadcastReceiver
{
	final MycaseFragment fragment;
	
	public MycaseFragmentResultReceiver(MycaseFragment fragment)
	{
		this.fragment = fragment;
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
			MycaseFragment.setQueryKey(fragment, "");
			// The key is first reset to empty and then replaced by the extra, which is null when
			// the intent lacks it.
			MycaseFragment.setQueryKey(fragment, intent.getStringExtra("uniqueID"));
			// A null or empty key sends no message, so no case in the list is updated.
			if (MycaseFragment.getQueryKey(fragment) != null && !"".equalsIgnoreCase(MycaseFragment.getQueryKey(fragment)))
			{
				if (result)
				{
					fragment.handler.sendEmptyMessage(MycaseFragment.getPageIndex(fragment));
				}
				else
				{
					fragment.handler.sendEmptyMessage(MycaseFragment.getPageSize(fragment));
				}
			}
		}
		else if ("cn.com.pelrara.mydao.delCase".equals(action))
		{ // 收到删除事件的广播时，刷新一次数据
			MycaseFragment.getCaseBO(fragment).refreshCaseNumContent();
		}
	}
}
