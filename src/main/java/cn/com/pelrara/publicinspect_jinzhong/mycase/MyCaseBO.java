/*
 * Holds the case-list screen's views. A constructor either inflates the my_case layout or reuses
 * another MyCaseBO's view; initViews then looks up the list, buttons and labels, creates a list
 * adapter and loads the function list. The report button is shown or hidden from that function
 * list. The list comes from MainActivity's MYCASE button or, when there is none, is a single
 * default entry named mycase. The case-count label reads and decrements the static
 * MyCaseDAO.caseNum, which all instances share.
 */
package cn.com.pelrara.publicinspect_jinzhong.mycase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.FuncBo;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionBtnBO;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.widget.StepLoadListView;

import java.util.ArrayList;
import java.util.List;

public class MyCaseBO {
	private ViewGroup view = null;
	private Button reportButton = null;
	private Button backButton = null;
	private Context context = null;
	protected ArrayList<PublicReportBO> mReportBOList = new ArrayList<PublicReportBO>();
	protected StepLoadListView mStepLoadListView = null;
	private TextView titleTextView = null;
	private MyCaseListAdapter myCaseListAdapter = null;
	private TextView txtCaseNum = null;
	private TextView txtNoCaseHint = null;
	private List<FuncBo> funcList;

	/**
	 * Shares the other instance's view, so both objects point to the same widgets. The report
	 * button shows only if some function's layout name equals mycase ignoring case, which the
	 * default entry from initViews does.
	 */
	public MyCaseBO(Context context, MyCaseBO myCaseBO) {
		this.context = context;
		view = myCaseBO.getView();
		initViews();
		boolean isFind = false;
		if (funcList != null && funcList.size() > 0) {
			for (int i = 0; i < funcList.size(); i++) {
				if(funcList.get(i).getLayoutName().equalsIgnoreCase("mycase")){
					isFind = true;
					break;
				}
			}
		}
		if (isFind) {
			reportButton.setVisibility(View.VISIBLE);
		} else {

			reportButton.setVisibility(View.GONE);
		}

	}

	/**
	 * Here the button shows for any non-empty function list: the default single entry gives
	 * VISIBLE, and only a MYCASE button with a null or empty function list gives GONE.
	 */
	public MyCaseBO(Context context) {
		this.context = context;
		view = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.my_case, null);
		initViews();
		if (funcList == null || funcList.size() <= 0) {
			reportButton.setVisibility(View.GONE);
		} 
		else if(funcList.size() > 0){
			reportButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * view must be set before this runs, as both constructors do; each call creates a fresh
	 * adapter.
	 */
	private void initViews() {
		myCaseListAdapter = new MyCaseListAdapter(context);
		mStepLoadListView = (StepLoadListView) view.findViewById(R.id.lvReportList);
		reportButton = (Button) view.findViewById(R.id.btnReport);
		backButton = (Button) view.findViewById(R.id.btnBack);
		titleTextView = (TextView) view.findViewById(R.id.textviewtitle);
		txtCaseNum = (TextView) view.findViewById(R.id.txtCaseNum);
		txtNoCaseHint = (TextView) view.findViewById(R.id.txtNoCaseHint);
		// A negative position means MainActivity has no MYCASE button.
		if (MainActivity.getBtnPos(MainFunctionBtnBO.MYCASE) < 0) {
			funcList = new ArrayList<FuncBo>();
			FuncBo funcBo = new FuncBo(8, "", MainFunctionBtnBO.MYCASE, 0, "mycase");
			funcList.add(funcBo);
		}else{
			funcList = MainActivity.btnList.get(MainActivity.getBtnPos(MainFunctionBtnBO.MYCASE)).getFuncs();
		}
		
	}

	public int getLayout() {
		return R.layout.my_case;
	}

	public MyCaseListAdapter getMyCaseListAdapter() {
		return myCaseListAdapter;
	}

	public ViewGroup getView() {
		return view;
	}

	public ArrayList<PublicReportBO> getReportBOList() {
		return mReportBOList;
	}

	public TextView getTitleTextView() {
		return titleTextView;
	}

	public void setReportBOList(ArrayList<PublicReportBO> reportBOList) {
		this.mReportBOList = reportBOList;
	}

	public StepLoadListView getStepLoadListView() {
		return mStepLoadListView;
	}

	public Button getReportButton() {
		return reportButton;
	}

	public Button getBackButton() {
		return backButton;
	}
	public TextView getmTxtCaseNum() {
		return txtCaseNum;
	}
	
	/**
	 * Wraps the text in parentheses: 5 shows as (5).
	 */
	public void setmTxtCaseNumContent(String txtCaseNumContent) {
		this.txtCaseNum.setText("("+txtCaseNumContent +")");
	}

	public TextView getTxtNoCaseHint() {
		return txtNoCaseHint;
	}
	public void refreshCaseNumContent() {

		// Decrements the shared count but not below zero: 3 shows as (2), while 0 stays (0).
		if(MyCaseDAO.caseNum>0){
			MyCaseDAO.caseNum--;
		}
		this.txtCaseNum.setText("("+ MyCaseDAO.caseNum+")");
	}
}
