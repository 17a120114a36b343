/*
 * Runs the app from launch to its main screen against a stub server, then checks the home tab and
 * the screens its taps open: the banner and its rotating caption, the news ticker, a grid badge,
 * the latest cases, news paging, reads and likes, the points ranking, the phone list and the
 * sub-grid. Each test gets a freshly started server in setUp and stops it in tearDown. Expected
 * values are mostly derived from the server's own records through titles and field, so they follow
 * the stub data rather than fixed copies. The read lists and counters are static and outlive a
 * test, so setUp resets them before each one.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.service.SubHomeActivity;
import cn.com.pelrara.publicinspect_jinzhong.service.WebUrlShowActivity;
import cn.com.pelrara.publicinspect_jinzhong.widget.StepLoadListView;
import stubserver.StubServer;
import testsupport.AppStart;

/** The home tab and the screens it opens, each run from the start. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
	/**
	 * Started anew for every test; its records are read back to build expected values and to check
	 * what the app sent.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		// read state of an earlier test in this process
		NewsListActivity.newsReadList.clear();
		NewsListActivity.newsReadList_1.clear();
		NewsListActivity.newsReadList_6.clear();
		NewsListActivity.newsReadList_100.clear();
		// The chained assignment zeroes all three static counters in one statement, alongside the
		// lists cleared above.
		HomeFragment.NEWS_READ_NUM_1 = HomeFragment.NEWS_READ_NUM_6 = HomeFragment.NEWS_READ_NUM_100 = 0;
		// The server is started after the reset, so no request from a new test can see leftover
		// read state.
		server = AppStart.startServer();
	}

	@After
	public void tearDown() {
		// likeNeedsPhoneAndListSurvivesServerLoss has already stopped the server by this point, so
		// stopServer is called twice in that test.
		AppStart.stopServer();
	}

	/**
	 * Looks only at the fragment in the frameFull container and returns null when another fragment
	 * type, or none, is there, so callers assert before use.
	 */
	static <T> T fragment(MainActivity main, Class<T> cls) {
		Fragment f = main.getSupportFragmentManager().findFragmentById(main.getFrameFull().getId());
		return cls.isInstance(f) ? cls.cast(f) : null;
	}

	/**
	 * Waits up to 8000 ms for five banner views; if the wait fails, the assertion message lists
	 * the banner texts shown so far.
	 */
	private HomeFragment home(MainActivity main) {
		final HomeFragment home = fragment(main, HomeFragment.class);
		assertNotNull(home);
		assertTrue(HomeFragment.getViewTexts(home).toString(),
				AppStart.idleUntil(() -> HomeFragment.getHeadViews(home).size() == 5, 8000));
		return home;
	}

	/**
	 * Titles of the news in the given comma-separated categories, newest first, matching how the
	 * app orders them.
	 */
	private List<String> titles(String categories) {
		List<Map<String, String>> news = new ArrayList<Map<String, String>>();
		for (Map<String, String> n : server.records("news")) {
			// Commas on both sides make the match whole-id only: for "1,8" the haystack is
			// ",1,8,", so id 1 matches ",1," but an id of 18 does not.
			if (("," + categories + ",").contains("," + n.get("categoryId") + ",")) {
				news.add(n);
			}
		}
		// Compares createTime as text, b before a, so the latest comes first; this ordering holds
		// because the times are fixed-width and zero-padded, such as "2099-01-01 00:00:00".
		news.sort((a, b) -> b.get("createTime").compareTo(a.get("createTime")));
		List<String> t = new ArrayList<String>();
		for (Map<String, String> n : news) {
			t.add(n.get("title"));
		}
		return t;
	}

	/** The last grid item of this type (the fixed entries come after the city's). */
	private XGridViewBO gridItem(HomeFragment home, int typeId) {
		// Every match overwrites the last one, so the result is the final item of the type; it
		// stays null when there is none.
		XGridViewBO found = null;
		for (XGridViewBO b : home.gridDataList) {
			if (b.getItemTypeID() == typeId) {
				found = b;
			}
		}
		return found;
	}

	/** Banner with its rotating caption, ticker, grid badge counted from the stored news, latest replied cases; banner and grid taps. */
	@Test
	public void dashboardShowsServerDataAndOpensScreens() {
		// Pushes record 21 to a far-future time so that it becomes the newest item and leads the
		// banner.
		server.update("news", "viewsId", "21", "createTime", "2099-01-01 00:00:00");
		MainActivity main = AppStart.startToMain();
		final HomeFragment home = home(main);

		// The banner holds the five newest items of categories 1 and 8, in the same order.
		assertEquals(titles("1,8").subList(0, 5), HomeFragment.getViewTexts(home));
		// the caption shows the shown item's title, and the next one's as the banner moves on
		TextView caption = (TextView) main.findViewById(R.id.advert_footview_caption);
		// at is the index of the caption shown now, so the next check knows which title should
		// follow.
		int at = HomeFragment.getViewTexts(home).indexOf(caption.getText().toString());
		assertTrue(caption.isShown() && at >= 0);
		AppStart.advance(4000);
		// After 4000 ms the caption moves one item on and wraps: from at = 4 it expects index (4 +
		// 1) % 5 = 0.
		assertEquals(HomeFragment.getViewTexts(home).get((at + 1) % 5), caption.getText().toString());
		String ticker = ((TextView) main.findViewById(R.id.home_fragment_news_view)).getText().toString();
		// The ticker must carry issue 1 of one notice and the heading of a second category, but
		// not issue 2 of the first notice.
		assertTrue(ticker, ticker.contains("停水消息:停水通知第1期") && ticker.contains("停暖消息:")
				&& !ticker.contains("停水通知第2期"));

		// The type-7 badge is expected to equal the number of news items in categories 1 and 6; it
		// is polled because the count arrives later than the banner.
		final int cityNews = titles("1,6").size();
		assertTrue(AppStart.idleUntil(() -> gridItem(home, 7).getNum() == cityNews, 5000));

		LinearLayout cases = (LinearLayout) main.findViewById(R.id.home_fragment_list_pr);
		// The case layout holds 2 * CASE_NUM - 1 children, for example 5 when CASE_NUM is 3.
		assertEquals(2 * HomeFragment.CASE_NUM - 1, cases.getChildCount());

		// the newest banner item is the topic (type 8): a tap opens the topic list
		HomeFragment.getHeadViews(home).get(0).performClick();
		NewsListActivity list = AppStart.follow(NewsListActivity.class);
		// The list receives the tapped banner item's category as its type code.
		assertEquals("8", NewsListActivity.getTypeCode(list));

		GridView grid = (GridView) main.findViewById(R.id.home_fragment_layout_grid);
		// The grid position is the item's index in gridDataList, so the tap works wherever the
		// type-4 entry falls.
		grid.performItemClick(null, home.gridDataList.indexOf(gridItem(home, 4)), 0);
		assertNotNull(AppStart.follow(UserListActivity.class));
	}

	/**
	 * Stores a personal record locally with phone 13800000001; the like and own-rank checks depend
	 * on that phone.
	 */
	private void login() {
		InfoPersonalBO me = new InfoPersonalBO();
		me.setName("张三");
		me.setTelPhone("13800000001");
		me.setAge("30");
		new InfoPersonalDAO().saveInfoPerson(me);
	}

	/** The city-news list pages past its first page; opening an item counts a read; a like is stored once. */
	@Test
	public void newsListPagesAndDetailCountsReadAndLike() {
		MainActivity main = AppStart.startToMain();
		login();
		home(main);
		main.findViewById(R.id.home_fragment_news_layout).performClick();
		final NewsListActivity list = AppStart.follow(NewsListActivity.class);
		// The first page holds 10 items.
		assertTrue(AppStart.idleUntil(() -> NewsListActivity.getNewsList(list).size() == 10, 5000));
		StepLoadListView step = NewsListActivity.getStepListView(list);
		ListView lv = step.getListView();
		// Reporting first visible 0, 11 visible and 11 in total signals the end of the list, which
		// triggers the next page load.
		step.onScroll(lv, 0, 11, 11);
		final int all = titles("1").size();
		assertTrue(AppStart.idleUntil(() -> NewsListActivity.getAdapter(list).getCount() == all, 5000));

		NewsListAdapter adapter = NewsListActivity.getAdapter(list);
		// The id is kept as a string so it can be compared with the server records.
		final String id = "" + adapter.getItem(0).getViewsId();
		// The same item is opened twice: the read count must reach 1 and then 2, while the two
		// likes must leave goodCount at 1.
		for (int open = 1; open <= 2; open++) {
			adapter.getView(0, null, lv).findViewById(R.id.layout_content).performClick();
			final NewsDetailActivity detail = AppStart.follow(NewsDetailActivity.class);
			// A final copy of the loop count that the lambda can capture.
			final String reads = "" + open;
			assertTrue(AppStart.idleUntil(() -> reads.equals(field("news", "viewsId", id, "readCount")), 5000));
			detail.findViewById(R.id.btn_giveGood).performClick();
			assertTrue(AppStart.idleUntil(() -> detail.isGood, 5000));
		}
		assertEquals("1", field("news", "viewsId", id, "goodCount"));
		// Opening the item also records its id in the static read list.
		assertTrue(NewsListActivity.newsReadList.contains(Integer.valueOf(id)));
	}

	/** Without a phone the like is refused and nothing is stored; with the server gone the list shows its hint. */
	@Test
	public void likeNeedsPhoneAndListSurvivesServerLoss() {
		// No login here, so no phone is stored and the like must be refused.
		MainActivity main = AppStart.startToMain();
		home(main);
		main.findViewById(R.id.home_fragment_news_layout).performClick();
		final NewsListActivity list = AppStart.follow(NewsListActivity.class);
		assertTrue(AppStart.idleUntil(() -> NewsListActivity.getNewsList(list).size() == 10, 5000));
		NewsListAdapter adapter = NewsListActivity.getAdapter(list);
		String id = "" + adapter.getItem(0).getViewsId();
		adapter.getView(0, null, list.findViewById(R.id.step_listview)).findViewById(R.id.layout_content).performClick();
		NewsDetailActivity detail = AppStart.follow(NewsDetailActivity.class);
		// Lets the detail screen finish loading before the like is tapped.
		AppStart.idle();
		detail.findViewById(R.id.btn_giveGood).performClick();
		assertTrue(AppStart.idleUntil(() -> "亲,去个人中心填写完手机号才能赞哦".equals(ShadowToast.getTextOfLatestToast()), 5000));
		// The refused like leaves the server's count at "0".
		assertEquals("0", field("news", "viewsId", id, "goodCount"));

		// With the server stopped mid-test, a newly opened list can only fail; the wait allows
		// 8000 ms for the hint to appear.
		AppStart.stopServer();
		main.findViewById(R.id.home_fragment_news_layout).performClick();
		final NewsListActivity offline = AppStart.follow(NewsListActivity.class);
		assertTrue(AppStart.idleUntil(() -> offline.findViewById(R.id.text_hint).getVisibility() == View.VISIBLE, 8000));
	}

	/** Points ranking with the user's own rank, from the grid; it pages past the first page. */
	@Test
	public void rankingListsUsersByPointsWithOwnRank() {
		MainActivity main = AppStart.startToMain();
		login();
		HomeFragment home = home(main);
		GridView grid = (GridView) main.findViewById(R.id.home_fragment_layout_grid);
		grid.performItemClick(null, home.gridDataList.indexOf(gridItem(home, 4)), 0);
		final UserListActivity ranking = AppStart.follow(UserListActivity.class);
		final TextView own = (TextView) ranking.findViewById(R.id.tvPersonalInfo);
		assertTrue(AppStart.idleUntil(() -> own.getText().toString().startsWith("您排在第"), 5000));
		// Copies the users and sorts them by mark, highest first, using a numeric rather than text
		// comparison.
		List<Map<String, String>> users = new ArrayList<Map<String, String>>(server.records("users"));
		users.sort((a, b) -> Integer.parseInt(b.get("mark")) - Integer.parseInt(a.get("mark")));
		int rank = 0;
		// rank is the 0-based position of the logged-in phone; for example, two users with more
		// points give rank 2 and the text "第3名".
		while (!"13800000001".equals(users.get(rank).get("cellPhone"))) {
			rank++;
		}
		assertEquals("您排在第" + (rank + 1) + "名,拥有积分" + users.get(rank).get("mark") + "分。", own.getText().toString());
		ListView lv = ((StepLoadListView) ranking.findViewById(R.id.lstvUser)).getListView();
		assertEquals(View.VISIBLE, ranking.findViewById(R.id.lstvUser).getVisibility());
		// The first row is the top scorer from the sorted copy.
		UserBO top = (UserBO) lv.getAdapter().getItem(0);
		assertEquals(users.get(0).get("userName"), top.userName);
		assertEquals(Integer.parseInt(users.get(0).get("mark")), top.getCurMark());
		// scrolling adds the next page to the shown list
		((StepLoadListView) ranking.findViewById(R.id.lstvUser)).onScroll(lv, 0, 11, 11);
		// After scrolling to the end, the adapter holds every user.
		assertTrue(AppStart.idleUntil(() -> ranking.adapter.getCount() == users.size(), 5000));
	}

	/** The city's phone list from the official data; a tap dials. */
	@Test
	public void phoneListDials() {
		MainActivity main = AppStart.startToMain();
		home(main);
		main.findViewById(R.id.home_fragment_telephone_layout).performClick();
		CGTelephoneActivity phones = AppStart.follow(CGTelephoneActivity.class);
		ListView lv = (ListView) phones.findViewById(R.id.explistview);
		// Builds row 0 directly from the adapter, without laying out the list.
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("市民服务热线", ((TextView) row.findViewById(R.id.cgName)).getText().toString());
		row.findViewById(R.id.cgtel_icon).performClick();
		Intent dial = shadowOf(phones).getNextStartedActivity();
		// The icon tap starts an activity whose data is the tel: URI of the first number.
		assertEquals("tel:12345", dial.getDataString());
	}

	/** 身边城事 opens its sub-grid, where 城事回音壁 with no news shows the empty hint; 快递查询 opens its web page; the bike entry installs. */
	@Test
	public void subGridEmptyCategoryAndWebPage() throws Exception {
		// Rewrites category 6 to 9 in the stub, so category 6 has no news and the 城事回音壁 list is
		// empty.
		server.update("news", "categoryId", "6", "categoryId", "9");
		MainActivity main = AppStart.startToMain();
		HomeFragment home = home(main);
		GridView grid = (GridView) main.findViewById(R.id.home_fragment_layout_grid);
		grid.performItemClick(null, home.gridDataList.indexOf(gridItem(home, 7)), 0);
		SubHomeActivity sub = AppStart.follow(SubHomeActivity.class);
		assertEquals("身边城事", ((TextView) sub.findViewById(R.id.main_head_top_text)).getText().toString());
		((GridView) sub.findViewById(R.id.subhome_grids)).performItemClick(null, 1, 0);
		final NewsListActivity echo = AppStart.follow(NewsListActivity.class);
		assertTrue(AppStart.idleUntil(() -> echo.findViewById(R.id.text_hint).getVisibility() == View.VISIBLE, 5000));
		assertEquals(0, NewsListActivity.getNewsList(echo).size());

		// The type-21 entry is expected to load a page whose URL contains the checked host
		// fragment.
		grid.performItemClick(null, home.gridDataList.indexOf(gridItem(home, 21)), 0);
		WebUrlShowActivity web = AppStart.follow(WebUrlShowActivity.class);
		String url = shadowOf((WebView) web.findViewById(R.id.webview_wv_document)).getLastLoadedUrl();
		assertTrue(url, url.contains("kuaidi100"));

		// the bike app is not installed: its bundled installer is copied out and handed to the installer
		grid.performItemClick(null, home.gridDataList.indexOf(gridItem(home, 17)), 0);
		// The install request is started from the main activity, not from a new screen.
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The path of the intent's data URI is the copied installer file.
		java.io.File apk = new java.io.File(install.getData().getPath());
		assertTrue(apk.length() > 0);
		// kept in the app's own files, where the installer may read it and no other app can replace it
		assertEquals(main.getFilesDir(), apk.getParentFile());
		assertTrue(java.nio.file.Files.getPosixFilePermissions(apk.toPath()).contains(java.nio.file.attribute.PosixFilePermission.OTHERS_READ));
	}

	/**
	 * Returns the name column of the first record whose key column equals id, or null if none
	 * matches; calling id.equals means a record without that key does not throw.
	 */
	private String field(String table, String key, String id, String name) {
		for (Map<String, String> r : server.records(table)) {
			if (id.equals(r.get(key))) {
				return r.get(name);
			}
		}
		return null;
	}
}
