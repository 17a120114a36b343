/*
 * Handles report-result messages for the case fragment. It looks for the case whose unique ID
 * matches the fragment's stored query key and clears that case's sending flag. When msg.what
 * equals the fragment's page index, it also clears the failure flag and sets state ID 1. It then
 * writes the list back to the adapter and redraws it.
 */
package cn.com.pelrara.publicinspect;

import android.os.Handler;
import android.os.Message;

import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.mycase.MycaseFragment;

import java.util.List;

/**
 * 处理上报结果
 * @ClassName: MycaseFragmentResultHandler
 */
public final class MycaseFragmentResultHandler extends Handler
{
	final MycaseFragment fragment;
	
	/**
	 * 构造函数
	 * @param fragment 处理器所在的Fragment
	 */
	public MycaseFragmentResultHandler(MycaseFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		List<PublicReportBO> list = MycaseFragment.getCaseBO(fragment).getMyCaseListAdapter().getmData();
		// A null or empty list leaves the adapter untouched, and no redraw happens.
		if (list != null && list.size() > 0)
		{
			for (PublicReportBO bo : list)
			{
				// Case-insensitive match; because of the break below, only the first matching case
				// is updated.
				if (MycaseFragment.getQueryKey(fragment).equalsIgnoreCase(bo.getUniqueID()))
				{
					bo.setSending(false);
					// The receiver sends the page index as the code on success and the page size
					// on failure; any code other than the page index only clears the sending flag.
					if (msg.what == MycaseFragment.getPageIndex(fragment))
					{
						bo.setFailed(false);
						bo.setStateID(1);
					}
					break;
				}
			}
			MycaseFragment.getCaseBO(fragment).getMyCaseListAdapter().setmData(list);
			MycaseFragment.getCaseBO(fragment).getMyCaseListAdapter().notifyDataSetChanged();
		}
	}
}
