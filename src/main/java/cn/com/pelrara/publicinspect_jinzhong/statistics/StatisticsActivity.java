/*
 * Shows report statistics as four column charts and four matching pie charts in two horizontal
 * pagers, with one page per report type. onCreate builds the chart views and the month list. Each
 * onResume, and each month picked from the header popup, starts four StatisticsChartsDataAsyncTask
 * runs, one for each type index from 0 to 3. The static showColumnChart and showPieChart fill the
 * chart at that index (column) or at pieOffset plus index (pie), then post a ChartRenderTask to
 * the handler. Both show methods read the selected range from startMonth and endMonth, and static
 * getters expose private fields to code outside the class.
 */
package cn.com.pelrara.publicinspect_jinzhong.statistics;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.ChartRenderTask;
import cn.com.pelrara.publicinspect.StatisticsChartsDataAsyncTask;
import cn.com.pelrara.publicinspect.StatisticsPageChangeListener;
import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.PublicInspectApp;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.StringConfigDAO;
import cn.com.pelrara.publicinspect_jinzhong.home.PublicChartBO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.widget.FusionCharts.FusionCharts;
import cn.com.pelrara.publicinspect_jinzhong.widget.FusionCharts.FusionChartsDataHelper;
import cn.com.pelrara.publicinspect_jinzhong.widget.FusionCharts.MSColumn3DDataHelper;
import cn.com.pelrara.publicinspect_jinzhong.widget.FusionCharts.Pie3DDataHelper;
import cn.com.pelrara.publicinspect_jinzhong.widget.HintImage;
import cn.com.pelrara.publicinspect_jinzhong.widget.HorizontalPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jsoup.internal.StringUtil;

public class StatisticsActivity extends BaseActivity implements View.OnClickListener {
	private String logTag7 = "[StatisticsActivity]";
	// 柱状图(前pieOffset个)和饼状图(其后)控件
	private FusionCharts charts[] = new FusionCharts[33];
	// 柱状Chart上面的文本信息
	private String[] typeLabels = new String[] { "年度总数"
			, "" + StringConfigDAO.ShouYeCanstant.reportType1
			, "" + StringConfigDAO.ShouYeCanstant.reportType2
			, "" + StringConfigDAO.ShouYeCanstant.reportType3 };// 头部输入类型(默认+3个)
	// 柱状图文本（默认+3个）数据类型名称。
	private String[] dataSetNames = new String[] { "上报数"
			, StringConfigDAO.ShouYeCanstant.reportType1
			, StringConfigDAO.ShouYeCanstant.reportType2
			, StringConfigDAO.ShouYeCanstant.reportType3 };
	// 柱状图文本（默认+3个）数据名称。
	private String[] replyLabels = new String[] { "回复数", "回复", "回复", "回复" };
	/**
	 * Shared map handed out through getParamMap; no code in this class reads or writes its
	 * entries.
	 */
	private Map<String, Object> paramMap = new HashMap<String, Object>();
	/**
	 * Four slots, one per type index, handed out through getSelectedTitles.
	 */
	private String[] selectedTitles = new String[4];
	/**
	 * The pie chart for type j is stored at charts[j + pieOffset], so with four types the column
	 * charts use slots 0 to 3 and the pie charts use slots 4 to 7.
	 */
	private int pieOffset = 4;
	private HorizontalPager columnPager;// 柱状图pager
	private HorizontalPager piePager;// 饼状图pager
	private TextView titleText;
	/**
	 * Created on the thread that builds the activity; every chart render task is posted to it.
	 */
	private Handler handler = new Handler();
	/**
	 * Refers only to the most recently started load task.
	 */
	private AsyncTask loadTask;

	/**
	 * The months shown, both 1-based. The whole year (popup position 0) is January to the current
	 * month.
	 */
	int startMonth = 1;
	int endMonth = 0;

	PopupWindow popupWindow;
	private ListView popupList;
	private SimpleAdapter popupAdapter;
	/**
	 * Full display width in pixels, read in initPopwindow; the popup is a quarter of this width
	 * plus 15.
	 */
	private int popupWidth;
	/**
	 * Popup entries keyed by "title". Index 0 is the whole year and index i (i ≥ 1) is month i,
	 * which lets the click handler use the list position directly as the month.
	 */
	List<Map<String, String>> monthItems = new ArrayList<Map<String, String>>();
	RelativeLayout headerLayout;
	Button rightButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statistics);// 切换Activity显示的View
		Date date = new Date();
		// Date.getMonth is 0-based, so 1 is added; in May, for example, 4 + 1 gives 5.
		endMonth = date.getMonth()+1;
		// initViews has to run after setContentView so that findViewById can resolve the layout's
		// views.
		initViews();
		initPopwindow();
	}

	/**
	 * 对组件对象进行初始化处理。
	 */
	@SuppressWarnings("deprecation")
	private void initViews() {
		headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
		columnPager = (HorizontalPager) findViewById(R.id.column_pager);
		piePager = (HorizontalPager) findViewById(R.id.pie3d_pager);
		titleText = (TextView) findViewById(R.id.statistics_title_text);
		rightButton = (Button) findViewById(R.id.right_button);
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rightTVClick(v);
			}
		});
		// typeLabels[0] is the title, and the month popup rewrites it when a month is chosen.
		titleText.setText(typeLabels[0]);
		HintImage hintImage = (HintImage) findViewById(R.id.pageIndex_hint_image);// 手势提示图
		// All four flags are true, so every type gets a column page and a pie page, and type_index
		// ends at 4.
		boolean[] display = new boolean[] { true, true, true, true };// 是否显示各数据类型
		Button btnBack = (Button) findViewById(R.id.enterprise_back_btn);// 返回按钮事件响应。
		btnBack.setOnClickListener(new View.OnClickListener() {// 返回按钮事件绑定
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		// 柱状图的滑动监听
		columnPager.setOnPageChangeListener(new StatisticsPageChangeListener(StatisticsActivity.this, hintImage));
		piePager.setScrollState(false);// 饼状图禁止滚动
		int type_index = 0;// 需要显示的type个数
		// 定义一个饼状图和柱状图的layout 对象。
		ViewGroup layout = null;
		ViewGroup pielayout = null;
		for (int j = 0, k = this.pieOffset; j < k; j++) {
			if (display[j]) {// 动态显示隐藏数据类型
				layout = (ViewGroup) LayoutInflater.from(StatisticsActivity.this)
						.inflate(R.layout.vertical_pager_item, null);
				charts[j] = (FusionCharts) layout.getChildAt(0);
				columnPager.addPageView(
						layout,
						new LinearLayout.LayoutParams(PublicInspectApp
								.getScreenWidth(),
								(PublicInspectApp.getScreenHeight() / 3)));
				type_index++;
				// Width is the screen width less 30 px, converted to dip; height is a third of the
				// screen height less 15.
				charts[j].setSize(
						PublicInspectApp.px2dip(PublicInspectApp.getScreenWidth() - 30),
						(PublicInspectApp.getScreenHeight() / 3) - 15);
				pielayout = (ViewGroup) LayoutInflater.from(
						StatisticsActivity.this).inflate(R.layout.chart_item,
						null);
				// The pie chart for type j goes into the slot pieOffset places after its column
				// chart.
				charts[j + pieOffset] = (FusionCharts) pielayout.getChildAt(0);
				piePager.addPageView(
						pielayout,
						new LinearLayout.LayoutParams(PublicInspectApp
								.getScreenWidth(),
								(PublicInspectApp.getScreenHeight() / 3)));// 饼状图的显示，（动态）
				charts[j + pieOffset]
						.setBackgroundColor(getResources().getColor(R.color.statisticsBtn_repeat));
				charts[j + pieOffset].setSize(
						PublicInspectApp.px2dip(PublicInspectApp.getScreenWidth() - 30),
						(PublicInspectApp.getScreenHeight() / 3) - 15);
			}
		}
		hintImage.setSize(type_index);// 取得实际显示的种类个数，用于手势图显示绘制条数
		hintImage.setSelection(0);// 选择Index 为0
	}

	/**
	 * Returns 0 as the uptime for postAtTime; because that time has already passed, the render
	 * task runs as soon as the handler's queue reaches it.
	 */
	private synchronized long getPostTime() {
		return 0;
	}

	/**
	 * 启动四个数据类型的图表异步加载任务。
	 */
	final void refreshData() {// 数据加载函数（不是初始化数据）
		// Four tasks start one after another, each receiving a single type index that matches its
		// chart slots.
		loadTask = new StatisticsChartsDataAsyncTask(this)
				.execute(new Integer[] { Integer.valueOf(0) });
		loadTask = new StatisticsChartsDataAsyncTask(this)
				.execute(new Integer[] { Integer.valueOf(1) });
		loadTask = new StatisticsChartsDataAsyncTask(this)
				.execute(new Integer[] { Integer.valueOf(2) });
		loadTask = new StatisticsChartsDataAsyncTask(this)
				.execute(new Integer[] { Integer.valueOf(3) });
	}

	public FusionChartsDataHelper setStyle(FusionChartsDataHelper dataHelper) {
		// Sets the base font size from a string resource and returns the same helper, so callers
		// can pass the result on.
		dataHelper.setChartAttribute("baseFontSize", getResources().getString(
				R.string.simplenews_lblFontSize));
		return dataHelper;
	}

	@Override
	public void onResume() { // activity由底层切换到前台时函数
		// Every non-null chart is resumed before the data reload, and the reload runs on each
		// return to the foreground, not only the first.
		for (int i = 0, k = charts.length; i < k; i++) {
			if (charts[i] != null) {
				charts[i].onResume();
			}
		}
		refreshData();// 页面刷新开启图表刷新任务
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

	}

	/*
	 * 右边button事件
	 */

	public void rightTVClick(View view) {
		// 填充气泡布局
		View contentView = LayoutInflater.from(this).inflate(R.layout.spinner_monthlist, null);
		// 创建气泡窗口
		popupWindow = new PopupWindow(contentView, popupWidth / 4 + 15,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);

		popupList = (ListView) contentView.findViewById(R.id.spinner_list);
		// The list takes the header background so that the popup matches the header.
		popupList.setBackground(headerLayout.getBackground());
		popupAdapter = new SimpleAdapter(this, monthItems,
				R.layout.simple_spinner_item, new String[] { "title" },
				new int[] { R.id.text });
		popupList.setAdapter(popupAdapter);
		popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 selects the year up to the current month (startMonth 1). Any other position
				// selects that single month, e.g. "5月" gives startMonth 5 and endMonth 5.
				getTypeLabels(StatisticsActivity.this)[0] = position == 0 ? "年度总数" : monthItems.get(
						position).get("title")+"总数";
				getTitleText(StatisticsActivity.this).setText(	getTypeLabels(StatisticsActivity.this)[0]);
				startMonth = position == 0 ? 1 : position; // 当前月，保存
				endMonth = position == 0 ? new Date().getMonth() + 1 : position;
				if (popupWindow.isShowing()) {
					popupWindow.dismiss(); // 关闭
				}

				// Reloads all four types with the new range after the popup has been dismissed.
				refreshData();
			}
		});

		// A background drawable set together with outside-touchable lets a touch outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true); // 点击外边收起。
		popupWindow.setFocusable(true);
		if (popupWindow.isShowing()) {
			popupWindow.dismiss(); // 关闭
		} else {
			// A new window is built on each click. The horizontal offset equals the popup width, a
			// quarter of the screen plus 15, e.g. 285 px on a 1080 px wide screen.
			popupWindow.showAsDropDown(view, popupWidth / 4 + 15, 15);
		}
	}

	/**
	 * 初始化popup选择框的月份列表。
	 */
	public void initPopwindow() {
		// 屏幕宽度
		popupWidth = getWindowManager().getDefaultDisplay().getWidth();
		Date date = new Date();
		Logger.debug(logTag7, "当前月份：" + date.getMonth());
		// Entries run from 0 up to the 1-based current month; in May getMonth is 4, which gives
		// six entries: 全年 and 1月 through 5月.
		for (int i = 0; i <= date.getMonth() + 1; i++) {
			Map<String, String> item = new HashMap<String, String>();
			if (i == 0) {
				item.put("title", "全年");
			} else {
				item.put("title", i + "月");
			}
			monthItems.add(item);
		}
	}

	// 解析饼状图数据并显示
	public static void showPieChart(StatisticsActivity k, int index,
			String errorDesc) {
		// A null description leaves the pie chart untouched.
		if (errorDesc == null) {
			return;
		}
		HashMap<String, Map<String, Object>> pieDataCatMap = new HashMap<String, Map<String, Object>>();
		Logger.debug(k.logTag7, "errorDesc:" + errorDesc);

		// The text after the first slash is read as categories#groups, with comma-separated
		// categories and groups paired by position. Each group is split on semicolons: the first
		// part holds colon-separated labels and the third holds colon-separated values, while the
		// second part is not read. For example, "x/4#1:2;n;7:3" maps category "4" to {1=7, 2=3}.
		errorDesc = errorDesc.substring(errorDesc.indexOf("/") + 1);
		String[] contents = errorDesc.split("#");
		if (contents != null && contents.length > 1) {
			// cats needs at least as many entries as dataArray, because cats[j] is read for each
			// group.
			String[] dataArray = contents[1].split(",");
			String[] cats = contents[0].split(",");
			if (dataArray == null) { // 只有一组数据
				dataArray = new String[] { contents[1] };
			}

			for (int j = 0; j < dataArray.length; j++) {
				HashMap<String, Object> catMap = new HashMap<String, Object>();
				String[] data = dataArray[j].split(";");
				String[] labels = null;
				if (data.length > 2) {
					labels = data[0].split(":");
				}
				String[] values = data.length > 2 ? data[2].split(":") : new String[0];
				// A group with two or fewer parts keeps its whole first part as one label, with
				// the value 0.
				if (labels == null) {
					labels = new String[] { data[0] };
					values = new String[0];
				}

				for (int h = 0, n = 0, m = labels.length; h < m; h++, n++) {
					// Labels beyond the last value get Integer 0 rather than a String.
					catMap.put(labels[h], n < values.length ? values[n] : 0);
				}
				pieDataCatMap.put(cats[j], (Map<String, Object>) catMap);
			}

		}
		Pie3DDataHelper dataHelper2 = new Pie3DDataHelper();
		Map<String, Object> pieDataMap = new HashMap<String, Object>();
		// The category looked up is startMonth - 1 for a single month, "4" when May is selected, and
		// "-1" for a range of months, the whole year. If no category matches, an empty pie is still
		// styled and rendered.
		if (pieDataCatMap.containsKey("" + (k.startMonth == k.endMonth ? k.startMonth - 1 : -1))) {
			pieDataMap.putAll(pieDataCatMap.get("" + (k.startMonth == k.endMonth ? k.startMonth - 1 : -1)));

			Iterator it = pieDataMap.entrySet().iterator();

			while (it.hasNext()) {
				Map.Entry s = (Map.Entry) it.next();
				String name = (String) s.getKey();
				// Keys 1 to 3 become the configured report type names, other numeric keys become
				// 其他, and non-numeric keys are kept as they are. Each slice is labelled
				// name:value, so key "1" with value "7" becomes reportType1's name followed by
				// ":7".
				if("1".equals(s.getKey())){
					name = StringConfigDAO.ShouYeCanstant.reportType1;
				}else if("2".equals(s.getKey())){
					name = StringConfigDAO.ShouYeCanstant.reportType2;
				}else if("3".equals(s.getKey())){
					name = StringConfigDAO.ShouYeCanstant.reportType3;
				}else if(StringUtil.isNumeric((String) s.getKey())){
					name = "其他";
				}
				// 缺省值为Integer 0，不能直接强转为String
				dataHelper2.addSet(name + ":" + String.valueOf(s.getValue()),
						String.valueOf(s.getValue()));
			}
		}
		// This type's pie goes into slot pieOffset + index, and its render task is posted to run
		// right away.
		k.setStyle(dataHelper2);
		k.charts[k.pieOffset + index].setData(dataHelper2);
		k.charts[k.pieOffset + index].setType("Pie3D");
		k.handler.postAtTime(new ChartRenderTask(k, k.charts[k.pieOffset + index]),
				k.getPostTime());
		k.charts[k.pieOffset + index].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}

		});

	}

	// 补全缺失月份的数据并显示柱状图
	public static void showColumnChart(StatisticsActivity k, int index,
			List items) {
		Date date = new Date();
		int maxMonth = k.endMonth > k.startMonth ? k.endMonth : date.getMonth();
		List newList = new ArrayList();
		// Builds one entry per month from startMonth to endMonth, using the matching item or else
		// a PublicChartBO made from the month, two zeros and the index. A range of 1 to 3 with
		// items for months 1 and 3 yields month 1, a zero entry for month 2, then month 3. If
		// startMonth exceeds endMonth, the list is empty.
		for (int i = 0; i <= k.endMonth - k.startMonth; i++) {
			PublicChartBO bo = new PublicChartBO(k.startMonth + i, 0, 0, index);
			boolean isExist = false;
			for (Object obj : items) {
				PublicChartBO bo2 = (PublicChartBO) obj;
				if (bo2.getMonth() == k.startMonth + i) {
					newList.add(i, bo2);
					isExist = true;
					break;
				}
			}
			if (!isExist) {
				newList.add(i, bo);
			}
		}
		// The caller's list is replaced in place, so afterwards it holds exactly the filled range.
		items.clear();
		items.addAll(newList);

		MSColumn3DDataHelper dataHelper = new MSColumn3DDataHelper();
		List[] dataList = new List[2];
		for (int i = 0; i < dataList.length; i++) {
			dataList[i] = new ArrayList(items.size());
		}

		for (Object obj : items) {
			PublicChartBO bo = (PublicChartBO) obj;
			// Each month adds one category and one value to each series, which keeps the
			// categories and both series the same length.
			dataHelper.addCategory(bo.getMonth() + "月");
			dataList[0].add(String.valueOf(bo.getNum()));
			dataList[1].add(String.valueOf(bo.getReplyNum()));
		}

		// 上报数据
		dataHelper.addDataSet(k.dataSetNames[index], dataList[0]);
		// 回复数
		dataHelper.addDataSet(k.replyLabels[index], dataList[1]);

		// The column chart for a type index goes into slot index, below pieOffset.
		k.setStyle(dataHelper);
		k.charts[index].setData(dataHelper);
		k.charts[index].setType("MSColumn2D");
		k.handler.postAtTime(new ChartRenderTask(k, k.charts[index]),
				k.getPostTime());
	}

	/**
	 * These static getters return the live fields, so writes through them change the activity's
	 * own state; the popup, for example, sets getTypeLabels(...)[0].
	 */
	public static String[] getTypeLabels(StatisticsActivity k) {
		return k.typeLabels;
	}

	public static TextView getTitleText(StatisticsActivity k) {
		return k.titleText;
	}

	public static HorizontalPager getPiePager(StatisticsActivity k) {
		return k.piePager;
	}

	public static Map getParamMap(StatisticsActivity k) {
		return k.paramMap;
	}

	public static String[] getSelectedTitles(StatisticsActivity k) {
		return k.selectedTitles;
	}

	public static FusionCharts[] getCharts(StatisticsActivity k) {
		return k.charts;
	}

	public static int getPieOffset(StatisticsActivity k) {
		return k.pieOffset;
	}
}
