/*
 * Robolectric tests that start the app against a stub server, open the discover tab and follow its
 * blocks into the screens they launch. Each test gets a fresh server from setUp, which tearDown
 * stops. Expected values are computed from the server's seeded records, so the tests follow the
 * seed rather than fixed numbers. discover waits for the tab's server-filled rows, and block and
 * rows read a block by its title. clickRow drags the scroll page until a row is fully visible and
 * then taps it. count, cases and seeded supply the numbers the assertions compare.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionBtnBO;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.StringConfigDAO.ShouYeCanstant;
import cn.com.pelrara.publicinspect_jinzhong.conductprocess.ConductProcessDetailActivity;
import cn.com.pelrara.publicinspect_jinzhong.help.HelpActivity;
import cn.com.pelrara.publicinspect_jinzhong.law.LawViewActivity;
import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseTest;
import cn.com.pelrara.publicinspect_jinzhong.report.ReportTest;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerItemListActivity;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerListActivity;
import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerSubListActivity;
import cn.com.pelrara.publicinspect_jinzhong.unittellist.TelListActivity;
import cn.com.pelrara.publicinspect_jinzhong.website.SimpleServiceWebsiteActivity;
import cn.com.pelrara.publicinspect_jinzhong.website.WebsiteBO;
import cn.com.pelrara.publicinspect_jinzhong.widget.XListView;
import cn.com.pelrara.publicinspect_jinzhong.workguide.WorkGuideListActivity;
import cn.com.pelrara.publicinspect_jinzhong.workguide.WorkGuideSubListActivity;
import stubserver.StubServer;
import testsupport.AppStart;

/** The discover tab and the lists it opens, each run from the start. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {
	/** The location the location stand-in reports by default (strings_maps.xml), in E6. */
	static final int LAT = 37687124, LON = 112752893;

	/**
	 * reportCountsOpenMyCasesAndEcologyListPages reassigns this after a logged-in start, so its
	 * record reads go to the server AppStart reports at that point.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = AppStart.startServer();
	}

	@After
	public void tearDown() {
		AppStart.stopServer();
	}

	/** Opens the discover (FENLEI) tab from the start and waits for the server-filled rows. */
	static ViewGroup discover(MainActivity main) {
		// The tab views are indexed by the FENLEI button's position on the main screen.
		MainActivity.getTabViews(main).get(MainActivity.getBtnPos(MainFunctionBtnBO.FENLEI)).performClick();
		// The block container exists only once the tab has been built, so the test waits for it
		// before casting.
		assertTrue(AppStart.idleUntil(() -> main.findViewById(R.id.rpt_generalsearchcontains) != null, 5000));
		ViewGroup blocks = (ViewGroup) main.findViewById(R.id.rpt_generalsearchcontains);
		// A non-empty first row in each of these three blocks shows that their server data has
		// arrived. Other blocks may still be loading, and the tests that use them wait for them.
		assertTrue(AppStart.idleUntil(() -> rows(block(blocks, "办事指南")).get(0).length() > 0
				&& rows(block(blocks, "办事流程")).get(0).length() > 0
				&& rows(block(blocks, "常用查询")).get(0).length() > 0, 8000));
		return blocks;
	}

	static View block(ViewGroup blocks, String title) {
		for (int i = 0; i < blocks.getChildCount(); i++) {
			// Each block carries its title in generalsearch_typetext, and the first block whose
			// title matches is returned.
			TextView t = (TextView) blocks.getChildAt(i).findViewById(R.id.generalsearch_typetext);
			if (t.getText().toString().equals(title)) {
				return blocks.getChildAt(i);
			}
		}
		// A missing title fails the test with the block's name rather than with a null pointer.
		throw new AssertionError("no block " + title);
	}

	static List<String> rows(View block) {
		// Row names are read from the adapter rather than from laid-out views, so rows off screen
		// are included.
		ListAdapter a = ((ListView) block.findViewById(R.id.generalsearch_list)).getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < a.getCount(); i++) {
			names.add(((GeneralSearchFragment.SearchItem) a.getItem(i)).getName());
		}
		return names;
	}

	/** Drags the page until a block's row is wholly on screen, then taps it through the window. */
	static void clickRow(View block, int row) {
		ListView list = (ListView) block.findViewById(R.id.generalsearch_list);
		// getChildAt counts from the first visible row, so the row index is shifted by
		// getFirstVisiblePosition. A row that has not been laid out fails here.
		View shown = list.getChildAt(row - list.getFirstVisiblePosition());
		assertTrue("row " + row + " is not laid out", shown != null);
		View page = block.getRootView().findViewById(R.id.generalsearchscroll);
		int[] r = new int[2], p = new int[2];
		for (int i = 0; ; i++) {
			shown.getLocationInWindow(r);
			page.getLocationInWindow(p);
			// Both positions are in window coordinates, so the row must lie entirely between the
			// page's top and bottom edges.
			if (r[1] >= p[1] && r[1] + shown.getHeight() <= p[1] + page.getHeight()) {
				break;
			}
			// At most 20 drags are tried before the test fails, so a page that cannot scroll far
			// enough does not loop forever.
			assertTrue("row " + row + " is not brought on screen", i < 20);
			// off is how far the row's centre sits below the page's centre, clamped to a third of
			// the page per drag. For a page at y 100 with height 900 and a row centre at 1400, off
			// is 850, clamped to 300, so the drag runs from 550 up to 250.
			int off = r[1] + shown.getHeight() / 2 - p[1] - page.getHeight() / 2, max = page.getHeight() / 3;
			float x = p[0] + page.getWidth() / 2f, y = p[1] + page.getHeight() / 2f, to = y - Math.max(-max, Math.min(max, off));
			// The DOWN is placed 20 px back against the drag direction, at 570 in the example
			// above. The first MOVE therefore already travels past the touch slop, and the scroll
			// view takes the gesture.
			float slop = Math.signum(to - y) * 20;
			long t = android.os.SystemClock.uptimeMillis();
			page.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y - slop, 0));
			page.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y, 0));
			page.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, to, 0));
			// A further MOVE at the same spot 360 ms later leaves the release with no speed, so
			// the page stops where it was dragged instead of flinging.
			page.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, to, 0));
			page.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, to, 0));
			// The UI settles after each drag before positions are read again.
			AppStart.idle();
		}
		MapsTest.click(shown);
	}

	/** The rows a report list shows once it has loaded. */
	static int cases(MyCaseActivity list) {
		View root = list.getWindow().getDecorView();
		// The adapter appears only after the list has loaded, so the test waits for it before
		// counting.
		assertTrue(AppStart.idleUntil(() -> MyCaseTest.adapter(root) != null, 5000));
		return MyCaseTest.adapter(root).getCount();
	}

	/** Seeded POIs of the given types within radius metres of the stand-in's location. */
	static int seeded(StubServer server, int radius, String... types) {
		int n = 0;
		// Records are measured from LAT/LON, both in E6 as GeoPoint takes them, so the expected
		// nearby count follows whatever the seed holds.
		for (Map<String, String> p : server.records("pois")) {
			double d = com.baidu.mapapi.utils.DistanceUtil.getDistance(new com.baidu.platform.comapi.basestruct.GeoPoint(LAT, LON),
					new com.baidu.platform.comapi.basestruct.GeoPoint(Integer.parseInt(p.get("latitude")),
							Integer.parseInt(p.get("longitude"))));
			// A record counts when DistanceUtil's distance in metres is at most radius and its
			// type is one of types.
			if (d <= radius && java.util.Arrays.asList(types).contains(p.get("type"))) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void discoverTabShowsEachConfiguredBlockWithServerData() {
		ViewGroup blocks = discover(AppStart.startToMain());
		List<Map<String, String>> funcs = new ArrayList<Map<String, String>>();
		// Only functions with navId "1" for city code "3005" are expected to form blocks on this
		// tab, one block each.
		for (Map<String, String> f : server.records("funcs")) {
			if ("1".equals(f.get("navId")) && "3005".equals(f.get("cityCode"))) {
				funcs.add(f);
			}
		}
		assertEquals(funcs.size(), blocks.getChildCount());
		View nearby = block(blocks, "附近信息");
		// The nearby counts arrive after the rows first show, so the test waits until the first
		// row no longer reads zero.
		assertTrue(AppStart.idleUntil(() -> !rows(nearby).get(0).endsWith("（0）"), 5000));
		// Cases count types 1 and 2 within 10000 m, offices count type 3, and toilets are expected
		// to be zero.
		assertEquals("案件（" + seeded(server, 10000, "1", "2") + "）", rows(nearby).get(0));
		assertEquals("机关机构（" + seeded(server, 10000, "3") + "）", rows(nearby).get(1));
		assertEquals("厕所（0）", rows(nearby).get(2));
		List<Map<String, String>> guides = server.records("workguides");
		assertEquals(guides.get(0).get("name"), rows(block(blocks, "办事指南")).get(0));
		assertEquals(server.records("conductprocess").get(0).get("name"), rows(block(blocks, "办事流程")).get(0));
		assertEquals("便民网站1", rows(block(blocks, "常用查询")).get(0));
		assertEquals("地图服务", rows(block(blocks, "常用查询")).get(2));
	}

	/** Each block's list shows all its rows; a drag on the page brings each on screen. */
	@Test
	public void everyRowOfEveryBlockIsDraggedIntoViewAndOpensItsScreen() {
		ViewGroup blocks = discover(AppStart.startToMain());
		for (int b = 0; b < blocks.getChildCount(); b++) {
			View block = blocks.getChildAt(b);
			// Blocks without a generalsearch_list are skipped.
			for (int row = 0; block.findViewById(R.id.generalsearch_list) != null && row < rows(block).size(); row++) {
				// The number of started activities before the tap is the baseline for checking
				// that exactly one screen opened.
				int before = AppStart.startedActivities().size();
				clickRow(block, row);
				// a nearby row with a zero count (厕所（0）) opens nothing
				String name = rows(block).get(row);
				assertEquals(name, before + (name.endsWith("（0）") ? 0 : 1), AppStart.startedActivities().size());
			}
		}
	}

	/** With no phone stored, each 公众上报 row counts the reports its list shows. */
	@Test
	public void reportRowCountsWithoutAPhoneMatchTheirLists() {
		View report = block(discover(AppStart.startToMain()), "公众上报");
		// The test waits for the report counts to arrive before reading them.
		assertTrue(AppStart.idleUntil(() -> !rows(report).get(0).endsWith("（0）"), 5000));
		for (int row = 0; row < 3; row++) {
			String name = rows(report).get(row);
			clickRow(report, row);
			// Stripping the non-digits leaves the count: a row ending in （4） gives "4", which is
			// compared with the number of rows its MyCaseActivity shows.
			assertEquals(name, name.replaceAll("\\D", ""), "" + cases(AppStart.follow(MyCaseActivity.class)));
		}
	}

	/** Each 附近信息 row counts what the list it opens shows, with my own cases and offices around. */
	@Test
	public void nearbyRowCountsMatchTheirLists() {
		// a case of type 2 near me, and a case and an office some 6 km north
		String[][] pois = { { "2", "37690000" }, { "1", "37740000" }, { "3", "37740000" } };
		// Three POIs with ids 90 to 92 are added before the app starts, so the nearby counts
		// include them.
		for (int i = 0; i < pois.length; i++) {
			Map<String, String> p = new java.util.LinkedHashMap<String, String>();
			p.put("id", "" + (90 + i));
			p.put("type", pois[i][0]);
			p.put("POIName", "我的兴趣点" + i);
			p.put("address", "晋中市榆次区");
			p.put("latitude", pois[i][1]);
			p.put("longitude", "" + LON);
			server.add("pois", p);
		}
		View nearby = block(discover(AppStart.startToMain()), "附近信息");
		assertTrue(AppStart.idleUntil(() -> !rows(nearby).get(0).endsWith("（0）"), 5000));
		for (int row = 0; row < 2; row++) {
			String name = rows(nearby).get(row), count = name.replaceAll("\\D", "");
			clickRow(nearby, row);
			ListView list = (ListView) AppStart.follow(NearBySearchActivity.class).findViewById(R.id.map_result_list);
			// The wait's result is not asserted, so that the assertEquals below reports the row's
			// name when the counts differ.
			AppStart.idleUntil(() -> count.equals("" + list.getAdapter().getCount()), 8000);
			assertEquals(name, count, "" + list.getAdapter().getCount());
		}
	}

	@Test
	public void workGuidesPageAndSearch() {
		ViewGroup blocks = discover(AppStart.startToMain());
		block(blocks, "办事指南").findViewById(R.id.generalsearch_typeinfo).performClick();
		WorkGuideListActivity list = AppStart.follow(WorkGuideListActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.server_list);
		int all = server.records("workguides").size();
		// The first page holds 10 guides, one PAGE_SIZE.
		assertTrue(AppStart.idleUntil(() -> count(lv) == 10, 5000));
		((cn.com.pelrara.publicinspect_jinzhong.widget.XListView) lv).startLoadMore();
		assertTrue(AppStart.idleUntil(() -> count(lv) == all, 5000));

		((EditText) list.findViewById(R.id.server_search_edit)).setText("审批");
		int matching = 0;
		for (Map<String, String> g : server.records("workguides")) {
			// The expected matches mirror the server's filter: a name or content that contains the
			// key.
			matching += g.get("name").contains("审批") || g.get("content").contains("审批") ? 1 : 0;
		}
		final int m = matching;
		// A key matching some guides but not all shows that the search really narrows the list.
		assertTrue(m > 0 && m < all);
		assertTrue(AppStart.idleUntil(() -> count(lv) == m, 5000));
		((EditText) list.findViewById(R.id.server_search_edit)).setText("没有这样的指南");
		assertTrue(AppStart.idleUntil(() -> count(lv) == 0, 5000));
		// With no rows, the list shows its empty view.
		assertEquals(View.VISIBLE, list.findViewById(R.id.server_empty).getVisibility());

		// Back on the discover tab, row 1 of the guide block opens the detail of the second
		// record.
		clickRow(block(blocks, "办事指南"), 1);
		WorkGuideSubListActivity sub = AppStart.follow(WorkGuideSubListActivity.class);
		assertEquals(server.records("workguides").get(1).get("content"),
				((TextView) sub.findViewById(R.id.process_content)).getText().toString());
	}

	static int count(ListView lv) {
		// Subtracts the rows a ListView adds for headers and footers; for an XListView these are
		// its one header and one footer.
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/**
	 * Row 0 of the process block opens the first record's detail, and its material and
	 * window-process texts must match that record.
	 */
	@Test
	public void conductProcessRowOpensItsDetail() {
		ViewGroup blocks = discover(AppStart.startToMain());
		clickRow(block(blocks, "办事流程"), 0);
		ConductProcessDetailActivity detail = AppStart.follow(ConductProcessDetailActivity.class);
		Map<String, String> p = server.records("conductprocess").get(0);
		assertEquals(p.get("needMaterial"), ((TextView) detail.findViewById(R.id.conductNeedMaterial)).getText().toString());
		assertEquals(p.get("winProcess"), ((TextView) detail.findViewById(R.id.winConductProcess)).getText().toString());
	}

	/**
	 * Walks from types to sub types to servers, always taking the first data row, then pages
	 * through the servers and filters them.
	 */
	@Test
	public void serviceProvidersMainSubAndItemsPageAndFilter() {
		ViewGroup blocks = discover(AppStart.startToMain());
		block(blocks, "常用服务").findViewById(R.id.generalsearch_typeinfo).performClick();
		ServerListActivity types = AppStart.follow(ServerListActivity.class);
		final ListView tl = (ListView) types.findViewById(R.id.server_list);
		assertTrue(AppStart.idleUntil(() -> count(tl) > 0, 5000));
		// Position getHeaderViewsCount is the first data row, whether or not the list has a
		// header.
		tl.performItemClick(null, tl.getHeaderViewsCount(), 0);
		ServerSubListActivity subs = AppStart.follow(ServerSubListActivity.class);
		final ListView sl = (ListView) subs.findViewById(R.id.server_list);
		assertTrue(AppStart.idleUntil(() -> count(sl) > 0, 5000));
		// The first servertypes record's subTypeID selects the servers counted below, on the
		// expectation that the sub list shows that record first.
		String subType = server.records("servertypes").get(0).get("subTypeID");
		sl.performItemClick(null, sl.getHeaderViewsCount(), 0);
		ServerItemListActivity items = AppStart.follow(ServerItemListActivity.class);
		final ListView il = (ListView) items.findViewById(R.id.server_list);
		int all = 0;
		for (Map<String, String> s : server.records("servers")) {
			all += subType.equals(s.get("subTypeID")) ? 1 : 0;
		}
		final int n = all;
		// More than one page of servers is needed so that loading more is exercised.
		assertTrue(n > 10);
		assertTrue(AppStart.idleUntil(() -> count(il) == 10, 5000));
		((cn.com.pelrara.publicinspect_jinzhong.widget.XListView) il).startLoadMore();
		assertTrue(AppStart.idleUntil(() -> count(il) == n, 5000));
		EditText search = (EditText) items.findViewById(R.id.server_search_edit);
		search.setText("服务商1");
		// This is asserted without waiting, so the filter must take effect at once.
		assertTrue(count(il) > 0 && count(il) < n);
		search.setText("不存在的服务商");
		assertEquals(0, count(il));
		assertEquals(View.VISIBLE, items.findViewById(R.id.server_empty).getVisibility());
	}

	/**
	 * Row 2 opens help with the usage explanation, and row 0 opens the statistics screen.
	 */
	@Test
	public void lawBlockOpensHelpAndStatistics() {
		ViewGroup blocks = discover(AppStart.startToMain());
		clickRow(block(blocks, "法规与帮助"), 2);
		// getNextStartedActivity hands back started intents in order, so each one is taken right
		// after its tap.
		android.content.Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		assertEquals("USE_EXPLAIN", help.getStringExtra("helpType"));
		clickRow(block(blocks, "法规与帮助"), 0);
		assertEquals("cn.com.pelrara.publicinspect_jinzhong.statistics.StatisticsActivity",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void phoneDirectoryPagesAndSearches() {
		ViewGroup blocks = discover(AppStart.startToMain());
		block(blocks, "部门通讯录").findViewById(R.id.generalsearch_typeinfo).performClick();
		TelListActivity tel = AppStart.follow(TelListActivity.class);
		final ListView lv = (ListView) tel.findViewById(R.id.tellist_list);
		final int all = server.records("units").size();
		// all > 10 makes sure there is a second page to load.
		assertTrue(all > 10 && AppStart.idleUntil(() -> count(lv) == 10, 5000));
		((XListView) lv).startLoadMore();
		assertTrue(AppStart.idleUntil(() -> count(lv) == all, 5000));
		int matching = 0;
		for (Map<String, String> u : server.records("units")) {
			matching += u.get("name").contains("公用事业") || u.get("unit").contains("公用事业") ? 1 : 0;
		}
		final int m = matching;
		assertTrue(m > 0 && m < all);
		((EditText) tel.findViewById(R.id.tellist_search_edit)).setText("公用事业");
		// In this list, a search runs on the button tap rather than on a change to the text.
		tel.findViewById(R.id.tellist_search_button).performClick();
		assertTrue(AppStart.idleUntil(() -> count(lv) == m, 5000));
		((EditText) tel.findViewById(R.id.tellist_search_edit)).setText("没有这样的部门");
		tel.findViewById(R.id.tellist_search_button).performClick();
		AppStart.idle();
		assertEquals(0, count(lv));
		// Searches by a fixed number and by the last unit's phone, and each must match some units
		// but not all.
		for (String phone : new String[] { "0351320000", server.records("units").get(all - 1).get("phone") }) {
			int byPhone = 0;
			for (Map<String, String> u : server.records("units")) {
				byPhone += u.get("phone").contains(phone) ? 1 : 0;
			}
			final int p = byPhone;
			assertTrue(p > 0 && p < all);
			((EditText) tel.findViewById(R.id.tellist_search_edit)).setText(phone);
			MapsTest.click(tel.findViewById(R.id.tellist_search_button));
			assertTrue(phone, AppStart.idleUntil(() -> count(lv) == p, 5000));
		}
	}

	/** 搜索 tapped again while the server still holds back the first search's page: that page never lands in the list. */
	@Test
	public void phoneDirectoryShowsOnlyTheLastSearch() {
		MainActivity main = AppStart.startToMain();
		View header = block(discover(main), "部门通讯录").findViewById(R.id.generalsearch_typeinfo);
		MapsTest.scrollAndClick(main, main.findViewById(R.id.generalsearchscroll), header);
		TelListActivity tel = AppStart.follow(TelListActivity.class);
		final ListView lv = (ListView) tel.findViewById(R.id.tellist_list);
		assertTrue(AppStart.idleUntil(() -> count(lv) == 10, 5000));
		EditText edit = (EditText) tel.findViewById(R.id.tellist_search_edit);
		// Both searches are sent while replies are held. Once the replies are released, only the
		// second search's empty result may reach the list.
		server.holding(() -> {
			edit.setText("公用事业");
			MapsTest.click(tel.findViewById(R.id.tellist_search_button));
			edit.setText("没有这样的部门");
			MapsTest.click(tel.findViewById(R.id.tellist_search_button));
		});
		AppStart.idle();
		assertEquals(0, count(lv));
	}

	@Test
	public void commonQueryHeaderTapLeavesTheTabWorking() {
		ViewGroup blocks = discover(AppStart.startToMain());
		View header = block(blocks, "常用查询").findViewById(R.id.generalsearch_typeinfo);
		assertTrue(header.isShown());
		// The header tap must leave the block usable, so row 1 of the same block must still open
		// the ecology page.
		header.performClick();
		clickRow(block(blocks, "常用查询"), 1);
		SimpleServiceWebsiteActivity eco = AppStart.follow(SimpleServiceWebsiteActivity.class);
		assertEquals("生态公益", ((TextView) eco.findViewById(R.id.title_textview)).getText().toString());
	}

	@Test
	public void lawRowShowsTheLawPageFromTheServer() throws Exception {
		ViewGroup blocks = discover(AppStart.startToMain());
		clickRow(block(blocks, "法规与帮助"), 3);
		LawViewActivity law = AppStart.follow(LawViewActivity.class);
		assertEquals("中华人民共和国行政处罚法", ((TextView) law.findViewById(R.id.law_title)).getText().toString());
		String url = shadowOf((WebView) law.findViewById(R.id.law_view)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(server.getBaseUrl() + "/view/law/"));
		// The page is fetched from the stub server, and the \A delimiter reads the whole stream as
		// one token.
		try (java.util.Scanner in = new java.util.Scanner(new URL(url).openStream(), "UTF-8")) {
			assertTrue(in.useDelimiter("\\A").next().contains("第一条"));
		}
	}

	@Test
	public void reportCountsOpenMyCasesAndEcologyListPages() {
		String phone = "13800000001"; // the seed's reporter of the 投诉 cases
		MainActivity main = ReportTest.startLoggedIn(phone);
		// The record reads below use the server that AppStart reports after the logged-in start.
		server = AppStart.server();
		int[] n = new int[4];
		for (Map<String, String> r : server.records("reports")) {
			// Reports by this phone are counted per typeID, and all other reports go to n[0]; a
			// report of typeID 2 with this phone adds to n[2]. typeIDs are expected to lie between
			// 1 and 3.
			n[phone.equals(r.get("cellPhone")) ? Integer.parseInt(r.get("typeID")) : 0]++;
		}
		final String first = ShouYeCanstant.reportType1 + "（" + n[1] + "）";
		ViewGroup blocks = discover(main);
		final View report = block(blocks, "公众上报");
		// The report rows show counts for the logged-in phone, so the first must read the type
		// name followed by n[1] in full-width brackets.
		assertTrue(AppStart.idleUntil(() -> rows(report).get(0).equals(first), 5000));
		assertEquals(ShouYeCanstant.reportType2 + "（" + n[2] + "）", rows(report).get(1));
		clickRow(report, 2);
		MyCaseActivity advice = AppStart.follow(MyCaseActivity.class);
		// Row 2 opens the list for report type 3, whose count must equal n[3].
		assertEquals(3, advice.getIntent().getIntExtra("report_type", 0));
		assertEquals(n[3], cases(advice));

		report.findViewById(R.id.generalsearch_typeinfo).performClick();
		SimpleServiceWebsiteActivity pub = AppStart.follow(SimpleServiceWebsiteActivity.class);
		final ListView pl = (ListView) pub.findViewById(R.id.website_list);
		// Position 1 is the first website after the list's header row, and it must be the
		// complaints entry with its count.
		assertTrue(AppStart.idleUntil(() -> count(pl) == 3 && first.equals(((WebsiteBO) pl.getAdapter().getItem(1)).getName()), 5000));
		pl.performItemClick(null, 1, 0);
		MyCaseActivity complaints = AppStart.follow(MyCaseActivity.class);
		assertEquals(1, complaints.getIntent().getIntExtra("report_type", 0));
		assertEquals(n[1], cases(complaints));

		// Eight more group 4 websites are added so that the ecology list needs a second page.
		for (int i = 0; i < 8; i++) {
			Map<String, String> w = new java.util.LinkedHashMap<String, String>();
			w.put("groupID", "4");
			w.put("ID", "" + (30 + i));
			w.put("DN", "生态网站" + i);
			w.put("DV", "http://eco.example.org/" + i);
			server.add("websites", w);
		}
		clickRow(block(blocks, "常用查询"), 1);
		SimpleServiceWebsiteActivity eco = AppStart.follow(SimpleServiceWebsiteActivity.class);
		assertEquals("生态公益", ((TextView) eco.findViewById(R.id.title_textview)).getText().toString());
		final ListView el = (ListView) eco.findViewById(R.id.website_list);
		int all = 0;
		for (Map<String, String> w : server.records("websites")) {
			all += "4".equals(w.get("groupID")) ? 1 : 0;
		}
		final int m = all;
		// The first page shows 10 sites, and one load-more must bring in every group 4 site,
		// seeded and added.
		assertTrue(AppStart.idleUntil(() -> count(el) == 10, 5000));
		((XListView) el).startLoadMore();
		assertTrue(AppStart.idleUntil(() -> count(el) == m, 5000));
	}
}
