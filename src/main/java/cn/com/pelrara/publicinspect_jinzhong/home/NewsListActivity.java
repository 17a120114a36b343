/*
 * Shows one news category as a step-loading list, and lets some categories be narrowed through a
 * popup filter. onCreate reads the "type" extra and turns it into a title and a server type code
 * through applyNewsType. It then builds the filter entries, binds the views and calls loadNews,
 * which titles the screen and starts a NewsListLoadTask with NewsListLoadEvents attached to the
 * step list. Picking a filter entry reapplies the type, clears the list and calls loadNews again,
 * and onDestroy cancels the latest task.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.NewsListLoadEvents;
import cn.com.pelrara.publicinspect.NewsListLoadTask;
import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.PublicInspectApp;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.widget.ProgressBarWithText;
import cn.com.pelrara.publicinspect_jinzhong.widget.StepLoadListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class NewsListActivity extends BaseActivity implements View.OnClickListener {
	private ListView listView;
	private NewsListAdapter adapter;
	/**
	 * Holds the rows received from loading. setNewsList may swap in a new list, and changing the
	 * filter clears this one in place before reloading.
	 */
	private ArrayList<HomeNewsBO> newsList = new ArrayList<HomeNewsBO>();

	// 新闻板块ID
	private String typeCode = "";
	/**
	 * Only onCreate assigns this, from the "type" extra. Picking a type in the filter popup leaves
	 * it unchanged, and NewsRowClickListener reads it to choose which read list to persist.
	 */
	public static int NEWS_TYPE;
	private String typeTitle = "城市新闻";
	private ViewGroup container;// 详情容器
	/**
	 * Holds the task started by the latest loadNews call, so onDestroy can cancel it.
	 */
	private AsyncTask<Void, Void, Hashtable<String, Object>> loadTask;
	private ProgressBarWithText progressBar;
	private TextView hintView;
	private Button backButton;

	/**
	 * These are process-wide sets of read view IDs. The suffixed lists belong to types 1, 6 and
	 * 100, and NewsRowClickListener saves each one under a matching "news_read_*" key.
	 */
	public static List<Integer> newsReadList = new ArrayList<Integer>();
	public static List<Integer> newsReadList_1 = new ArrayList<Integer>();
	public static List<Integer> newsReadList_6 = new ArrayList<Integer>();
	public static List<Integer> newsReadList_100 = new ArrayList<Integer>();

	private TextView titleView;
	Button typeFilterButton;
	private final String cityNewsTitle = "城市新闻";// 1
	private final String lifeTipTitle = "生活提示";// 2,3,4,5,7
	private final String cityEchoTitle = "城事回音壁";// 6
	private final String campaignTitle = "晋中城市管理全面提升行动专题";// 8


	/**
	 * Entries for the filter popup, filled once in onCreate; a row's position in the popup is its
	 * index here.
	 */
	List<Map<String, Object>> typeItems = new ArrayList<Map<String, Object>>();

	PopupWindow typePopup;
	private int screenWidth;
	/**
	 * These are the keys of each typeItems map. NewsTypeItemClickListener reads "TYPE_ID" by its literal
	 * name, so it must match typeIdKey.
	 */
	private final String typeNameKey = "TYPE_NAME", typeIdKey = "TYPE_ID";
	private StepLoadListView stepListView;
	private String logTag4 = "[NewsListActivity]";

	// 供列表加载辅助类访问的方法
	public static NewsListAdapter setAdapter(NewsListActivity activity, NewsListAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	/**
	 * Returns the live list rather than a copy, so clearing the result empties the activity's own
	 * data.
	 */
	public static ArrayList<HomeNewsBO> getNewsList(NewsListActivity activity) {
		return activity.newsList;
	}

	public static ArrayList<HomeNewsBO> setNewsList(NewsListActivity activity, ArrayList<HomeNewsBO> list) {
		activity.newsList = list;
		return list;
	}

	/**
	 * Gives package classes such as NewsTypeItemClickListener access to the private applyNewsType;
	 * it updates the title and type code but does not reload.
	 */
	static void changeNewsType(NewsListActivity activity, int type) {
		activity.applyNewsType(type);
	}

	public static NewsListAdapter getAdapter(NewsListActivity activity) {
		return activity.adapter;
	}

	public static String getLogTag(NewsListActivity activity) {
		return activity.logTag4;
	}

	public static String getTypeCode(NewsListActivity activity) {
		return activity.typeCode;
	}

	public static ProgressBarWithText getProgressBar(NewsListActivity activity) {
		return activity.progressBar;
	}

	public static ViewGroup getContainer(NewsListActivity activity) {
		return activity.container;
	}

	public static TextView getHintView(NewsListActivity activity) {
		return activity.hintView;
	}

	public static StepLoadListView getStepListView(NewsListActivity activity) {
		return activity.stepListView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newslist);

		// Defaults to 1 (city news) when the launching Intent carries no "type" extra.
		NEWS_TYPE = getIntent().getIntExtra("type", 1);
		applyNewsType(NEWS_TYPE);

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// 添加类型项
		String[] typeNames = new String[] { "先知先觉", "停水消息", "停电消息", "修路消息", "停气消息", "停暖消息" };
		// Paired with typeNames by index, so the two arrays must keep the same length and order;
		// the first entry, 100, maps to the combined code "2,3,4,5,7".
		int[] intTypeIDs = new int[] { 100, 2, 3, 5, 4, 7 };

		for (int i = 0; i < typeNames.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put(typeNameKey, typeNames[i]);
			item.put(typeIdKey, intTypeIDs[i]);
			typeItems.add(item);
		}

		backButton = (Button) findViewById(R.id.btn_back);
		listView = (ListView) findViewById(R.id.listview_news);
		progressBar = (ProgressBarWithText) findViewById(R.id.progress_view);
		container = (ViewGroup) findViewById(R.id.panel_container);
		hintView = (TextView) findViewById(R.id.text_hint);
		stepListView = (StepLoadListView) findViewById(R.id.step_listview);
		stepListView.getListView().setDivider(
				getResources().getDrawable(R.drawable.line));
		stepListView.getListView().setDividerHeight(
				PublicInspectApp.dip2px(2));

		titleView = (TextView) findViewById(R.id.textView1);
		// 右侧类型过滤按钮
		typeFilterButton = (Button) findViewById(R.id.btn_filter);
		// The filter is hidden for the single-code categories 1, 6 and 8 and shown for life-tip
		// codes, including the combined type 100; an unknown type leaves typeCode as "", which
		// also shows the button.
		if (typeCode == null || "1".equals(typeCode) || "6".equals(typeCode)
				|| "8".equals(typeCode)) {
			typeFilterButton.setVisibility(View.GONE);
		} else {
			typeFilterButton.setVisibility(View.VISIBLE);
		}
		typeFilterButton.setOnClickListener(new NewsTypeFilterClickListener(this));

		// 加载数据
		loadNews();

		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new NewsListBackClickListener(this));
	}

	/**
	 * Maps a type number to the screen title and the code sent to the server; each of 2 to 5 and 7
	 * selects one life-tip code, 100 selects all of them, and any other value leaves both fields
	 * as they were.
	 */
	private void applyNewsType(int type) {
		switch (type) {
		case 1:
			typeTitle = "城市新闻";
			typeCode = "1";
			break;
		case 2:
			typeTitle = "生活提示";
			typeCode = "2";
			break;
		case 3:
			typeTitle = "生活提示";
			typeCode = "3";
			break;
		case 4:
			typeTitle = "生活提示";
			typeCode = "4";
			break;
		case 5:
			typeTitle = "生活提示";
			typeCode = "5";
			break;
		case 6:
			typeTitle = "城事回音壁";
			typeCode = "6";
			break;
		case 7:
			typeTitle = "生活提示";
			typeCode = "7";
			break;
		case 100:
			typeTitle = "生活提示";
			typeCode = "2,3,4,5,7";
			break;
		case 8:
			typeTitle = "晋中城市管理全面提升行动专题";
			typeCode = "8";
			break;
		default:

			break;
		}

	}

	/**
	 * Cancelling with interruption asks a load still running after the screen closes to stop, and
	 * the reference is dropped.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Must run after onCreate has bound titleView and stepListView; each call installs fresh
	 * step-load events and starts a new task, passing this activity to both.
	 */
	final void loadNews() {

		if (SysConfig.getNowcityName() != null) {
			"".equalsIgnoreCase(SysConfig.getNowcityName());
		}

		titleView.setText(typeTitle);

		titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);// 跑马灯效果必须设置titleView属性
		titleView.setSingleLine(true);
		titleView.setSelected(true);
		titleView.setFocusable(true);
		titleView.setFocusableInTouchMode(true);

		stepListView.setStepLoadEvents(new NewsListLoadEvents(this));
		loadTask = new NewsListLoadTask(this);
		loadTask.execute();
	}

	/**
	 * Finds the item whose view ID equals the tapped view's Integer tag and passes it as the
	 * "newsid" extra; with duplicate IDs the last match wins, and with no match the detail screen
	 * opens without the extra.
	 */
	@Override
	public void onClick(View view) {
		int id = (Integer) view.getTag();
		Intent intent = new Intent(this, NewsDetailActivity.class);
		for (int i = 0; i < newsList.size(); i++) {
			if (newsList.get(i).getViewsId() == id)
				intent.putExtra("newsid", newsList.get(i));

		}

		startActivity(intent);
	};

	/**
	 * Builds a new popup on each call from typeItems, showing only the TYPE_NAME text in each row.
	 * With a 1080-pixel screen the popup is 1080 / 4 + 15 = 285 pixels wide and opens under the
	 * tapped view, shifted 285 pixels right and 15 down.
	 */
	public void rightTVClick(View sender) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.linearlayout, null);

		ListView typelist = (ListView) view.findViewById(R.id.linearlayout);

		SimpleAdapter simpleAdapter = new SimpleAdapter(this, typeItems,
				R.layout.routetype2, new String[] { typeNameKey },
				new int[] { R.id.route_type });
		/** 为ListView绑定适配器 **/
		typelist.setAdapter(simpleAdapter);
		// 选择item的监听事件
		typelist.setOnItemClickListener(new NewsTypeItemClickListener(this));

		// 显示popupwindow
		typePopup = new PopupWindow(view, screenWidth / 4 + 15,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		typePopup.setBackgroundDrawable(new BitmapDrawable());
		typePopup.setOutsideTouchable(true);
		typePopup.setFocusable(true);
		if (typePopup.isShowing())
		{
			typePopup.dismiss();
		} else {
			typePopup.showAsDropDown(sender, screenWidth / 4 + 15, 15);
		}
	}

}
