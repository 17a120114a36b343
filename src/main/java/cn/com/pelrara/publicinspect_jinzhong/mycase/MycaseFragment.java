/*
 * Shows the user's own cases. onCreate builds a MyCaseDAO, takes its MyCaseBO, wires the back and
 * report buttons, and starts downloading the case list for the phone number stored in the
 * database. Every later onResume rebuilds the DAO around the existing MyCaseBO and downloads
 * again; the first onResume is skipped because onCreate has just loaded. onCreateView registers a
 * receiver for report-result and case-delete broadcasts, and onDestroyView unregisters it. Static
 * accessors expose private fields to other classes.
 */
package cn.com.pelrara.publicinspect_jinzhong.mycase;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.pelrara.publicinspect.MycaseFragmentResultReceiver;
import cn.com.pelrara.publicinspect.MycaseFragmentResultHandler;
import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity.BackButtonBO;
import cn.com.pelrara.publicinspect_jinzhong.report.ReportDAO;
import cn.com.pelrara.publicinspect_jinzhong.report.ReportHomeActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.PollingUtils;
import cn.com.pelrara.publicinspect_jinzhong.util.monitor.MonitorStatUtil;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

public class MycaseFragment extends BaseFragment
{

	protected final String	TAG      = "[MycaseFragment]";

	private MyCaseDAO caseDAO = null;
	private MyCaseBO		caseBO		= null;
	/**
	 * Read from the DAO's database. It is used as the download key and as the key for the stored
	 * last poll time.
	 */
	public	String	mCellPhone	= "";

	/**
	 * pageIndex and pageSize are only read through the static getters. downloadPublicReportList
	 * passes 0 rather than either of them.
	 */
	private int pageIndex = 1;
	private int pageSize = 2;
    private String queryKey = "";
    /**
     * Lets the first onResume, which comes right after onCreate, skip a second rebuild and
     * download.
     */
    private boolean firstResume = true;

    private BroadcastReceiver               resultReceiver;
	public Handler	handler	= new MycaseFragmentResultHandler(this);

    public static String getQueryKey(MycaseFragment fragment)
    {
        return fragment.queryKey;
    }

    /**
     * Returns the value passed in, not the previous key.
     */
    public static String setQueryKey(MycaseFragment fragment, String queryKey)
    {
        fragment.queryKey = queryKey;
        return queryKey;
    }

    public static int getPageIndex(MycaseFragment fragment)
    {
        return fragment.pageIndex;
    }

    public static int getPageSize(MycaseFragment fragment)
    {
        return fragment.pageSize;
    }

    public static MyCaseBO getCaseBO(MycaseFragment fragment)
    {
        return fragment.caseBO;
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Passing null here lets the DAO supply the MyCaseBO, whereas onResume passes the existing
		// one back in.
		caseDAO = new MyCaseDAO(getMainActivity(), MyCaseDAO.CASE_MY, null);
		caseBO = caseDAO.getMyCaseBO();

		getMainActivity().addBackButton(new BackButtonBO(getString(2131230734), null));
		mCellPhone = caseDAO.getCellPhoneFromDB();
		
		// caseBO must be assigned before this call, because it reads the back button from it.
		bindBackButton();

        caseBO.getReportButton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(getMainActivity(), ReportHomeActivity.class);
                getMainActivity().startActivity(intent);
            }
        });

		// Starts the download, updates an active-use counter, then passes the last poll time,
		// stored under the phone number with an empty default, to PollingUtils.
		downloadPublicReportList();
		MonitorStatUtil.updateActiveNum("myCaseNum");
        String lastPollTime = SharedPrefTool.getValue("SP_POLL_MESSAGE",
				mCellPhone, "");
        PollingUtils.updateLocateTimeTag(mCellPhone, lastPollTime);
	}

    @Override
    public void onResume()
    {
        super.onResume();

        if (firstResume)
        {
            firstResume=false;
            return;
        }

        // The listeners are set again below on the MyCaseBO the new DAO returns.
        caseDAO = new MyCaseDAO(getMainActivity(), MyCaseDAO.CASE_MY, caseBO);
        caseBO = caseDAO.getMyCaseBO();
        mCellPhone = caseDAO.getCellPhoneFromDB();

        bindBackButton();

        caseBO.getReportButton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(getMainActivity(), ReportHomeActivity.class);
                getMainActivity().startActivity(intent);
            }
        });

        downloadPublicReportList();
    }

    private void bindBackButton()
    {
        caseBO.getBackButton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getMainActivity().popBackStack();
            }
        });
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// Receives the report-result broadcast and the case-delete action.
		IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(ReportDAO.BROADCAST_REPORT_RESULT);
        // 投诉删除广播
        localIntentFilter.addAction("cn.com.pelrara.mydao.delCase");
        resultReceiver = new MycaseFragmentResultReceiver(this);
        // Each register here is paired with the unregister in onDestroyView.
        getActivity().registerReceiver(resultReceiver, localIntentFilter);
		// caseBO is set in onCreate, which the fragment lifecycle runs before onCreateView.
		return caseBO.getView();
	}

    @Override
    public void onDestroyView()
    {
        if (null != resultReceiver)
            getActivity().unregisterReceiver(resultReceiver);
        super.onDestroyView();
    }

    public MycaseFragment()
	{
	}

	public void downloadPublicReportList()
	{
		// Always starts at 0 with the stored phone number.
		caseDAO.startDownloadTask(0, mCellPhone);
	}
}
