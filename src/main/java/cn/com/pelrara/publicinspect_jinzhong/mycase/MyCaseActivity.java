/*
 * Shows the user's cases: onCreate builds a MyCaseDAO for all cases and takes its MyCaseBO view as
 * the content. It then resolves the report type and phone, titles the screen, wires the back and
 * report buttons, and starts the download. The phone comes from the intent extra, or from the
 * current personal record when the extra is missing or empty. It must be set before the poll-tag
 * update and the download, which both use it. Notification 0 is cancelled each time the screen is
 * created.
 */
package cn.com.pelrara.publicinspect_jinzhong.mycase;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.pelrara.publicinspect.MyCasePollTask;
import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.StringConfigDAO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.report.ReportHomeActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.PollingUtils;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

public class MyCaseActivity extends BaseActivity{
	/**
	 * CELLPHONE and REPORT_TYPE are the intent extra keys that onCreate reads.
	 */
	public static final String CELLPHONE = "cellphone";
	public static final String REPORT_TYPE = "report_type";
	public static final String MAIN_CONTEXT = "main_activity_context";
	NotificationManager notificationManager;

	private MyCaseDAO myCaseDAO = null;
	private MyCaseBO myCaseBO = null;
	private int reportType = 0;
	public String mCellPhone = null;
	private Runnable pollTask = new MyCasePollTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myCaseDAO = new MyCaseDAO(MyCaseActivity.this, MyCaseDAO.CASE_ALL,null);
		myCaseBO = myCaseDAO.getMyCaseBO();
		setContentView(myCaseBO.getView());
		notificationManager=(NotificationManager)this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		Intent intent = getIntent();
		reportType = intent.getIntExtra(REPORT_TYPE, 0);
		String cellPhone = intent.getStringExtra(CELLPHONE);
		if (cellPhone != null && !"".equals(cellPhone)) {
			mCellPhone = cellPhone;
		} else {
			InfoPersonalDAO infoPersonalDAO = new InfoPersonalDAO();
			InfoPersonalBO infoPersonalBO = infoPersonalDAO.queryCurinfoPersonal();
			// With no personal record, mCellPhone stays null and is passed on as null.
			if(infoPersonalBO != null)
			{
				mCellPhone = infoPersonalBO.getTelPhone();
			}
		}
		
		// Type 0 gets a fixed title and types 1 to 3 use configured strings; any other type keeps
		// the title from the layout.
		switch(reportType)
		{
		case 0:
			myCaseBO.getTitleTextView().setText("回复");
			break;
		case 1:
			myCaseBO.getTitleTextView().setText(StringConfigDAO.ShouYeCanstant.reportType1);
			break;
		case 2:
			myCaseBO.getTitleTextView().setText(StringConfigDAO.ShouYeCanstant.reportType2);
			break;
		case 3:
			myCaseBO.getTitleTextView().setText(StringConfigDAO.ShouYeCanstant.reportType3);
			break;
		}
		
		myCaseBO.getBackButton().setVisibility(View.VISIBLE);
		myCaseBO.getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View target) {
				MyCaseActivity.this.finish();
			}
		});

		myCaseBO.getReportButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View target) {
				// Finishing first keeps this screen off the back stack once the report screen
				// opens.
				MyCaseActivity.this.finish();
				Intent intent = new Intent();
				intent.setClass(MyCaseActivity.this, ReportHomeActivity.class);
				MyCaseActivity.this.startActivity(intent);
			}
		});

		String strMessage = SharedPrefTool.getValue("SP_POLL_MESSAGE", mCellPhone,"");
		PollingUtils.updateLocateTimeTag(mCellPhone, strMessage);

		notificationManager.cancel(0);

		// 从Server端下载
		downloadPublicReportList();
	}

	/**
	 * Uses the current reportType and mCellPhone; it needs the myCaseDAO built in onCreate, so it
	 * cannot run before onCreate.
	 */
	public void downloadPublicReportList() {
		myCaseDAO.startDownloadTask(reportType, mCellPhone);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
