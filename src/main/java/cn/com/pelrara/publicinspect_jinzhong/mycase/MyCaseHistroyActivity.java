/*
 * Shows the current user's reported cases in CASE_MY mode, including reports that failed to
 * upload. onCreate sets up the title, the back button and a report button that opens
 * ReportHomeActivity. It also registers a receiver for report-result and case-delete broadcasts,
 * then starts the first download with the stored phone. The static accessors let the handler and
 * receiver classes reach this screen's private state.
 */
package cn.com.pelrara.publicinspect_jinzhong.mycase;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.com.pelrara.publicinspect.CaseResultHandler;
import cn.com.pelrara.publicinspect.CaseResultReceiver;
import cn.com.pelrara.publicinspect_jinzhong.report.ReportDAO;
import cn.com.pelrara.publicinspect_jinzhong.report.ReportHomeActivity;

/**
 * 历史上报: 当前用户的全部案件 (含未上报成功的), 随上报结果和删除广播刷新
 */
public class MyCaseHistroyActivity extends Activity {

	/** 上报成功 / 失败的消息 */
	private static final int CASE_RESULT_SUCCESS = 1;
	private static final int CASE_RESULT_FAIL = 2;

	/**
	 * Built with this activity so that handler can reach the screen through the static accessors.
	 */
	public Handler handler = new CaseResultHandler(this);
	private MyCaseDAO myCaseDAO;
	private MyCaseBO myCaseBO;
	/** 收到上报结果的案件 uniqueID */
	private String filterCellPhone = "";
	private CaseResultReceiver resultReceiver;

	public static MyCaseBO getMyCaseBO(MyCaseHistroyActivity a) {
		return a.myCaseBO;
	}

	public static String getFilterCellPhone(MyCaseHistroyActivity a) {
		return a.filterCellPhone;
	}

	public static void setFilterCellPhone(MyCaseHistroyActivity a, String value) {
		a.filterCellPhone = value;
	}

	/**
	 * Returns the success constant whatever activity is passed.
	 */
	public static int getPrimaryCaseType(MyCaseHistroyActivity a) {
		return CASE_RESULT_SUCCESS;
	}

	/**
	 * Returns the failure constant whatever activity is passed.
	 */
	public static int getSecondaryCaseType(MyCaseHistroyActivity a) {
		return CASE_RESULT_FAIL;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myCaseDAO = new MyCaseDAO(this, MyCaseDAO.CASE_MY, null);
		myCaseBO = myCaseDAO.getMyCaseBO();
		setContentView(myCaseBO.getView());
		myCaseBO.getTitleTextView().setText("历史上报");
		myCaseBO.getBackButton().setVisibility(View.VISIBLE);
		myCaseBO.getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		myCaseBO.getReportButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyCaseHistroyActivity.this, ReportHomeActivity.class));
			}
		});
		// Listens for both report results and case deletions, so the list refreshes after either.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ReportDAO.BROADCAST_REPORT_RESULT);
		filter.addAction("cn.com.pelrara.mydao.delCase");
		resultReceiver = new CaseResultReceiver(this);
		// Registered here and unregistered in onDestroy; keep the two paired or the receiver leaks
		// or unregister throws.
		registerReceiver(resultReceiver, filter);
		// Case type 0 with the user's phone; a user without a phone gives "".
		myCaseDAO.startDownloadTask(0, myCaseDAO.getCellPhoneFromDB());
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(resultReceiver);
		super.onDestroy();
	}
}
