/*
 * Supplies the paged loading callbacks for a step-loading list view: LoadAction fetches one page
 * of PublicReportBO records, and DealLoadResult merges that page into the report list held by the
 * task's DAO. The two share the task's dao.mIsDownLoading flag. LoadAction raises it before
 * fetching, and DealLoadResult lowers it in its finally block, so the flag stays set from a load
 * until its result has been handled. SysConfig.isDBdata() picks the page source, either the local
 * database or CaseDAO.getReportListData.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.mycase.CaseDAO;
import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.widget.StepLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉取数据监听
 * @ClassName: CaseDownloadListener
 */
public final class CaseDownloadListener implements StepLoadListView.StepLoadEvents
{
	/**
	 * Download task that supplies the DAO, case type, phone number and page size used by both
	 * callbacks.
	 */
	final MyCaseDAO.DownloadTask task;
	
	/**
	 * 构造函数
	 * @param task
	 */
	public CaseDownloadListener(MyCaseDAO.DownloadTask task)
	{
		this.task = task;
	}
	
	@Override
	public boolean DealLoadResult(Object result)
	{
		// Becomes true as soon as result is non-null, so it stays true even if the cast or the
		// merge below throws; only a null or empty result yields false.
		boolean flag = false;
		try
		{
			if (result != null)
			{
				flag = true;
				@SuppressWarnings("unchecked")
				ArrayList<PublicReportBO> list = (ArrayList<PublicReportBO>) result;
				// 空列表视为未加载到数据
				if (list.size() <= 0)
				{
					// The finally block still runs on this early return, so the downloading flag
					// is cleared here too.
					return false;
				}
				if (list != null)
				{
					for (int i = 0; i < list.size(); i++)
					{
						// Skips records already present, as judged by contains() and so by the
						// element's equals; a page of 3 records with 1 already in the list adds 2.
						if (!MyCaseDAO.getBO(task.dao).getReportBOList().contains(list.get(i)))
						{
							MyCaseDAO.getBO(task.dao).getReportBOList().add(list.get(i));
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			Logger.error("[MyCaseDAO]", "[DealLoadResult]" + e.getMessage(), e);
		}
		finally
		{
			// Cleared in finally so that an exception or the early return cannot leave the DAO
			// marked as downloading.
			task.dao.mIsDownLoading = false;
		}
		return flag;
	}
	
	@Override
	public Object LoadAction(int newPageIndex, int newPageSize)
	{
		List<PublicReportBO> list = null;
		// Only DealLoadResult lowers this flag, so each LoadAction call expects a matching
		// DealLoadResult call afterwards.
		task.dao.mIsDownLoading = true;
		try
		{
			if (SysConfig.isDBdata())
			{
				// The database branch takes its page size from the task, not from the newPageSize
				// argument.
				list = CaseDAO.getReportListFromDB(newPageIndex, MyCaseDAO.DownloadTask.getPageSize(task),
						task.caseType, task.cellPhone);
			}
			else
			{
				
				list = CaseDAO.getReportListData(newPageIndex, newPageSize, task.caseType,
						task.cellPhone);
			}
		}
		catch (Exception e)
		{
			// On failure the error is logged and null is returned, which DealLoadResult treats as
			// no data.
			Logger.error("[MyCaseDAO]", "[LoadAction]" + e.getMessage(), e);
		}
		return list;
	}
	
}
