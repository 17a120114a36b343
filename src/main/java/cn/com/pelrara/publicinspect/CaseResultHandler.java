/*
 * Handles report-result messages for the case history activity. It looks for the case whose unique
 * ID matches the activity's stored filter value and clears that case's sending flag. When msg.what
 * equals the activity's primary case type, it also clears the failure flag and sets state ID 1.
 * The list is then written back to the adapter and redrawn. CaseResultReceiver stores the unique
 * ID before sending the message, so the handler matches against the ID from the latest broadcast.
 */
package cn.com.pelrara.publicinspect;

import android.os.Handler;
import android.os.Message;

import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseHistroyActivity;

import java.util.List;

/**
 * 处理上报结果
 * @ClassName: CaseResultHandler
 */
public final class CaseResultHandler extends Handler
{
	final MyCaseHistroyActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 处理器所在的Activity
	 */
	public CaseResultHandler(MyCaseHistroyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		List<PublicReportBO> list = MyCaseHistroyActivity.getMyCaseBO(activity).getMyCaseListAdapter().getmData();
		// A null or empty list leaves the adapter untouched, and no redraw happens.
		if (list != null && list.size() > 0)
		{
			for (PublicReportBO bo : list)
			{
				// Case-insensitive match; because of the break below, only the first matching case
				// is updated.
				if (MyCaseHistroyActivity.getFilterCellPhone(activity).equalsIgnoreCase(bo.getUniqueID()))
				{
					bo.setSending(false);
					// Any other code, such as the secondary case type sent on failure, only clears
					// the sending flag.
					if (msg.what == MyCaseHistroyActivity.getPrimaryCaseType(activity))
					{
						bo.setFailed(false);
						bo.setStateID(1);
					}
					break;
				}
			}
			MyCaseHistroyActivity.getMyCaseBO(activity).getMyCaseListAdapter().setmData(list);
			MyCaseHistroyActivity.getMyCaseBO(activity).getMyCaseListAdapter().notifyDataSetChanged();
		}
	}
	
}
