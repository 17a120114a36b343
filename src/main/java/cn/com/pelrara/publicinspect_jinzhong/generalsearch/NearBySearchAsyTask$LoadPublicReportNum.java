package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.mycase.CaseDAO;
import cn.com.pelrara.publicinspect_jinzhong.mycase.CaseStatInfoBO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

import java.util.List;

/**
 * 公众上报数量统计
 */
public class NearBySearchAsyTask$LoadPublicReportNum extends AsyncTask<String, String, String>
{
	private String logTag = "[LoadPublicReportNum]";
	private GeneralSearchFragment$IOnGetNumsFinish callback;
	private String reportText;
	private String statKey;

	public NearBySearchAsyTask$LoadPublicReportNum(GeneralSearchFragment$IOnGetNumsFinish callback, String statKey)
	{
		this.callback = callback;
		this.statKey = statKey;
	}

	@Override
	protected String doInBackground(String... params)
	{
		if (SysConfig.isDBdata())
		{
			// In database mode the text is three counts, for report types 1, 2 and 3, joined by
			// commas.
			reportText = CaseDAO.getReportListCountFromDB(1) + "," + CaseDAO.getReportListCountFromDB(2) + ","
					+ CaseDAO.getReportListCountFromDB(3);
		}
		else
		{
			// statKey is the one given to the constructor. The task params are never read.
			List<CaseStatInfoBO> caseNumberList = CaseDAO.getReportListStatInfo(statKey);
			if (caseNumberList == null || caseNumberList.size() == 0)
			{
				// On failure reportText stays null, and the callback receives null.
				Logger.warn(logTag, "获取公众上报数量失败");
			}
			else
			{
				// Only the first stat entry is used. Any later entries are ignored.
				reportText = caseNumberList.get(0).getReportCount() + "," + caseNumberList.get(0).getSuggestCount() + ","
						+ caseNumberList.get(0).getAdviceCount();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		if (callback != null)
		{
			callback.onFinish(reportText);
		}
		super.onPostExecute(result);
	}
}
