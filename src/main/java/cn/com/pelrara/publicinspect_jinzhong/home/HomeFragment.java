/*
 * Builds and drives the app's home screen. onCreate rewrites the home function list once, inflates
 * one layout per configured function into a grid container, looks up the optional sections, and
 * starts the update and background services plus several loading tasks. setupGrid builds the entry
 * grid from the home content config and fixed extras, with unread counts taken from the read state
 * that loadReadState reads from shared preferences; onResume reruns both so the counts stay
 * current. Tasks and receivers in another package reach private state through the static accessors
 * at the end. onStop cancels running tasks and onStart restarts the cancelled ones.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.library.shortcutbadger.ShortcutBadger;
import cn.com.pelrara.publicinspect.ChartsDataAsyncTask;
import cn.com.pelrara.publicinspect.CityEndReceiver;
import cn.com.pelrara.publicinspect.FuncPositionComparator;
import cn.com.pelrara.publicinspect.HomeFragmentHandler;
import cn.com.pelrara.publicinspect.HomeFragmentLoadTask;
import cn.com.pelrara.publicinspect.HomeImageGetter;
import cn.com.pelrara.publicinspect.HomeNewsTask;
import cn.com.pelrara.publicinspect.NumDataRefreshReceiver;
import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.ContentBO;
import cn.com.pelrara.publicinspect_jinzhong.FuncBo;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionBtnBO;
import cn.com.pelrara.publicinspect_jinzhong.PublicInspectApp;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.StringConfigDAO;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment.SearchItem;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.NearBySearchActivity;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDetailActivity;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalLoginActivity;
import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.poi.ChoosePoiActivity;
import cn.com.pelrara.publicinspect_jinzhong.poi.PoiGridViewActivity;
import cn.com.pelrara.publicinspect_jinzhong.radar.MapRadarActivity;
import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;
import cn.com.pelrara.publicinspect_jinzhong.service.BackRunService;
import cn.com.pelrara.publicinspect_jinzhong.service.SubHomeActivity;
import cn.com.pelrara.publicinspect_jinzhong.service.WebUrlShowActivity;
import cn.com.pelrara.publicinspect_jinzhong.survey.MySurVeyActivity;
import cn.com.pelrara.publicinspect_jinzhong.survey.SurveyBO;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateService;
import cn.com.pelrara.publicinspect_jinzhong.util.DateUtil;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;
import cn.com.pelrara.publicinspect_jinzhong.vote.VoteActivity;
import cn.com.pelrara.publicinspect_jinzhong.widget.AdvertControl;
import cn.com.pelrara.publicinspect_jinzhong.widget.AdvertControl.OnUserClickListener;
import cn.com.pelrara.publicinspect_jinzhong.widget.FusionCharts.FusionCharts;
import cn.com.pelrara.publicinspect_jinzhong.widget.FusionCharts.FusionChartsDataHelper;
import cn.com.pelrara.publicinspect_jinzhong.widget.ProgressBarWithText;
import cn.com.pelrara.publicinspect_jinzhong.widget.XGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @ClassName HomeFragment
 * @Description 首页Fragment
 */
public class HomeFragment extends BaseFragment implements OnClickListener,
		OnUserClickListener {

	public int typeID;

	private static String TAG = "[HomeFragment]";


	private AdvertControl advert;
	private ViewGroup rootView = null;

	private TextView titleView;

	/** 最近新闻数据 */
	private ArrayList<HomeNewsBO> newsList = new ArrayList<HomeNewsBO>();
	/** 城事新闻数据 */
	private ArrayList<HomeNewsBO> cityNewsList = new ArrayList<HomeNewsBO>();
	/** 通知数据 */
	private ArrayList<HomeNewsBO> topNewsList = new ArrayList<HomeNewsBO>();
	
	public ArrayList<UserBO> lstTop;


	private TextView topNewsView;
	private FusionCharts[] charts = new FusionCharts[33];

	private HomeFragmentLoadTask newsTask;

	private String[] reportTitles = new String[] { "年度总数",
			"年度问题"+StringConfigDAO.ShouYeCanstant.reportType1,
			"年度问题"+StringConfigDAO.ShouYeCanstant.reportType2,
			"年度问题"+StringConfigDAO.ShouYeCanstant.reportType3 };
	private String[] reportNames = new String[] { "上报数",
			StringConfigDAO.ShouYeCanstant.reportType1,
			StringConfigDAO.ShouYeCanstant.reportType2,
			StringConfigDAO.ShouYeCanstant.reportType3 };
	private String[] feedbackTitles = new String[] { "回复数", "回复", "回复", "回复" };
	private int reportTypeCount = 4;


	/**
	 * Upper bound on the rows DownloadLatestAsyncTask renders into caseListContainer.
	 */
	public static final int CASE_NUM = 4;
	/** 工单的内容字数显示个数 */
	public static final int CASE_TEXTVIEW_LENTH = 18;
	/** 回复的内容字数显示个数 */
	public static final int CASE_REPLY_TEXTVIEW_LENTH = 10;
	/**
	 * Package-visible so the two download tasks in this package can fill these views and adapters
	 * directly.
	 */
	LinearLayout caseListContainer;
	HomePRListAdapter caseListAdapter;
	private ProgressBarWithText cityProgress;
	ProgressBarWithText caseProgress;
	ProgressBarWithText topProgress;
	TextView caseEmptyView;
	TextView topEmptyView;
	/** 积分展示 */
	public static final int TOP_NUM = 5;
	LinearLayout topListContainer;
	HomeTopListAdapter topListAdapter;


	/** 生活提示、身边城事 */
	private ViewGroup gridContainer;
	private MainFunctionBtnBO homeFunctionBtn;
	private MainFunctionBtnBO categoryFunctionBtn;
	private LinearLayout reportLayout1;
	private LinearLayout reportLayout2;
	private LinearLayout reportLayout3;
	private LinearLayout reportLayout4;
	LinearLayout newsContainer;
	/** 问卷调查功能区域 */
	private RelativeLayout surveyLayout;
	/** 周边功能区域 */
	private RelativeLayout nearbyLayout;
	/** 最新新闻及通知功能区域 */
	private RelativeLayout newsLayout;
	/** 下级领导留言版功能区域 */
	private RelativeLayout hiddenLayout;
	/** 市长热线功能区域 */
	private RelativeLayout telephoneLayout;
	/** 城市选择标题区域 */
	private View headerView;
	/** 地域图标 */
	private ImageView cityIcon;
	/** 城市名称 */
	private TextView cityNameView;
	/** 九宫格 */
	private XGridView gridView;
	private XGridViewAdapter gridAdapter;
	private FrameLayout bannerFrame;

	/** 九宫格数据项的选中状态 */
	private ArrayList<Boolean> checkedStates = new ArrayList<Boolean>();
	/** 广告栏文字 */
	private ArrayList<String> viewTexts = new ArrayList<String>();
	/** 广告栏小标题 */
	private ArrayList<View> headViews = new ArrayList<View>();

	/**
	 * Kept so cancelTasks can stop them and onStart can replace the ones that were cancelled.
	 */
	private HomeFragment$DownloadLatestAsyncTask latestTask;
	private HomeFragment$DownloadTopAsyncTask topTask;
	private HomeNewsTask newsOtherTask;

	InfoPersonalBO infoPersonal;

	private ChartsDataAsyncTask newsCountTask;
	private ChartsDataAsyncTask userTask;
	public String date;
	private ChartsDataAsyncTask rankTask;
	private List<View> viewList = new ArrayList<View>();
	public static final int VoteActivityCode = 1;
	public static final int MySurVeyActivityCode = 2;
	private List<SurveyBO> surveyList = null;

	private final String categoryIds = "2,3,4,5,7";
	/**
	 * Parallel arrays: entry i of gridNames, gridIconIds and gridTypeIds forms one extra grid
	 * item, which setupGrid registers under key 4 + i.
	 */
	private int[] gridIconIds = new int[] { 2130837605,
			2130837914, 2130837592, 2130837581,
			2130837829 };
	private String[] gridNames = new String[] { "生活提示", "身边城事", "便捷出行",
			"便民服务", "附近公厕" };
	private int[] gridTypeIds = new int[] { 37, 7, 16, 31, 24 };

	/**
	 * Read when type 16 is tapped; the loop is bounded by nearbyNames.length (6), so only the
	 * first six icons are read.
	 */
	int[] nearbyIcons = new int[] { 2130837787,
			2130837812, 2130837830,
			2130837814, 2130837793,
			2130837831, 2130837815 };

	String[] nearbyNames = new String[] { "晋中公交", "火车票查询", "加油站",
			"充电站", "旅行社", "停车场" };

	int[] nearbyTypeIds = new int[] { 9, 16, 26, 27, 32, 29 };

	/**
	 * Read when type 31 is tapped; all three arrays have eight entries and are read by the same
	 * index.
	 */
	int[] serviceIcons = new int[] { 2130837791,
			2130837832, 2130837824,
			2130837827, 2130837811,
			2130837796, 2130837834, 2130837792 };
	String[] serviceNames = new String[] { "快递查询", "违章查询", "家政服务", "附近超市",
			"搬家公司", "附近医院", "天气预报", "公园绿地" };
	int[] serviceTypeIds = new int[] { 21, 19, 31, 30, 33, 28, 23, 38 };

	/**
	 * Read when type 7 is tapped; sub-item 0 shows unread city news and sub-item 1 shows unread
	 * feedback.
	 */
	int[] cityIconIds = new int[] { 2130837813,
			2130837915 };

	String[] cityNames = new String[] { "城事新闻", "城事回音壁" };

	int[] cityTypeIds = new int[] { 7, 35 };
	/** 提示信息 */
	private int[] tipIcons = new int[] { 2130837834,
			2130837605 };

	private String[] tipNames = new String[] { "天气预报", "先知先觉" };
	private int[] tipTypeIds = new int[] { 23, 36 };

	/** 城市事件、反馈消息的数量 */
	public static int SBCS_NUM = 0;
	/**
	 * Set when the type 7 sub page opens, to the unread city news and unread feedback counts at
	 * that moment.
	 */
	public static int CSHYB_NUM = 0;
	/**
	 * Replaced with a new list, together with subHomePageTitle, before each SubHomeActivity start;
	 * the intent itself carries no extras.
	 */
	public static List<XGridViewBO> subGridDataList;
	public static String subHomePageTitle = "";
	private Handler handler = new Handler();
	
	public static int totalNum = 0;
	public static int totalBackNum = 0;

	/**
	 * Content config under key "0", loaded in onCreate; setupGrid and the report click handlers
	 * read its entries by position.
	 */
	public static ArrayList<ContentBO> SHOUYE_CONTENT;

	/** 各类新闻的已读数量 */
	public static int NEWS_READ_NUM_1 = 0;
	/**
	 * Each count equals the size of its read-id list after loadReadState and is subtracted from a
	 * news total to get an unread count.
	 */
	public static int NEWS_READ_NUM_6 = 0;
	public static int NEWS_READ_NUM_100= 0;
	public static String GeneralFirstDate = "";

	public int daylyInfoNews = 0;
	/**
	 * The temp counters start at -1, and setupGrid clears the read state only once all three are
	 * non-negative.
	 */
	public int tempCityNews = -1;
	public int tempCityFeedBackNews = -1;
	public int tempDaylyInfoNews = -1;
	public static int cityNews = 0;
	public static int cityFeedBackNews = 0;
	/** 最近一次读信息的日期 */
	public String news_read_date_1 = "";
	/**
	 * Last read dates per category; each falls back to GeneralFirstDate when nothing is stored.
	 */
	public String news_read_date_6 = "";
	public String news_read_date_100 = "";

	/**
	 * 更新新闻广播
	 */
	public static String BROADCAST_NUMDATA_REFRESH = "cn.com.pelrara.publicinspect_jinzhong.BROADCAST_NUMDATA_REFRESH";
	public Handler refreshHandler = new HomeFragmentHandler(this);

	private BroadcastReceiver newsReceiver = null;
	private BroadcastReceiver cityReceiver;

	int count = 0;
	/** 通知栏图片的加载 */
	Html.ImageGetter imageGetter = new HomeImageGetter(this);

	/**
	 * All view setup happens here rather than in onCreateView, which only returns the rootView
	 * built below.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_home, null);
		getMainActivity().addBackButton(new MainActivity.BackButtonBO("首页", null));

		// The classification button is optional; without it, the nearby and board entries are not
		// added to the home list.
		int index = MainActivity.getBtnPos(MainFunctionBtnBO.FENLEI);
		if (index != -1)
			categoryFunctionBtn = MainActivity.btnList.get(index);

		index = MainActivity.getBtnPos(MainFunctionBtnBO.SHOUYE);
		homeFunctionBtn = MainActivity.btnList.get(index);

		// Runs once per home button object: the home_report entry is renamed home_grid and its
		// position is kept in pos. For example, with home_report at 3 and entries at 4 and 5,
		// those entries move to 6 and 7, nearby is added at 4 and board at 5. If several entries
		// are home_report, pos ends as the last one's position.
		if (!homeFunctionBtn.isUpdated()) {
			int pos = -1;

			List<FuncBo> downList = homeFunctionBtn.getFuncs();
			for (FuncBo b : downList) {
				if (b.getLayoutName().equals("home_report")) {
					pos = b.getPosition();
					b.setLayoutName("home_grid");
				}

			}

			// The shift leaves two free slots after pos; with no home_report, pos stays -1 and
			// every position grows by 2, so the new entries take 0 and 1.
			for (FuncBo b : downList) {
				if (b.getPosition() > pos)
					b.setPosition(b.getPosition() + 2);
			}

			if (categoryFunctionBtn != null) {
				List<FuncBo> up = categoryFunctionBtn.getFuncs();
				FuncBo b;
				b = new FuncBo();
				b.setLayoutName("show_nearby");
				// Whether up contains b depends on FuncBo equality with only the layout name set;
				// the name is then switched to the home-side layout.
				if (up != null && up.contains(b)) {
					b.setLayoutName("home_nearby");
					b.setPosition(pos + 1);
					downList.add(b);
				}

				b = new FuncBo();
				b.setLayoutName("show_news");
				if (up != null && up.contains(b)) {
					b.setLayoutName("home_board");
					b.setPosition(pos + 2);
					downList.add(b);
				}
			}

			// Sorting moves the added entries into their slots, and setUpdated(true) keeps this
			// rewrite from running again on the same button.
			Collections.sort(downList, new FuncPositionComparator(this));

			homeFunctionBtn.setUpdated(true);
		}

		SHOUYE_CONTENT = MainActivity.ContentConfig.get("0");

		int i = 0;
		try {

			// 初始化UI
			gridContainer = (ViewGroup) rootView
					.findViewById(R.id.fragment_home_layout_grid);

			// One layout per function is inflated and added in list order. The lookups below find
			// only sections whose layout was added here, which is why most of them are
			// null-checked.
			List<FuncBo> funcBos = homeFunctionBtn.getFuncs();
			if (funcBos != null && funcBos.size() > 0) {
				for (i = 0; i < funcBos.size(); ++i) {
					FuncBo f = funcBos.get(i);

					View view = LayoutInflater.from(getActivity()).inflate(
							f.getLayoutID(), null);
					view.setVisibility(View.VISIBLE);
					viewList.add(view);
					gridContainer.addView(view);
				}
			}

			nearbyLayout = (RelativeLayout) rootView
					.findViewById(R.id.home_fragment_nearby_layout);

			newsLayout = (RelativeLayout) rootView
					.findViewById(R.id.home_fragment_news_layout);

			hiddenLayout = (RelativeLayout) rootView
					.findViewById(R.id.home_fragment_hidden_layout);

			telephoneLayout = (RelativeLayout) rootView
					.findViewById(R.id.home_fragment_telephone_layout);

			surveyLayout = (RelativeLayout) rootView
					.findViewById(R.id.home_fragment_survey_layout);

			advert = (AdvertControl) rootView
					.findViewById(R.id.home_fragment_layout_advert);

			cityProgress = (ProgressBarWithText) rootView
					.findViewById(R.id.advert_footview_progress);

			titleView = (TextView) rootView
					.findViewById(R.id.advert_footview_title);

			gridView = (XGridView) rootView
					.findViewById(R.id.home_fragment_layout_grid);

			topNewsView = (TextView) rootView
					.findViewById(R.id.home_fragment_news_view);

			// 设置选中gridview后背景颜色
			gridView.setSelector(new ColorDrawable(0));

			newsContainer = (LinearLayout) rootView
					.findViewById(R.id.home_fragment_list_new);

			caseListContainer = (LinearLayout) rootView
					.findViewById(R.id.home_fragment_list_pr);

			topListContainer = (LinearLayout) rootView
					.findViewById(R.id.home_fragment_list_top);

			caseProgress = (ProgressBarWithText) rootView
					.findViewById(R.id.list_header1_progress);
			caseEmptyView = (TextView) rootView
					.findViewById(R.id.list_header1_emptyview);

			topProgress = (ProgressBarWithText) rootView
					.findViewById(R.id.list_header1_progress1);
			topEmptyView = (TextView) rootView
					.findViewById(R.id.list_header1_emptyview1);

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

			lp.rightMargin = PublicInspectApp.dip2px(10) - 4;
			lp.topMargin = PublicInspectApp.dip2px(10) - 4;
			lp.gravity = Gravity.RIGHT;

			bannerFrame = (FrameLayout) rootView
					.findViewById(R.id.advert_frame);
			// Banner height keeps the image ratio: screen width in pixels divided by
			// getNewsImageScale(), e.g. 1080 / 2 gives 540 px.
			if (bannerFrame != null) {
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						(int) (PublicInspectApp.getScreenWidth() / PublicInspectApp
								.getNewsImageScale()));

				bannerFrame.setLayoutParams(param);

			}
			headerView = rootView.findViewById(R.id.home_fragment_layout_header);
			
			cityIcon = (ImageView) rootView.findViewById(R.id.home_layout_header_img);
			cityIcon.setClickable(false);

			Logger.debug(TAG,
					"SysConfig.themeColor:" + SysConfig.themeColor
					+ "R.color.green_50:2131034376");

			cityIcon.setBackgroundResource(2130837873);

			cityNameView = (TextView) rootView.findViewById(R.id.home_layout_header_text);

			if (cityNameView != null)
				cityNameView.setText(SysConfig.getNowcityName());

			// Listens for the city choice broadcast; onDestroy unregisters this receiver.
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity.cityend");
			cityReceiver = new CityEndReceiver(this);
			getActivity().registerReceiver(cityReceiver, intentFilter);

			// 广告默认配置
			if (advert != null) {

				advert.setFootViewHeight(35);

				// Advert height in dp is the screen width converted to dp, divided by the image
				// scale, then minus 10, e.g. 360 / 2 - 10 = 170.
				advert.setViewHeight((int) (PublicInspectApp
						.px2dip(PublicInspectApp.getScreenWidth()) / PublicInspectApp
						.getNewsImageScale()) - 10);

				advert.setPointSize(5);
				advert.setTopSource(PublicInspectApp.getInstance().getResources()
						.getDrawable(2130837618));
				advert.setInterTime(4000);
			}

		} catch (Exception ex) {
			// A failure during view setup is logged and skips the remaining lookups, leaving later
			// fields null; the second block still runs.
			Logger.error("[initViews]", ex.getMessage(), ex);
		}

		try {
			// 应用升级
			Intent serviceIntent = new Intent(getActivity(),
					UpdateService.class);
			getActivity().startService(serviceIntent);

			// setupGrid runs before loadReadState here, so the first grid uses whatever read
			// counts the static fields already hold; onResume reloads them and then rebuilds the
			// grid.
			setupGrid();

			newsTask = new HomeFragmentLoadTask(this);
			newsTask.execute();

			newsOtherTask = new HomeNewsTask(this);
			newsOtherTask.execute();

			// Three chart tasks are created, but only newsCountTask is executed below; the other
			// two are exposed through getUserTask and getRankTask.
			this.newsCountTask = new ChartsDataAsyncTask(this);

			this.userTask = new ChartsDataAsyncTask(this);

			this.rankTask = new ChartsDataAsyncTask(this);

			if (advert != null) {
				advert.setOnUserClickListener(this);
			}

			// The four report layouts are wired together, so all four must exist whenever the
			// first one does.
			if (reportLayout1 != null) {
				reportLayout1.setOnClickListener(this);
				reportLayout2.setOnClickListener(this);
				reportLayout3.setOnClickListener(this);
				reportLayout4.setOnClickListener(this);

			}

			// 地图雷达：城市配置的首页功能 home_radar 带有此入口
			View radarLayout = rootView.findViewById(R.id.home_fragment_report_layout5);
			if (radarLayout != null) {
				radarLayout.setOnClickListener(this);
			}

			if (newsContainer != null) {
				newsContainer.setOnClickListener(this);
			}

			if (nearbyLayout != null) {

				nearbyLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getMainActivity(),
								NearBySearchActivity.class);
						SearchItem searchItem = new SearchItem();
						searchItem.setName("我的周边");
						searchItem.setSkey("ALL");
						intent.putExtra("key", searchItem);
						getMainActivity().startActivity(intent);
					}
				});
			}

			if (newsLayout != null) {

				newsLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(getMainActivity(), NewsListActivity.class);

						getMainActivity().startActivity(intent);
					}
				});
			}

			if (telephoneLayout != null) {

				telephoneLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getMainActivity(),
								CGTelephoneActivity.class);
						getMainActivity().startActivity(intent);
					}
				});
			}

			if (surveyLayout != null) {

				surveyLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// infoPersonal is loaded in onResume, and a stored phone number counts as
						// logged in. Without one, login opens for result with MySurVeyActivityCode
						// and the flow continues in onActivityResult.
						if (infoPersonal.getTelPhone() == null
								|| "".equalsIgnoreCase(infoPersonal.getTelPhone())) {
							Toast.makeText(getMainActivity(), "请先登录！",
									Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(getMainActivity(),
									InfoPersonalLoginActivity.class);
							startActivityForResult(intent, MySurVeyActivityCode);
						} else {
							// When checkPersonalInfo returns true it has already opened the detail
							// screen, so nothing else starts here.
							if (!checkPersonalInfo(MySurVeyActivityCode)) {
								Intent intent = new Intent();
								intent.setClass(getMainActivity(),
										MySurVeyActivity.class);

								if (surveyList != null && surveyList.size() > 0) {
									intent.putExtra("surveyList",
											(Serializable) surveyList);
									getMainActivity().startActivity(intent);

								} else {
									Toast.makeText(getMainActivity(), "无调查问卷",
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				});
			}
			// 点击通知栏打开NEWS列表
			topNewsView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getMainActivity(),
							NewsListActivity.class);
					intent.putExtra("type", 100);
					getMainActivity().startActivity(intent);
				}
			});

			// The advert receives the fragment's own list objects, which stay reachable through
			// getViewTexts and getHeadViews.
			advert.setViewTexts(viewTexts);
			advert.setHeadViews(headViews);

			loadReadState();

			// Starts the case and ranking downloads, each only when its section exists.
			setListContent();

			hintView = (TextView) rootView
					.findViewById(R.id.home_fragment_hint);

			hintView.setText(R.string.home_fragment_hint);

			initHiden();

			Intent intent = new Intent(getActivity(), BackRunService.class);
			getActivity().startService(intent);
			
			try {
				// Gets 1 and the start date that loadReadState just read; a failure to start the
				// task is only printed.
				newsCountTask.execute(1, GeneralFirstDate);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 注册增量更新广播
		IntentFilter receiverFilter = new IntentFilter();
		receiverFilter.addAction(BROADCAST_NUMDATA_REFRESH);
		// Registered outside both try blocks, so it happens even when setup failed; onDestroy
		// unregisters it when it is non-null.
		newsReceiver = new NumDataRefreshReceiver(this);
		getActivity().registerReceiver(newsReceiver, receiverFilter);
	}

	/**
	 * Hides the message-board and nearby sections whenever they were inflated, whatever the
	 * function config says.
	 */
	public void initHiden() {

		if (hiddenLayout != null) {
			// 隐藏留言板
			hiddenLayout.setVisibility(View.GONE);
		}
		if (nearbyLayout != null) {
			// 隐藏我的周边
			nearbyLayout.setVisibility(View.GONE);
		}

	}

	private TextView hintView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Returns the same view built in onCreate on every call.
		return rootView;
	}

	/**
	 * Matches the clicked advert view against newsList by view id and uses only the first match.
	 * Category 101 opens the item's trimmed content as a web address with its title, and category
	 * 8 opens the news list for type 8. The local typeID hides the field of the same name, and any
	 * exception is printed and ignored.
	 */
	@Override
	public void OnUserClick(View view) {
		try {
			int curID = view.getId();
			int typeID = 0;

			for (int i = 0; i < newsList.size(); i++) {
				if (curID == newsList.get(i).getViewsId()) {
					typeID = newsList.get(i).getCategoryId();
					if (typeID == 101) {

						String webUrl = newsList.get(i).getContent().trim();
						String fileName = newsList.get(i).getTitle();

						Intent intent = new Intent();
						intent.setClass(getMainActivity(),
								WebUrlShowActivity.class);

						intent.putExtra("type", 101);
						intent.putExtra("url", webUrl);
						intent.putExtra("title", fileName);
						getMainActivity().startActivity(intent);

					}
					break;
				}
			}

			if (typeID == 8) {
				Intent intent = new Intent(getMainActivity(), NewsListActivity.class);
				intent.putExtra("type", 8);

				getMainActivity().startActivity(intent);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	
	/**
	 * 重新刷新九宫格数据
	 * 
	 */
	List<XGridViewBO> gridDataList;
	/**
	 * Rebuilds gridDataList from SHOUYE_CONTENT, adds the fixed extras, updates the launcher
	 * badge, and installs a new adapter and click handler. Keys are de-duplicated through
	 * registedKeySet, and each item's index is its order of registration. Without a grid view,
	 * only the report section texts are filled.
	 */
	private void setupGrid() {
		if (gridView != null) {
			gridDataList = new ArrayList<XGridViewBO>();
			XGridViewBO.getItemDrawables();
			Set<Integer> registedKeySet = new HashSet<Integer>();
			
			int b = 0;
			
			for (int i = 0; i < SHOUYE_CONTENT.size(); i++) {
				int typeID;
				String name;
				XGridViewBO xb = null;

				// Each entry's value is parsed as an int type id (0 if unparsable), and a repeated
				// id is skipped. For example, values "1", "2", "2", "9" give items 1, 2 and 9 with
				// indexes 0, 1 and 2.
				name = SHOUYE_CONTENT.get(i).getContentvalue();
				typeID = TypeConvert.parseInt(name, 0);
				name = SHOUYE_CONTENT.get(i).getContentname();
				
				if (registedKeySet.contains(typeID))
					continue;
				
				registedKeySet.add(typeID);
				
				xb = new XGridViewBO();
				xb.setItemTypeID(typeID);
				xb.setIndex(registedKeySet.size() - 1);
				switch (typeID) {
				case 1:
					xb.setItemName(StringConfigDAO.ShouYeCanstant.reportHomeType1);
					xb.setItemDrawable(2130837820);
					break;
				case 2:
					xb.setItemName(StringConfigDAO.ShouYeCanstant.reportHomeType2);
					xb.setItemDrawable(2130837785);
					break;
				case 3:
					xb.setItemName(StringConfigDAO.ShouYeCanstant.reportHomeType3);
					xb.setItemDrawable(2130837826);
					break;
				default:
					xb.setItemName(name);
					break;
				}


				gridDataList.add(xb);
			}
			
			// Unread total for the badge: daily info minus read type 100, plus city news and
			// feedback minus read types 1 and 6, e.g. 10 - 3 + 5 + 2 - 4 - 1 = 9.
			int sum = daylyInfoNews - NEWS_READ_NUM_100 + cityNews + cityFeedBackNews - NEWS_READ_NUM_1 - NEWS_READ_NUM_6; 
			
			/**
			 * 已读数多于新闻总数时清空已读记录
			 */
			if (sum < 0 && tempDaylyInfoNews >= 0 && tempCityNews >= 0 && tempCityFeedBackNews >= 0) {
				
				// More read ids than news means the read records are stale, so every stored read
				// list and counter is cleared and the badge falls back to the full total.
				SharedPrefTool.setValue("SP_APK", "news_read", "");
				SharedPrefTool.setValue("SP_APK", "news_read_1", "");
				SharedPrefTool.setValue("SP_APK", "news_read_6", "");
				SharedPrefTool.setValue("SP_APK", "news_read_100", "");
				
				NewsListActivity.newsReadList.clear();
				NewsListActivity.newsReadList_1.clear();
				NewsListActivity.newsReadList_6.clear();
				NewsListActivity.newsReadList_100.clear();
				
				NEWS_READ_NUM_1 = 0;
				NEWS_READ_NUM_6 = 0;
				NEWS_READ_NUM_100 = 0;
				
				sum =  daylyInfoNews + cityNews + cityFeedBackNews;
			}
			
			// A negative sum leaves the badge untouched, and a false result from applyCount is
			// only logged.
			if (sum >= 0) {
				if(!ShortcutBadger.applyCount(getActivity(), sum)){
					Logger.debug(TAG, "更新角标失败");
				}
			}
			
			// Extras are registered under keys 4 to 8 (4 + i), not under their type ids, so a
			// content entry with one of these ids suppresses the matching extra. Only keys 4 and 5
			// carry unread counts, computed as in the badge sum.
			for (int i = 0; i < gridNames.length; i++) {
				b = 4 + i;
				if (registedKeySet.contains(b))
					continue;
				registedKeySet.add(b);
				
				XGridViewBO xb = new XGridViewBO();
				
				if (b == 4) {
					xb.setNum(daylyInfoNews - NEWS_READ_NUM_100);
				}
				if (b == 5) {
					xb.setNum(cityNews + cityFeedBackNews - NEWS_READ_NUM_1 - NEWS_READ_NUM_6);
				}
				
				xb.setItemName(gridNames[i]);
				xb.setItemTypeID(gridTypeIds[i]);
				xb.setItemDrawable(gridIconIds[i]);
				xb.setIndex(registedKeySet.size() - 1);
				

				gridDataList.add(xb);
			}

			// A new adapter and listener replace the old ones on each call, which is how onResume
			// shows fresh counts.
			gridAdapter = new XGridViewAdapter(this, gridDataList);
			gridView.setAdapter(gridAdapter);
			gridAdapter.notifyDataSetChanged();

			gridView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View itemView,
						int position, long id) {
					Logger.debug(TAG, "九宫格position：" + position);
					// Reads the field, which setupGrid always sets to the same list it hands to
					// the newest adapter, so positions line up.
					int typeID = gridDataList.get(position).getItemTypeID();

					Intent intent = new Intent();

					// A stored phone number decides whether report entries open the report screen
					// or the login screen.
					String userPhone = SharedPrefTool.getValue("SP_USER_INFO", "USER_INFO_PHONE", null);

					switch (typeID) {
					case 1:
						if (userPhone != null) {
							intent.setClass(getMainActivity(), ReportActivity.class);
							// Types 1 to 3 take pageType from SHOUYE_CONTENT entries 0 to 2 by
							// position, so the config needs them listed first.
							String _typeID = SHOUYE_CONTENT.get(0)
									.getContentvalue();
							intent.putExtra("item", 1);
							intent.putExtra("pageType",
									TypeConvert.parseInt(_typeID, 0));
							intent.putExtra(
									"title",
									StringConfigDAO.ShouYeCanstant.reportHomeType1);

						} else {
							intent.setClass(getMainActivity(),
									InfoPersonalLoginActivity.class);
						}

						getMainActivity().startActivity(intent);
						break;
					case 2:
						if (userPhone != null) {
							intent.setClass(getMainActivity(), ReportActivity.class);
							intent.putExtra(
									"pageType",
									TypeConvert
											.parseInt(
													SHOUYE_CONTENT.get(1)
															.getContentvalue(),
													0));
							intent.putExtra("item", 2);
							intent.putExtra(
									"title",
									StringConfigDAO.ShouYeCanstant.reportHomeType2);
						} else {
							intent.setClass(getMainActivity(),
									InfoPersonalLoginActivity.class);
						}

						getMainActivity().startActivity(intent);
						break;
					case 3:
						if (userPhone != null) {
							intent.setClass(getMainActivity(), ReportActivity.class);
							intent.putExtra(
									"pageType",
									TypeConvert
											.parseInt(
													SHOUYE_CONTENT.get(2)
															.getContentvalue(),
													0));
							intent.putExtra("item", 3);
							intent.putExtra(
									"title",
									StringConfigDAO.ShouYeCanstant.reportHomeType3);
						} else {
							intent.setClass(getMainActivity(),
									InfoPersonalLoginActivity.class);
						}

						getMainActivity().startActivity(intent);
						break;
					case 4:
						intent.setClass(getMainActivity(), UserListActivity.class);
						getMainActivity().startActivity(intent);
						break;
					case 6:// 调查问卷
						// Same login and personal info checks as the survey section's click
						// handler.
						if (infoPersonal.getTelPhone() == null
								|| "".equalsIgnoreCase(infoPersonal.getTelPhone())) {
							Toast.makeText(getMainActivity(), "请先登录！",
									Toast.LENGTH_SHORT).show();
							Intent intent1 = new Intent(getMainActivity(),
									InfoPersonalLoginActivity.class);
							startActivityForResult(intent1,
									MySurVeyActivityCode);
						} else {
							if (!checkPersonalInfo(MySurVeyActivityCode)) {
								Intent intent1 = new Intent();
								intent1.setClass(getMainActivity(),
										MySurVeyActivity.class);

								if (surveyList != null && surveyList.size() > 0) {
									intent1.putExtra("surveyList",
											(Serializable) surveyList);
									getMainActivity().startActivity(intent1);

								} else {
									Toast.makeText(getMainActivity(), "无调查问卷",
											Toast.LENGTH_SHORT).show();
								}
							}
						}
						break;
					case 7:// 身边城事
						// Rebuilt on each tap from the current unread counts, which are also
						// copied into SBCS_NUM and CSHYB_NUM.
						subGridDataList = new ArrayList<XGridViewBO>();
						subHomePageTitle = "身边城事";
						for (int i = 0; i < cityIconIds.length; i++) {
							XGridViewBO xb = new XGridViewBO();

							xb.setItemName(cityNames[i]);
							xb.setItemTypeID(cityTypeIds[i]);
							xb.setItemDrawable(cityIconIds[i]);
							if (i == 0) {
								xb.setNum((cityNews - NEWS_READ_NUM_1));
								SBCS_NUM = cityNews - NEWS_READ_NUM_1;
							}
							if (i == 1) {
								xb.setNum((cityFeedBackNews - NEWS_READ_NUM_6));
								CSHYB_NUM =  cityFeedBackNews - NEWS_READ_NUM_6;
							}

							subGridDataList.add(xb);
						}
						intent.setClass(getMainActivity(), SubHomeActivity.class);
						getMainActivity().startActivity(intent);
						break;

					case 8:

						intent.setClass(getMainActivity(), PoiGridViewActivity.class);
						getMainActivity().startActivity(intent);
						break;
					case 9:
						intent.setClass(getMainActivity(), WebUrlShowActivity.class);
						intent.putExtra("type", 9);
						getMainActivity().startActivity(intent);
						break;
					case 16:// 便捷出行
						subGridDataList = new ArrayList<XGridViewBO>();
						subHomePageTitle = "便捷出行";
						for (int i = 0; i < nearbyNames.length; i++) {
							XGridViewBO xb = new XGridViewBO();
							xb.setItemName(nearbyNames[i]);
							xb.setItemTypeID(nearbyTypeIds[i]);
							xb.setItemDrawable(nearbyIcons[i]);
							subGridDataList.add(xb);
						}
						intent.setClass(getMainActivity(), SubHomeActivity.class);
						getMainActivity().startActivity(intent);
						break;

					case 17:
					    // 已安装则打开公共自行车应用，否则从assets复制安装包并安装
					   Intent newIntent = new Intent("android.intent.action.MAIN");
					    newIntent.addCategory("android.intent.category.LAUNCHER");  
					    ComponentName cn = new ComponentName("com.thx.ty_publicbike", "com.thx.ty_publicbike.GuideActivity");
					    newIntent.setComponent(cn);   
					    
					    // isIntentAvailable decides by whether any activity resolves for this
					    // explicit component.
					    boolean installed = isIntentAvailable(getActivity(), newIntent);
					    if (installed) {
					      startActivity(newIntent);
					    }
					    else {
						// If the copy fails, nothing is opened and no message is shown. The package is
						// copied into the app's own files, which other apps may read but not replace.
						boolean copy = copyApkFromAssets(getActivity(), "bike.apk", getActivity().getFilesDir() + "/bike.apk");
					      if (copy) {
					        new File(getActivity().getFilesDir(), "bike.apk").setReadable(true, false);
					        Intent intent1 = new Intent(Intent.ACTION_VIEW);
					        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					        intent1.setDataAndType(Uri.parse("file://" + getActivity().getFilesDir() + "/bike.apk"),
					          "application/vnd.android.package-archive");
					        getActivity().startActivity(intent1);

						}
					      
					    } 
					    
					    break;
					    
					// These web entries each open WebUrlShowActivity and pass their own type id as
					// the "type" extra.
					case 19:
						intent.setClass(getMainActivity(), WebUrlShowActivity.class);
						 intent.putExtra("type", 19);
						 getMainActivity().startActivity(intent);
						break;
					    
					case 20:
						intent.setClass(getMainActivity(), WebUrlShowActivity.class);
						 intent.putExtra("type", 20);
						 getMainActivity().startActivity(intent);
						break;
						
					case 21:
						intent.setClass(getMainActivity(), WebUrlShowActivity.class);
						 intent.putExtra("type", 21);
						 getMainActivity().startActivity(intent);
						break;
					case 22:

						intent.setClass(getMainActivity(), ChoosePoiActivity.class);
						getMainActivity().startActivity(intent);
						break;
					case 24:
						intent.setClass(getMainActivity(), WebUrlShowActivity.class);
						intent.putExtra("type", 24);
						getMainActivity().startActivity(intent);
						break;
					case 25:
						intent.setClass(getMainActivity(), WebUrlShowActivity.class);
						intent.putExtra("type", 25);
						getMainActivity().startActivity(intent);
						break;
					case 26:
						intent.setClass(getMainActivity(), WebUrlShowActivity.class);
						 intent.putExtra("type", 26);
						 getMainActivity().startActivity(intent);
						break;
					case 27:
						intent.setClass(getMainActivity(), WebUrlShowActivity.class);
						 intent.putExtra("type", 27);
						 getMainActivity().startActivity(intent);
						break;
					case 28:
						intent.setClass(getMainActivity(), WebUrlShowActivity.class);
						intent.putExtra("type", 28);
						getMainActivity().startActivity(intent);
						break;
					case 29:
						intent.setClass(getMainActivity(), WebUrlShowActivity.class);
						intent.putExtra("type", 29);
						getMainActivity().startActivity(intent);
						break;
					case 30:
						intent.setClass(getMainActivity(), WebUrlShowActivity.class);
						intent.putExtra("type", 30);
						getMainActivity().startActivity(intent);
						break;
					case 31:// 便民服务 
						subGridDataList = new ArrayList<XGridViewBO>();
						subHomePageTitle = "便民服务";
						for (int i = 0; i < serviceIcons.length; i++) {
							XGridViewBO xb = new XGridViewBO();
							xb.setItemName(serviceNames[i]);
							xb.setItemTypeID(serviceTypeIds[i]);
							xb.setItemDrawable(serviceIcons[i]);
							subGridDataList.add(xb);
						}
						intent.setClass(getMainActivity(), SubHomeActivity.class);
						getMainActivity().startActivity(intent);
					    break;
					case 32:
						intent.setClass(getMainActivity(), WebUrlShowActivity.class);
						intent.putExtra("type", 32);
						getMainActivity().startActivity(intent);
						break;
					case 33:
						intent.setClass(getMainActivity(), WebUrlShowActivity.class);
						intent.putExtra("type", 33);
						getMainActivity().startActivity(intent);
						break;
					case 34:
						// Type 34 opens the same user list as type 4.
						intent = new Intent(getMainActivity(), UserListActivity.class);
						getMainActivity().startActivity(intent);
						break;
					case 37:
						// Also stores the current time string as news_read_date_100, which
						// loadReadState reads back on the next resume.
						intent.setClass(getMainActivity(), NewsListActivity.class);
						intent.putExtra("type", 100);
						getMainActivity().startActivity(intent);
						
						SharedPrefTool.setValue(
								"SP_APK", 
								"news_read_date_100", 
								DateUtil.getTimeStringSub());

						break;
					}

				}
			});

		} else {
			// Without a grid view, the report section shows its configured names and hints
			// instead; the other layouts are used unchecked once reportLayout1 exists.
			if (reportLayout1 != null) {

				TextView tempView = (TextView) reportLayout1
						.findViewById(R.id.home_fragment_report_type);
				TextView tempView1 = (TextView) reportLayout1
						.findViewById(R.id.home_fragment_report_hint);

				tempView.setText(StringConfigDAO.ShouYeCanstant.reportHomeType1);
				tempView1
						.setText(StringConfigDAO.ShouYeCanstant.reportHomeHint1);

				tempView = (TextView) reportLayout2
						.findViewById(R.id.home_fragment_report_type2);
				tempView1 = (TextView) reportLayout2
						.findViewById(R.id.home_fragment_report_hint2);

				tempView.setText(StringConfigDAO.ShouYeCanstant.reportHomeType2);
				tempView1
						.setText(StringConfigDAO.ShouYeCanstant.reportHomeHint2);

				tempView = (TextView) reportLayout3
						.findViewById(R.id.home_fragment_report_type3);
				tempView1 = (TextView) reportLayout3
						.findViewById(R.id.home_fragment_report_hint3);

				tempView.setText(StringConfigDAO.ShouYeCanstant.reportHomeType3);
				tempView1
						.setText(StringConfigDAO.ShouYeCanstant.reportHomeHint3);
			}
		}
	}

	/**
	 * Each piece of read state is read in its own try, so one bad stored value leaves the others
	 * intact. Read ids are stored as comma-separated lists that end in a comma.
	 */
	private void loadReadState() {
		try {
			// init_date defaults to the time string one month back; it seeds the per-category read
			// dates below and the news count task.
			GeneralFirstDate = SharedPrefTool.getValue("SP_APK", "init_date", DateUtil.getTimeStrMonthBefore());
			
		} catch (Exception e1) {
			GeneralFirstDate = DateUtil.getTimeStrMonthBefore();
			e1.printStackTrace();
		}
		
		try {
			String news_read = SharedPrefTool.getValue("SP_APK","news_read","");
			// Drops the trailing separator, e.g. "12,15," gives ids 12 and 15; each id is appended
			// to the static list only if not yet present.
			news_read = news_read.substring(0, news_read.length() - 1);
			String[] str = news_read.split(",");
			for (int i = 0; i < str.length; i++) {
				int id = Integer.parseInt(str[i]);
				if (!NewsListActivity.newsReadList.contains(id))
					NewsListActivity.newsReadList.add(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		     
		try {
			
			String news_read1 = SharedPrefTool.getValue("SP_APK","news_read_1","");
			NewsListActivity.newsReadList_1 = share2NewsListOthers(NewsListActivity.newsReadList_1, news_read1);
			// The count is the size of the merged list, so ids already held in memory count as
			// read too.
			NEWS_READ_NUM_1 = NewsListActivity.newsReadList_1.size();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		   
		try {      
			
			String news_read6 = SharedPrefTool.getValue("SP_APK","news_read_6","");
			NewsListActivity.newsReadList_6 = share2NewsListOthers(NewsListActivity.newsReadList_6, news_read6);
			NEWS_READ_NUM_6 = NewsListActivity.newsReadList_6.size();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		                                              
		try {
			
			String news_read100 = SharedPrefTool.getValue("SP_APK","news_read_100","");
			NewsListActivity.newsReadList_100 = share2NewsListOthers(NewsListActivity.newsReadList_100, news_read100);
			NEWS_READ_NUM_100 = NewsListActivity.newsReadList_100.size();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			news_read_date_1 = SharedPrefTool.getValue("SP_APK", "news_read_date_1",
							GeneralFirstDate);
		} catch (Exception e) {
			news_read_date_1 = GeneralFirstDate;
			e.printStackTrace();
		}
		try {
			news_read_date_6 = SharedPrefTool.getValue("SP_APK", "news_read_date_6",
							GeneralFirstDate);
		} catch (Exception e) {
			news_read_date_6 = GeneralFirstDate;
			e.printStackTrace();
		}
		try {
			news_read_date_100 = SharedPrefTool.getValue("SP_APK", "news_read_date_100",
							GeneralFirstDate);
		} catch (Exception e) {
			news_read_date_100 = GeneralFirstDate;
			e.printStackTrace();
		}
	}
	
	/**
	 * Strips the last character, splits on commas and adds each unseen id to the given list, which
	 * is changed in place and returned; e.g. "3,7,3," adds 3 and 7 once. A piece that is not a
	 * number throws NumberFormatException to the caller, and an empty string makes substring
	 * throw; loadReadState catches both.
	 */
	public static List<Integer> share2NewsListOthers(List<Integer> newsReadList, String newsReadStr) {
		String[] str = newsReadStr.substring(0, newsReadStr.length() - 1).split(",");
		for (int i = 0; i < str.length; i++) {
			int id = Integer.parseInt(str[i]);
			if (!newsReadList.contains(id))
				newsReadList.add(id);
		}
		return newsReadList;
	}

	

	/**
	 * Shared handler for the report layouts, the news container and the radar entry. The intent
	 * starts out aimed at ReportActivity for report layouts 1 to 3, and the other cases replace
	 * it.
	 */
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(getMainActivity(), ReportActivity.class);
		switch (view.getId()) {    
		case R.id.home_fragment_report_layout1:
			// pageType comes from the matching SHOUYE_CONTENT entry by position, 0 if its value is
			// not a number.
			String _typeID = SHOUYE_CONTENT.get(0).getContentvalue();
			intent.putExtra("item", 1);
			intent.putExtra("pageType", TypeConvert.parseInt(_typeID, 0));
			intent.putExtra("title", StringConfigDAO.ShouYeCanstant.reportHomeType1);
			startActivity(intent);
			break;
		case R.id.home_fragment_report_layout2:
			intent.putExtra("pageType", TypeConvert.parseInt(SHOUYE_CONTENT.get(1).getContentvalue(), 0));
			intent.putExtra("item", 2);
			intent.putExtra("title", StringConfigDAO.ShouYeCanstant.reportHomeType2);
			startActivity(intent);
			break;
		case R.id.home_fragment_report_layout3:
			intent.putExtra("pageType", TypeConvert.parseInt(SHOUYE_CONTENT.get(2).getContentvalue(), 0));
			intent.putExtra("item", 3);
			intent.putExtra(
					"title",
					StringConfigDAO.ShouYeCanstant.reportHomeType3);
			startActivity(intent);
			break;

		case R.id.home_fragment_report_layout4:
			intent = new Intent(getMainActivity(), UserListActivity.class);
			startActivity(intent);
			break;

		case R.id.home_fragment_list_new:
			// Opens the case list with report_type 0.
			intent = new Intent(getMainActivity(), MyCaseActivity.class);
			intent.putExtra("report_type", 0);

			getMainActivity().startActivity(intent);
			break;

		case R.id.home_fragment_report_layout5: {
			intent = new Intent(getMainActivity(), MapRadarActivity.class);
			getMainActivity().startActivity(intent);
		}

			;
			break;

		}
	}

	public void setListContent() {
		if (newsContainer != null) {			
			// Runs with category 0 and no keyword; the ranking below loads only when reportLayout1
			// exists.
			latestTask = new HomeFragment$DownloadLatestAsyncTask(this,0,null);
			latestTask.execute();
		}

		if (reportLayout1 != null) {
			topTask = new HomeFragment$DownloadTopAsyncTask(this);
			topTask.execute();
		}

	}

	

	/**
	 * Sets baseFontSize from a string resource and returns the same helper so calls can be
	 * chained.
	 */
	public FusionChartsDataHelper setStyle(FusionChartsDataHelper fcdh) {
		fcdh.setChartAttribute("baseFontSize", getResources().getString(
				R.string.chart_fusion_size));
		return fcdh;
	}

	/**
	 * Recreates only the tasks that were cancelled, which cancelTasks does in onStop; a new
	 * instance is needed because an AsyncTask can execute only once. Pending or finished tasks are
	 * left alone.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (newsTask != null && newsTask.isCancelled()) {
			newsTask = new HomeFragmentLoadTask(this);
			newsTask.execute();
		}
		if (newsOtherTask != null && newsOtherTask.isCancelled()) {
			newsOtherTask = new HomeNewsTask(this);
			newsOtherTask.execute();
		}
		if (latestTask != null && latestTask.isCancelled()) {
			latestTask = new HomeFragment$DownloadLatestAsyncTask(this,0,null);
			latestTask.execute();
		}
		if (topTask != null && topTask.isCancelled()) {
			topTask = new HomeFragment$DownloadTopAsyncTask(this);
			topTask.execute();
		}
	}

	@Override
	public void onStop() {
		cancelTasks();
		super.onStop();
	}

	/**
	 * Cancels, with interruption, only the tasks whose status is RUNNING, and that cancelled state
	 * is what onStart checks.
	 */
	private void cancelTasks() {

		if (newsTask != null
				&& newsTask.getStatus() == AsyncTask.Status.RUNNING) {
			newsTask.cancel(true);
			Logger.info(TAG, "downLoadNews取消");
		}

		if (newsOtherTask != null && newsOtherTask.getStatus() == AsyncTask.Status.RUNNING) {
			newsOtherTask.cancel(true);
			Logger.info(TAG, "downLoadNews取消");
		}

		if (latestTask != null
				&& latestTask.getStatus() == AsyncTask.Status.RUNNING) {
			Logger.info(TAG, "downLoadLatest取消");
			latestTask.cancel(true);
		}

		if (topTask != null && topTask.getStatus() == AsyncTask.Status.RUNNING) {
			topTask.cancel(true);
			Logger.info(TAG, "downLoadTop取消");
		}

	}

	/**
	 * cityReceiver is unregistered without a null check, so onCreate must have registered it.
	 */
	@Override
	public void onDestroy() {
		if (newsReceiver != null)
			getActivity().unregisterReceiver(newsReceiver);
		cancelTasks();
		getActivity().unregisterReceiver(cityReceiver);

		super.onDestroy();
	}

	/**
	 * Forwards the pause to each chart that is set; null slots are skipped.
	 */
	@Override
	public void onPause() {
		super.onPause();
		for (int i = 0; i < charts.length; i++) {
			if (charts[i] != null) {
				charts[i].onPause();
			}
		}

	}

	/**
	 * Refreshes infoPersonal, which the survey handlers read, then reloads read state before
	 * rebuilding the grid so that counts include news read on other screens. super.onResume is
	 * called last.
	 */
	@Override
	public void onResume() {
		cityIcon.setBackgroundDrawable(getResources().getDrawable(2130837873));
		for (int i = 0; i < charts.length; i++) {
			if (charts[i] != null) {
				charts[i].onResume();
			}
		}

		infoPersonal = new InfoPersonalDAO().queryCurinfoPersonal();

		loadReadState();
		
		setupGrid();
		
		super.onResume();

	}

	/**
	 * Returns true when age is null, empty or "0". In that case it has already shown a message and
	 * opened the detail screen for result with the caller's request code, so onActivityResult
	 * repeats the check on return.
	 */
	private boolean checkPersonalInfo(int checkPersonalInfoCode) {
		boolean flag = false;
		InfoPersonalBO infoPersonal = new InfoPersonalDAO()
				.queryCurinfoPersonal();
		if (infoPersonal.getAge() == null || "".equals(infoPersonal.getAge())
				|| "0".equals(infoPersonal.getAge())) {
			Toast.makeText(getMainActivity(), "请先完善基本信息！！",
					Toast.LENGTH_SHORT).show();
			Intent intent1 = new Intent(getMainActivity(),
					InfoPersonalDetailActivity.class);
			startActivityForResult(intent1, checkPersonalInfoCode);
			flag = true;
		}
		return flag;
	}

	/**
	 * On RESULT_OK the info check runs again, reopening the detail screen while the info is
	 * incomplete; otherwise the vote or survey screen starts. Unlike the click handlers, the
	 * survey case starts even with no surveys, just without the list extra, and the vote case
	 * sends the first survey's id when there is one. Other result codes do nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (!checkPersonalInfo(requestCode)) {

				switch (requestCode) {
				case VoteActivityCode:
					Intent intent = new Intent(getMainActivity(),
							VoteActivity.class);
					if (surveyList != null && surveyList.size() > 0) {
						intent.putExtra("surveyID", surveyList.get(0)
								.getSurveyID());
					}
					getMainActivity().startActivity(intent);
					break;

				case MySurVeyActivityCode:
					Intent intent1 = new Intent();
					intent1.setClass(getMainActivity(),
							MySurVeyActivity.class);

					if (surveyList != null && surveyList.size() > 0) {
						intent1.putExtra("surveyList",
								(Serializable) surveyList);
					}
					getMainActivity().startActivity(intent1);
					break;

				default:
					break;
				}
			}
		}
	}

	/**
	 * True when at least one activity resolves for the intent.
	 */
	public static boolean isIntentAvailable(Context context, Intent intent) {
    final PackageManager packageManager = context.getPackageManager();
    return packageManager.queryIntentActivities(intent,
      PackageManager.GET_ACTIVITIES).size() > 0;
	}
	/**
	 * Copies an asset to path in 1 KB chunks and returns true only when the whole copy finished
	 * without an IOException. createNewFile does nothing if the file exists, and the stream then
	 * overwrites it. The finally block closes both streams again, and failures there are only
	 * printed.
	 */
	public boolean copyApkFromAssets(Context context, String fileName, String path) {
    boolean copyIsFinish = false;
    InputStream is = null;
    FileOutputStream fos = null;
    try {
      is = context.getAssets().open(fileName);
      File file = new File(path);
      file.createNewFile();
      fos = new FileOutputStream(file);
      byte[] temp = new byte[1024];
      int i = 0;
      while ((i = is.read(temp)) > 0) {
        fos.write(temp, 0, i);
      }
      fos.close();
      is.close();
      copyIsFinish = true;
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (fos != null) fos.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      try {
        if (is != null) is.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return copyIsFinish;
	}

	/**
	 * 在通知栏显示置顶的停水、停电、停气、修路、停暖消息，没有则隐藏通知栏
	 */
	public static void showTopNews(HomeFragment fragment) {
		// Static and given the fragment, so callers in another package can run it against the
		// private topNewsList and topNewsView.
		StringBuilder builder = new StringBuilder();
		for (HomeNewsBO news : fragment.topNewsList) {
			// Only pinned items (getNewsDing() == 1) of categories 2, 3, 4, 5 and 7 are shown.
			// Each becomes an img tag whose src is the icon number as text, followed by a
			// paragraph with the category prefix and title.
			if (news.getNewsDing() == 1 && (news.getCategoryId() == 2 || news.getCategoryId() == 3
					|| news.getCategoryId() == 4 || news.getCategoryId() == 5
					|| news.getCategoryId() == 7)) {
				int iconId = 0;
				String prefix = "";
				switch (news.getCategoryId()) {
				case 2:
					prefix = "停水消息:";
					iconId = 2130837920;
					break;
				case 3:
					prefix = "停电消息:";
					iconId = 2130837917;
					break;
				case 4:
					prefix = "停气消息:";
					iconId = 2130837918;
					break;
				case 5:
					prefix = "修路消息:";
					iconId = 2130838085;
					break;
				case 7:
					prefix = "停暖消息:";
					iconId = 2130837919;
					break;
				default:
					break;
				}
				if (iconId != 0) {
					builder.append("<img src=\"" + iconId + "\" />");
				}
				builder.append("<p>").append(prefix).append(news.getTitle()).append("&nbsp&nbsp</p>");
			}
		}
		// An empty result hides the notice view; otherwise the HTML is rendered, with the
		// fragment's imageGetter resolving the img sources.
		if ("".equals(builder.toString())) {
			fragment.topNewsView.setVisibility(View.GONE);
		} else {
			fragment.topNewsView.setText(Html.fromHtml(builder.toString(), fragment.imageGetter, null));
		}
	}

	/**
	 * 取出返回信息中 errorDesc: 之后到第一个逗号之间的错误码
	 */
	public static int parseErrorCode(String result) {
		// Starts 11 characters after the start of "errorDesc:", its 10 characters plus one more,
		// and ends at the first comma in the whole string; e.g. "errorDesc: 42,x" gives 42. The
		// first comma must follow the code, or substring throws.
		return Integer.parseInt(result.substring(result.indexOf("errorDesc:") + 11, result.indexOf(",")));
	}

	public static String getLogTag() {
		return TAG;
	}

	/**
	 * Returns cityProgress, the advert footer progress bar, not caseProgress.
	 */
	public static ProgressBarWithText getCaseProgress(HomeFragment fragment) {
		return fragment.cityProgress;
	}

	/**
	 * These static accessors let tasks and receivers from the cn.com.pelrara.publicinspect package
	 * read and replace private fields; the setters return the value they store.
	 */
	public static ArrayList<HomeNewsBO> getNewsList(HomeFragment fragment) {
		return fragment.newsList;
	}

	public static ArrayList<HomeNewsBO> setNewsList(HomeFragment fragment, ArrayList<HomeNewsBO> newsList) {
		fragment.newsList = newsList;
		return newsList;
	}

	public static ArrayList<HomeNewsBO> setTopNewsList(HomeFragment fragment, ArrayList<HomeNewsBO> topNewsList) {
		fragment.topNewsList = topNewsList;
		return topNewsList;
	}

	public static TextView getTitleView(HomeFragment fragment) {
		return fragment.titleView;
	}

	public static ArrayList<View> getHeadViews(HomeFragment fragment) {
		return fragment.headViews;
	}

	public static ArrayList<String> getViewTexts(HomeFragment fragment) {
		return fragment.viewTexts;
	}

	public static AdvertControl getAdvert(HomeFragment fragment) {
		return fragment.advert;
	}

	public static HomeFragmentLoadTask getNewsTask(HomeFragment fragment) {
		return fragment.newsTask;
	}

	public static ArrayList<Boolean> getCheckedStates(HomeFragment fragment) {
		return fragment.checkedStates;
	}

	public static ChartsDataAsyncTask getUserTask(HomeFragment fragment) {
		return fragment.userTask;
	}

	public static ChartsDataAsyncTask getRankTask(HomeFragment fragment) {
		return fragment.rankTask;
	}

	public static List<SurveyBO> getSurveyList(HomeFragment fragment) {
		return fragment.surveyList;
	}

	public static List<SurveyBO> setSurveyList(HomeFragment fragment, List<SurveyBO> surveyList) {
		fragment.surveyList = surveyList;
		return surveyList;
	}

	public static TextView getCityNameView(HomeFragment fragment) {
		return fragment.cityNameView;
	}

	/**
	 * Entry points for those helpers to rerun setupGrid and loadReadState; to refresh counts, read
	 * state should be reloaded first, as onResume does.
	 */
	public static void refreshGrid(HomeFragment fragment) {
		fragment.setupGrid();
	}

	public static void refreshReadState(HomeFragment fragment) {
		fragment.loadReadState();
	}
	
}
