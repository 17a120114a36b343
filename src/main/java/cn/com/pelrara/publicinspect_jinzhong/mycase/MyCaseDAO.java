/*
 * Drives a case list screen. The constructor builds a new MyCaseBO or one based on an existing
 * one. startDownloadTask bundles the mode, case type and phone into a DownloadTask and runs
 * FirstPageTask. In the background, that task loads locally failed reports (only in CASE_MY mode)
 * and the first page through CaseDownloadListener. On the main thread it refills the list, works
 * out the total, and hands the list view to the listener for later steps. The static caseNum is
 * shared by all instances.
 */
package cn.com.pelrara.publicinspect_jinzhong.mycase;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import cn.com.pelrara.publicinspect.CaseDownloadListener;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 案件列表控制: 下载首页(本人模式下加上本地未上报成功的记录), 其后分步加载.
 */
public class MyCaseDAO {
	public static final int CASE_ALL = 0;
	public static final int CASE_MY = 1;
	// 列表显示的案件数
	public static int caseNum = 0;
	/**
	 * This class only ever sets it back to false, when the first page has been shown.
	 */
	public boolean mIsDownLoading = false;

	private final int caseMode;
	private final MyCaseBO myCaseBO;

	public MyCaseDAO(Context context, int caseMode, MyCaseBO existing) {
		this.caseMode = caseMode;
		this.myCaseBO = existing == null ? new MyCaseBO(context) : new MyCaseBO(context, existing);
	}

	public MyCaseBO getMyCaseBO() {
		return myCaseBO;
	}

	public static MyCaseBO getBO(MyCaseDAO dao) {
		return dao.myCaseBO;
	}

	/** 当前用户电话, 无则为 "" */
	public String getCellPhoneFromDB() {
		String phone = new InfoPersonalDAO().queryCurinfoPersonal().getTelPhone();
		// A user record without a phone yields "" so callers can pass the result straight on.
		return phone == null ? "" : phone;
	}

	public void startDownloadTask(int reportType, String cellPhone) {
		DownloadTask task = new DownloadTask(this, reportType, cellPhone);
		new FirstPageTask(task).execute();
	}

	/** 分步加载的参数 */
	public static class DownloadTask {
		public MyCaseDAO dao;
		public int caseType;
		public String cellPhone;

		DownloadTask(MyCaseDAO dao, int caseType, String cellPhone) {
			this.dao = dao;
			this.caseType = caseType;
			this.cellPhone = cellPhone;
		}

		/**
		 * Ignores its argument and always returns CaseDAO.BUFFER_NUM.
		 */
		public static int getPageSize(DownloadTask task) {
			return CaseDAO.BUFFER_NUM;
		}
	}

	/** 下载首页并显示 */
	static final class FirstPageTask extends AsyncTask<Void, Void, Object> {
		final DownloadTask task;
		final CaseDownloadListener listener;
		/**
		 * Starts empty, so outside CASE_MY mode no local records are added to the list.
		 */
		List<PublicReportBO> failed = new ArrayList<PublicReportBO>();

		FirstPageTask(DownloadTask task) {
			this.task = task;
			this.listener = new CaseDownloadListener(task);
		}

		@Override
		protected Object doInBackground(Void... params) {
			if (task.dao.caseMode == CASE_MY) {
				// Failed reports for this phone are read from the local database, starting at
				// offset 0.
				failed = CaseDAO.getFailedListFromDB(task.cellPhone, 0);
			}
			return listener.LoadAction(CaseDAO.START_NUM, CaseDAO.BUFFER_NUM);
		}

		@Override
		protected void onPostExecute(Object result) {
			MyCaseBO bo = task.dao.myCaseBO;
			// The list is cleared and refilled with local failed reports before the server result
			// is handed to DealLoadResult.
			bo.getReportBOList().clear();
			bo.getReportBOList().addAll(failed);
			listener.DealLoadResult(result);
			task.dao.mIsDownLoading = false;
			List<PublicReportBO> page = (List<PublicReportBO>) result;
			// 服务器模式下总数在首项的 index 中，另加服务器没有的（无 reportID 的）失败上报
			int local = 0;
			for (PublicReportBO f : failed) {
				// Counts only failed reports without a reportID (0 or less); ones with an ID are
				// already counted by the server.
				local += f.getReportID() > 0 ? 0 : 1;
			}
			// In database mode, or when the page is null or empty, the total is the list size.
			// Otherwise it is the first item's index plus the local-only failures. For example,
			// index 37 and three failures, one of which has a reportID, give 37 + 2 = 39.
			int total = SysConfig.isDBdata() || page == null || page.isEmpty() ? bo.getReportBOList().size()
					: page.get(0).getIndex() + local;
			caseNum = total;
			bo.setmTxtCaseNumContent("" + caseNum);
			bo.getMyCaseListAdapter().setmData(bo.getReportBOList());
			// The adapter is set again on each first-page load so the view shows the refilled
			// list.
			bo.getStepLoadListView().getListView().setAdapter(bo.getMyCaseListAdapter());
			bo.getTxtNoCaseHint().setVisibility(bo.getReportBOList().isEmpty() ? View.VISIBLE : View.GONE);
			bo.getStepLoadListView().setTotalNum(total);
			// From here on the listener handles loading the further pages as the user scrolls.
			bo.getStepLoadListView().setStepLoadEvents(listener);
		}
	}
}
