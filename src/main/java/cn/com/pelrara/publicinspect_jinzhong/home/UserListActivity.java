/*
 * Shows a points ranking screen: on creation it starts a first-page download of users sorted by
 * "mark desc" and, separately, fills a line with the user's own rank. DownloadUserTask holds the
 * paging state and launches DownloadAsyncTask, which fetches either the whole local user list or
 * one server page and binds it to the list through a new UserListAdapter. The personal line comes
 * from the stored personal record, either read directly in local-data mode or fetched by
 * DownloadUserInfoAsyncTask as a one-row query filtered by the user's phone. The background tasks
 * write back into the activity's views and fields from their post-execute callbacks.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.UserListLoadEvents;
import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditHuaFeiActivity;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.widget.ProgressBarWithText;
import cn.com.pelrara.publicinspect_jinzhong.widget.StepLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人积分排行榜
 */
public class UserListActivity extends BaseActivity {
	private static String TAG = "[UserListActivity]";
	private static UserListActivity instance = null;
	protected ProgressDialog dialog;
	protected StepLoadListView lstvUsers;
	public boolean isDownLoading = false;
	public static List<UserBO> mListUser = new ArrayList<UserBO>();
	ProgressBarWithText progressPersonal;
	ProgressBarWithText progressList;
	TextView tvPersonalInfo;
	TextView tvListTip;
	/**
	 * Read and cleared only by a refresh-mode DownloadAsyncTask, so setting it makes the next
	 * refresh show one toast.
	 */
	protected boolean isShowSuccessTip = false;
	/**
	 * Set by a non-refresh DownloadAsyncTask to the downloaded list, which is null when the query
	 * failed; the static nested tasks reach it through getUserList.
	 */
	ArrayList<UserBO> userList = null;
	UserListAdapter adapter = null;
	private InfoPersonalDAO infoPersonalDAO = new InfoPersonalDAO();
	private InfoPersonalBO infoPersonal = new InfoPersonalBO();
	private String telPhone;
	public static String getTag() {
		return TAG;
	}


	/**
	 * Static accessor used by the nested static task classes to read the package-visible list of
	 * the given activity.
	 */
	public static ArrayList getUserList(UserListActivity a) {
		return a.userList;
	}

	public static UserListActivity getInstance() {
		if (instance == null) {
			instance = new UserListActivity();
		}
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_integralranking);
		lstvUsers = (StepLoadListView) this.findViewById(R.id.lstvUser);
		progressPersonal = (ProgressBarWithText) this
				.findViewById(R.id.progressPersonal);
		tvPersonalInfo = (TextView) this.findViewById(R.id.tvPersonalInfo);
		progressList = (ProgressBarWithText) this
				.findViewById(R.id.progressList);
		tvListTip = (TextView) this.findViewById(R.id.tvListTip);
		Button btCreditHuafei = (Button) this.findViewById(R.id.btCreditHuafei);

		// The list stays hidden until a non-empty first page arrives; the loading bar is shown by
		// DownloadAsyncTask.onPreExecute.
		lstvUsers.setVisibility(View.GONE);
		progressList.setVisibility(View.GONE);
		
		btCreditHuafei.setVisibility(View.GONE);
		//进来先加载即可
		startDownloadUserTask("mark desc");

		Button btTitleBack = (Button) this.findViewById(R.id.btTitleBack);
		btTitleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btCreditHuafei.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserListActivity.this,
						CreditHuaFeiActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Starts the list download, then resolves the personal line. A missing record or a null or
	 * empty phone shows the binding hint. Otherwise, in local-data mode rank and points come
	 * straight from the stored record, and in server mode a one-row lookup by phone is started
	 * with the same sort order.
	 */
	public void startDownloadUserTask(String sql) {
		new DownloadUserTask(this, sql).start();
		// Replaces the field's initial empty object with the stored current record, which may be
		// null; telPhone is only assigned when it is not.
		infoPersonal = infoPersonalDAO
		.queryCurinfoPersonal();
		if (infoPersonal != null){
			telPhone = infoPersonal.getTelPhone();
		}
		if (telPhone == null || telPhone.equals("")) {
			progressPersonal.setVisibility(View.GONE);
			tvPersonalInfo.setText("您还未绑定个人信息，\n请在个人信息中进行设置。");
		} else {
			if (SysConfig.isDBdata()) {
				progressPersonal.setVisibility(View.GONE);
				tvPersonalInfo.setText("您排在第" + infoPersonal.getRanking()
						+ "名,拥有积分" + infoPersonal.getMark() + "分。");
			} else {
				new DownloadUserInfoAsyncTask(this, sql, telPhone).execute();
			}
		}
	}

	/**
	 * Carries the paging state for the ranking: page number 1 with 10 rows. start() creates the
	 * DAO before registering the step-load events, which can reach it through getUserDAO.
	 */
	public static class DownloadUserTask {
		public final UserListActivity activity;
		private UserDAO userDAO;
		private int pageNo;
		private int pageSize;
		public String sortOrder;

		public DownloadUserTask(UserListActivity page, String sql) {
			activity = page;
			pageNo = 1;
			pageSize = 10;
			sortOrder = sql;
		}

		public void start() {
			userDAO = new UserDAO();
			new UserListActivity.DownloadAsyncTask(activity, pageNo, pageSize,
					sortOrder, false).execute();
			// Hands this task to the list's step-load events after the first page download has
			// been queued.
			activity.lstvUsers.setStepLoadEvents(new UserListLoadEvents(this));
		}

		public static UserDAO getUserDAO(DownloadUserTask t) {
			return t.userDAO;
		}
	}

	 /**
	  * Loads one batch of users. With refresh false it shows the list progress bar and, on
	  * completion, installs the result as the activity's list and adapter. With refresh true it
	  * only hides the bar and may show the refreshed toast, leaving userList and the adapter
	  * unchanged.
	  */
	 public static class DownloadAsyncTask  extends AsyncTask<Object,Object,Object> {
		final UserListActivity activity;
		private UserDAO userDAO;
		private int pageNo = 1;
		private int pageSize = 10;
		private String sortOrder;
		private boolean refresh = false;
		private boolean showLoading = false;
		protected boolean isDownLoading = false;

		public DownloadAsyncTask(UserListActivity act, int i, int j,
				String sortOrder, boolean refresh) {
			activity = act;
			pageNo = i;
			pageSize = j;
			this.sortOrder = sortOrder;
			this.refresh = refresh;
		}

		/**
		 * Leaves pageNo at 1 and pageSize at 10 from the field initialisers.
		 */
		public DownloadAsyncTask(UserListActivity act, String sortOrder,
				boolean refresh) {
			activity = act;
			this.sortOrder = sortOrder;
			this.refresh = refresh;
		}

		@Override
		protected void onPreExecute() {
			isDownLoading = true;

			if (!refresh) {
				showLoading = true;
				activity.progressList.setVisibility(View.VISIBLE);

			} else {
				showLoading = false;
			}

			userDAO = new UserDAO();
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			// In local-data mode paging and sort order are ignored and the whole stored list is
			// returned; otherwise one page is requested with an empty phone filter, whereas
			// DownloadUserInfoAsyncTask passes a phone.
			if (SysConfig.isDBdata()) {
				return UserDAO.getAllUserList();
			} else {
				return userDAO.getUserListData(sortOrder, pageNo, pageSize, "");
			}
		}

		@Override
		protected void onPostExecute(Object result) {
			activity.progressList.setVisibility(View.GONE);
			if (refresh) {
				isDownLoading = false;
				if (activity.isShowSuccessTip) {
					Toast.makeText(activity, "数据已刷新！", Toast.LENGTH_SHORT)
							.show();
					activity.isShowSuccessTip = false;
				}

			} else {
				// The result is cast unchecked, so doInBackground must return an ArrayList or
				// null. The adapter wraps this same list object, so its getmData equals userList
				// here.
				activity.userList = (ArrayList) result;
				activity.adapter = new UserListAdapter(activity,
						UserListActivity.getUserList(activity));
				// Null means the query failed; the adapter was just built on the same null list,
				// so the inner check holds and the error tip is shown.
				if (UserListActivity.getUserList(activity) == null) {
					if (activity.adapter.getmData() == null) {
						activity.tvListTip.setVisibility(View.VISIBLE);
						activity.tvListTip.setText("获取排行榜出错");
					}
				} else if (UserListActivity.getUserList(activity).size() == 0) {
					if (activity.adapter.getmData() != null) {
						activity.adapter.setmData(UserListActivity.getUserList(activity));
						activity.adapter.notifyDataSetChanged();
					}
					activity.tvListTip.setVisibility(View.VISIBLE);
					activity.tvListTip.setText("暂没有排行榜信息");
				} else {
					// The total count comes from the first row's index field, e.g. a first row
					// with index 57 passes 57 to setTotalNum.
					activity.lstvUsers.setTotalNum(((UserBO) UserListActivity.getUserList(activity).get(0))
							.getIndex());
					activity.lstvUsers.setVisibility(View.VISIBLE);
					activity.lstvUsers.getListView()
							.setAdapter(activity.adapter);
					activity.adapter.notifyDataSetChanged();
				}
			}
		}

	}

	/**
	 * Fetches the user's own ranking row with page 1, size 1 and the phone as filter; only the
	 * first returned row is read.
	 */
	public static class DownloadUserInfoAsyncTask extends
			AsyncTask<Object, Object, Object> {
		final UserListActivity activity;
		private UserDAO userDAO;
		private String sortOrder;
		private String telPhone;

		public DownloadUserInfoAsyncTask(UserListActivity act, String sortOrder,
				String telPhone) {
			activity = act;
			this.sortOrder = sortOrder;
			this.telPhone = telPhone;
		}

		@Override
		protected void onPreExecute() {
			activity.progressList.setVisibility(View.VISIBLE);
			userDAO = new UserDAO();
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			return userDAO.getUserListData(sortOrder, 1, 1, telPhone);
		}

		@Override
		protected void onPostExecute(Object result) {
			activity.progressPersonal.setVisibility(View.GONE);
			// The own row stays local; activity.userList stays the shown ranking, which later pages extend.
			ArrayList ownList = (ArrayList) result;
			// Null reports a failed lookup and an empty list reports no record; otherwise rank
			// comes from getPos and points from getCurMark of the first row, unlike the local
			// path, which uses getRanking and getMark.
			if (ownList == null) {
				activity.tvPersonalInfo.setText("获取个人积分信息失败");

			} else if (ownList.size() == 0) {
				activity.tvPersonalInfo.setText("暂没有个人积分信息");
			} else {
				activity.tvPersonalInfo.setText("您排在第"
						+ ((UserBO) ownList.get(0)).getPos()
						+ "名,拥有积分"
						+ ((UserBO) ownList.get(0)).getCurMark() + "分。");
			}
		}

	}

}
