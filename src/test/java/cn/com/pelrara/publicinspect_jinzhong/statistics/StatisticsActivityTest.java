/*
 * Robolectric tests for the statistics screen. setUp seeds the stub server with one report of each
 * type 1 to 3, all stamped with the current time. open() reaches the screen through the discover
 * tab, and pickMonth() chooses a period. The charts' content descriptions are then compared with
 * counts that count() recomputes from the server's own records. count() filters on the shared
 * period field, so a test that switches to the whole year must shorten period before counting.
 */
package cn.com.pelrara.publicinspect_jinzhong.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.StringConfigDAO;
import cn.com.pelrara.publicinspect_jinzhong.home.PublicChartBO;
import cn.com.pelrara.publicinspect_jinzhong.widget.FusionCharts.FusionCharts;
import cn.com.pelrara.publicinspect_jinzhong.widget.HorizontalPager;
import stubserver.StubServer;
import testsupport.AppStart;

/** The statistics screen, opened from the discover tab's 统计分析 entry. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {
	/**
	 * Set in setUp, read by count(), and stopped through AppStart in tearDown.
	 */
	private StubServer server;
	/**
	 * Calendar.MONTH is zero-based, so adding 1 gives 1 to 12. pickMonth also uses this value as
	 * the list position: position 0 is 全年 (chartDataRules picks 0 and sees 年度总数), and position n
	 * is month n.
	 */
	private final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
	/** The reports counted: this month's, or with its first four characters the year's. */
	private String period = new SimpleDateFormat("yyyy-MM").format(new Date());

	@Before
	public void setUp() {
		server = AppStart.startServer();
		// Every seeded report carries the current time, so it falls inside both this month's
		// period and this year's period.
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		for (int type = 1; type <= 3; type++) {
			Map<String, String> r = new HashMap<String, String>();
			// The IDs get the type as a suffix, so the three records differ, for example 901, 902
			// and 903.
			r.put("reportID", "90" + type);
			r.put("uniqueID", "990000000000" + type);
			r.put("typeID", "" + type);
			// Type 2 is the only seeded report with state "3", which the tests count as replied
			// (回复) and 已处理. The other two get "1", counted as 未处理.
			r.put("stateID", type == 2 ? "3" : "1");
			r.put("cellPhone", "13800000009");
			r.put("reportTime", now);
			server.add("reports", r);
		}
	}

	@After
	public void tearDown() {
		AppStart.stopServer();
	}

	/**
	 * Depth-first search that returns the first TextView whose whole text equals the given text.
	 * It returns null when no view matches, including for a leaf that is not a TextView.
	 */
	private static View withText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = withText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private StatisticsActivity open() {
		// Clicks the second tab (index 1) and advances 1000 ms so its fragment is in frameFull
		// before the 统计分析 entry is searched for.
		MainActivity main = AppStart.startToMain();
		((ViewGroup) main.findViewById(R.id.tabBar)).getChildAt(1).performClick();
		AppStart.advance(1000);
		View entry = withText(main.findViewById(R.id.frameFull), "统计分析");
		assertNotNull(entry);
		entry.performClick();
		StatisticsActivity a = AppStart.follow(StatisticsActivity.class);
		assertNotNull(a);
		return a;
	}

	/**
	 * Charts are checked only through their content description. A chart not yet drawn gives null
	 * rather than throwing, so idleUntil conditions can poll before data arrives.
	 */
	private static String desc(FusionCharts chart) {
		return chart.getContentDescription() == null ? null : chart.getContentDescription().toString();
	}

	/** Reports of the period on the server, by type (0 = all) and state (null = any). */
	private int count(int type, String state) {
		int n = 0;
		for (Map<String, String> r : server.records("reports")) {
			// reportTime is "yyyy-MM-dd HH:mm:ss", so a prefix match works for both periods: a
			// "yyyy-MM" period keeps only this month, and the 4-character year keeps the whole
			// year. type 0 and a null state match any record.
			if (r.get("reportTime").startsWith(period) && (type == 0 || ("" + type).equals(r.get("typeID")))
					&& (state == null || state.equals(r.get("stateID")))) {
				n++;
			}
		}
		return n;
	}

	private void pickMonth(final StatisticsActivity a, int position) {
		// The right button opens the popup. The row is then clicked on the list inside the
		// activity's popupWindow, which the test reads directly.
		a.findViewById(R.id.right_button).performClick();
		ListView list = (ListView) a.popupWindow.getContentView().findViewById(R.id.spinner_list);
		list.performItemClick(null, position, position);
	}

	private static void swipeLeft(View v) {
		// A leftward drag at y 50, going from x 400 through 250 to 50 within 100 ms. The tests
		// expect the pager to treat it as a move to the next page.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 50, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 250, 50, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 50, 0));
	}

	/** The month's charts show the stored reports' counts; paging moves both pagers, the title and the hint. */
	@Test
	public void monthChartsEqualStoredCountsAndPage() {
		final StatisticsActivity a = open();
		final FusionCharts[] charts = StatisticsActivity.getCharts(a);
		pickMonth(a, month);
		assertEquals(month + "月总数", ((TextView) a.findViewById(R.id.statistics_title_text)).getText());
		// With month 5, 3 reports and 1 reply this expects "上报数 5月:3;回复数 5月:1". Chart 0 holds
		// totals and chart 3 holds type 3.
		final String bars = "上报数 " + month + "月:" + count(0, null) + ";回复数 " + month + "月:" + count(0, "3");
		final String type3 = StringConfigDAO.ShouYeCanstant.reportType3 + " " + month + "月:" + count(3, null)
				+ ";回复 " + month + "月:" + count(3, "3");
		// Data arrives asynchronously, so the test waits for both charts. The remaining charts are
		// then read once, without waiting.
		assertTrue(AppStart.idleUntil(() -> bars.equals(desc(charts[0])) && type3.equals(desc(charts[3])), 8000));
		String pie = desc(charts[4]);
		for (int type = 1; type <= 3; type++) {
			String name = type == 1 ? StringConfigDAO.ShouYeCanstant.reportType1
					: type == 2 ? StringConfigDAO.ShouYeCanstant.reportType2 : StringConfigDAO.ShouYeCanstant.reportType3;
			assertTrue(pie, pie.contains(name + ":" + count(type, null)));
			// The per-type column charts 1 to 3 are checked only on their trailing reply count for
			// the month.
			assertTrue(desc(charts[type]), desc(charts[type]).endsWith(month + "月:" + count(type, "3")));
		}
		// Chart 6 splits type 2 by state: replied reports as 已处理 and state "1" as 未处理.
		assertTrue(desc(charts[6]), desc(charts[6]).contains("已处理:" + count(2, "3"))
				&& desc(charts[6]).contains("未处理:" + count(2, "1")));

		HorizontalPager columns = (HorizontalPager) a.findViewById(R.id.column_pager);
		HorizontalPager pies = (HorizontalPager) a.findViewById(R.id.pie3d_pager);
		// One swipe is expected to move both pagers to their second child, hide the first column
		// child, set the hint to page 2 of 4 and switch the title to the second type label.
		swipeLeft(columns);
		assertEquals(View.VISIBLE, columns.getChildAt(1).getVisibility());
		assertEquals(View.GONE, columns.getChildAt(0).getVisibility());
		assertEquals(View.VISIBLE, pies.getChildAt(1).getVisibility());
		assertEquals("第2页，共4页", a.findViewById(R.id.pageIndex_hint_image).getContentDescription());
		assertEquals(StatisticsActivity.getTypeLabels(a)[1],
				((TextView) a.findViewById(R.id.statistics_title_text)).getText().toString());
	}

	/** With no data from the server every chart shows the empty tip. */
	@Test
	public void noDataShowsTheEmptyTip() {
		final StatisticsActivity a = open();
		final FusionCharts[] charts = StatisticsActivity.getCharts(a);
		// Stopped after the screen is open, so only the load triggered by pickMonth fails. Both
		// the first chart and chart 7 must then show the empty tip.
		AppStart.stopServer();
		pickMonth(a, month);
		assertTrue(AppStart.idleUntil(() -> "暂无数据".equals(desc(charts[0])) && "暂无数据".equals(desc(charts[7])), 8000));
	}

	/** 全年 shows January to this month and the year's pie; months without data get zero bars; pie labels without values get 0 and other numeric labels 其他. */
	@Test
	public void chartDataRules() {
		final StatisticsActivity a = open();
		final FusionCharts[] charts = StatisticsActivity.getCharts(a);
		pickMonth(a, month);
		// Waits until the month's data is shown before switching to 全年, so the year result that
		// follows cannot be confused with the month load.
		assertTrue(AppStart.idleUntil(() -> desc(charts[0]) != null && desc(charts[0]).startsWith("上报数 " + month + "月:"), 8000));
		pickMonth(a, 0);
		assertEquals("年度总数", ((TextView) a.findViewById(R.id.statistics_title_text)).getText());
		// Trimmed to the year so that count() matches every report of the year, not just this
		// month's.
		period = period.substring(0, 4);
		final String pieOfYear = StringConfigDAO.ShouYeCanstant.reportType2 + ":" + count(2, null);
		assertTrue(AppStart.idleUntil(() -> desc(charts[0]).startsWith("上报数 1月:") && desc(charts[4]).contains(pieOfYear), 8000));
		// The first segment is the label followed by one "n月:x" entry per month, separated by
		// spaces. In March, for example, it has 4 parts: the label plus January to March.
		assertEquals(month + 1, desc(charts[0]).split(";")[0].split(" ").length);
		// Waits for the year's loads to finish so that they cannot overwrite the charts drawn by
		// hand below.
		assertTrue(AppStart.idleUntil(() -> desc(charts[3]) != null && desc(charts[7]) != null, 8000));
		// With months 3 to 5 and one item for month 4, the expected text shows 7 reports and 2
		// replies for April. Months 3 and 5 have no item and get zero bars.
		a.startMonth = 3;
		a.endMonth = 5;
		List<PublicChartBO> items = new ArrayList<PublicChartBO>();
		items.add(new PublicChartBO(4, 7, 2, 1));
		StatisticsActivity.showColumnChart(a, 1, items);
		assertEquals(StringConfigDAO.ShouYeCanstant.reportType1 + " 3月:0 4月:7 5月:0;回复 3月:0 4月:2 5月:0",
				desc(charts[1]));
		// The expected pie has exactly three entries: type 1 with 5, 其他 with 6, and type 2 with 0.
		a.startMonth = 0;
		StatisticsActivity.showPieChart(a, 0, "stat/-1,0#1:9:2;x;5:6,1;x;3");
		String pie = desc(charts[4]);
		assertTrue(pie, pie.contains(StringConfigDAO.ShouYeCanstant.reportType1 + ":5")
				&& pie.contains("其他:6") && pie.contains(StringConfigDAO.ShouYeCanstant.reportType2 + ":0"));
		assertEquals(3, pie.split(";").length);
	}
}
