/*
 * Opens the screens behind the city config's other entries, such as credits, weather, water fees,
 * parks, staff tasks, case history, the QR scanner and news, and checks what each shows from
 * AppStart's server. open switches MainActivity to an entry's tab position and follows the
 * activity it starts, while fragment entries are fetched under the "full" tag instead. setting
 * points the app's "setting" preferences at paths on the running server, so it has to come after
 * login and before the screen that reads them opens. mark reads a user's credit points straight
 * from the server's users records, and the tests read screen internals through the screens' static
 * getters.
 */
package cn.com.pelrara.publicinspect_jinzhong.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionBtnBO;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MapsTest;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewFragment;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsBO;
import cn.com.pelrara.publicinspect_jinzhong.home.NewsDetailActivity;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditDelBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditExchangedListActivity;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditHisListActivity;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditHuaFeiActivity;
import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseHistroyActivity;
import cn.com.pelrara.publicinspect_jinzhong.report.ReportDAO;
import cn.com.pelrara.publicinspect_jinzhong.survey.SurveyTest;
import cn.com.pelrara.publicinspect_jinzhong.scanner.QRCodeScanerFragment;
import cn.com.pelrara.publicinspect_jinzhong.tasks.CheckTaskActivity;
import cn.com.pelrara.publicinspect_jinzhong.tasks.TaskListAdapter;
import cn.com.pelrara.publicinspect_jinzhong.tasks.TaskListFragment;
import cn.com.pelrara.publicinspect_jinzhong.website.WebWaterActivity;
import testsupport.AppStart;

/** The screens opened from the city config's entries (credits, weather, water, parks, tasks, history). */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
	/**
	 * The seeded user: the credit test expects 120 points for it, and the history test counts its
	 * server reports.
	 */
	static final String PHONE = "13800000001";

	@After
	public void tearDown() {
		AppStart.stopServer();
	}

	/** The city config's entry with this button id, for an activity entry the screen it opens. */
	static <T extends Activity> T open(MainActivity main, int buttonId, Class<T> cls) {
		// switchTab reports whether the switch happened; the wait then lasts until an activity of
		// the wanted class has been started.
		assertTrue(main.switchTab(MainActivity.getBtnPos(buttonId)));
		assertTrue(AppStart.idleUntil(() -> AppStart.started(cls), 5000));
		return AppStart.follow(cls);
	}

	static void setting(String key, String path) {
		// The stored value is a full URL, the running server's base URL plus the path, so the
		// server must be up when this is called.
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
				.putString(key, AppStart.server().getBaseUrl() + path).commit();
	}

	static String mark(String phone) {
		// Returns the mark of the first user with this phone, or null when there is none.
		for (Map<String, String> u : AppStart.server().records("users")) {
			if (phone.equals(u.get("cellPhone"))) {
				return u.get("mark");
			}
		}
		return null;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void creditsAreRefusedWhenTooFewAndAnExchangeLowersThemInBothHistories() {
		MainActivity main = SurveyTest.startLoggedIn("张三", PHONE);
		final CreditHuaFeiActivity credit = open(main, 14, CreditHuaFeiActivity.class);
		assertTrue(AppStart.idleUntil(() -> text(credit, R.id.credit_rule50_status).length() > 0, 5000));
		// At 120 points the 50 option, which needs 150, is refused, while the 30 option is
		// allowed.
		assertEquals(120, CreditHuaFeiActivity.getCurMark(credit));
		assertEquals("所需积分:150", text(credit, R.id.credit_rule50_points));
		assertEquals("积分不足", text(credit, R.id.credit_rule50_status));
		assertEquals("可以兑换", text(credit, R.id.credit_rule30_status));

		// After the reset, a null latest dialog proves that the refused exchange opened no dialog.
		ShadowAlertDialog.reset();
		credit.findViewById(R.id.credit_exchange50).performClick();
		assertEquals("积分不足，兑换50元话费需要150积分", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("120", mark(PHONE));

		credit.findViewById(R.id.credit_exchange30).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The 30 exchange costs 90 points: 120 − 90 leaves 30 on the server, and at 30 points the
		// 20 option is refused while the 10 option stays allowed.
		assertTrue(AppStart.idleUntil(() -> "30".equals(mark(PHONE)), 5000));
		assertTrue(AppStart.idleUntil(() -> CreditHuaFeiActivity.getCurMark(credit) == 30
				&& "积分不足".equals(text(credit, R.id.credit_rule20_status)), 5000));
		assertEquals("可以兑换", text(credit, R.id.credit_rule10_status));

		credit.findViewById(R.id.credit_exchanged_button).performClick();
		final CreditExchangedListActivity exchanged = AppStart.follow(CreditExchangedListActivity.class);
		assertTrue(AppStart.idleUntil(() -> CreditExchangedListActivity.getAdapter(exchanged) != null, 5000));
		// The newest entry comes first, recording the count of 30 and the 90 points spent; the
		// other entry comes from the seed.
		assertEquals(2, CreditExchangedListActivity.getAdapter(exchanged).getCount());
		CreditDelBO newest = (CreditDelBO) CreditExchangedListActivity.getAdapter(exchanged).getItem(0);
		assertEquals(30, newest.getCount());
		assertEquals(90, newest.getMark());

		credit.findViewById(R.id.credit_his_button).performClick();
		final CreditHisListActivity history = AppStart.follow(CreditHisListActivity.class);
		assertTrue(AppStart.idleUntil(() -> CreditHisListActivity.getAdapter(history) != null, 5000));
		ListView rows = CreditHisListActivity.getListView(history).getListView();
		View first = CreditHisListActivity.getAdapter(history).getView(0, null, rows);
		// The points history also starts with the exchange, shown as -90, and holds 4 entries in
		// all.
		assertEquals("-90", ((TextView) first.findViewById(R.id.credit_item_points)).getText().toString());
		assertEquals(4, CreditHisListActivity.getAdapter(history).getCount());
	}

	@Test
	public void weatherAndPm25PagesShowWhatTheyFetch() {
		MainActivity main = SurveyTest.startLoggedIn("张三", PHONE);
		// The URLs must be set before each page opens, since each page fetches from them when it
		// starts.
		setting("weather_url", "/view/weather/101100401.html");
		setting("weather_web_url", "/view/weather/101100401.html");
		setting("pm25_url", "/view/weather/pm25_101100401.html");

		final WeatherActivity weather = open(main, 15, WeatherActivity.class);
		assertTrue(AppStart.idleUntil(() -> WeatherActivity.getWeatherView(weather).getVisibility() == View.VISIBLE, 5000));
		assertTrue(text(weather, R.id.weather_text).contains("今天 晴 12℃~25℃"));

		final WeatherWebActivity web = open(main, 16, WeatherWebActivity.class);
		assertTrue(AppStart.idleUntil(() -> WeatherWebActivity.getWebView(web).getVisibility() == View.VISIBLE, 5000));
		// Both web pages receive the fetched HTML through loadDataWithBaseURL, so the checks read
		// the data handed to the WebView.
		assertTrue(shadowOf(WeatherWebActivity.getWebView(web)).getLastLoadDataWithBaseURL().data.contains("西北风3级"));

		final PM25Activity pm25 = open(main, 17, PM25Activity.class);
		assertTrue(AppStart.idleUntil(() -> PM25Activity.getWebView(pm25).getVisibility() == View.VISIBLE, 5000));
		assertTrue(shadowOf(PM25Activity.getWebView(pm25)).getLastLoadDataWithBaseURL().data.contains("PM2.5 浓度 35"));

		AppStart.stopServer();
		// With the server stopped, opening the weather screen again ends in its info text being
		// shown, after a longer wait.
		final WeatherActivity offline = open(main, 15, WeatherActivity.class);
		assertTrue(AppStart.idleUntil(() -> WeatherActivity.getInfoText(offline).getVisibility() == View.VISIBLE, 8000));
	}

	@Test
	public void theWaterFeePageHidesItsTopTableAndTheParkListShowsTheServersParks() {
		MainActivity main = SurveyTest.startLoggedIn("张三", PHONE);
		setting("water_url", "/view/water/newmenu.html");
		setting("park_url", "/MobileServer/public/getParks?minX=116&minY=39.2&maxX=117&maxY=39.9&userID=1");

		final WebWaterActivity water = open(main, 19, WebWaterActivity.class);
		final WebView page = WebWaterActivity.getWebView(water);
		assertTrue(AppStart.idleUntil(() -> page.getVisibility() == View.VISIBLE, 5000));
		// The HTML handed to the WebView carries display:none on the topTable element.
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("id=\"topTable\" style=\"display:none;\""));

		final ParkListActivity parks = open(main, 18, ParkListActivity.class);
		assertTrue(AppStart.idleUntil(() -> ParkListActivity.getAdapter(parks) != null, 5000));
		List<Map<String, String>> seeded = AppStart.server().records("parks");
		// The park list shows as many rows as the server holds parks, and row 0 shows the first
		// park's name.
		assertEquals(seeded.size(), ParkListActivity.getListView(parks).getAdapter().getCount());
		View row = ParkListActivity.getAdapter(parks).getView(0, null, ParkListActivity.getListView(parks));
		assertEquals(seeded.get(0).get("parkName"), ((TextView) row.findViewById(R.id.park_name_value_text)).getText().toString());
	}

	@Test
	public void theStaffTaskListShowsTheTasksAssignedToTheUser() {
		MainActivity main = SurveyTest.startLoggedIn("张三", PHONE);
		assertTrue(main.switchTab(MainActivity.getBtnPos(12)));
		// Fragment entries replace the main content under the "full" tag instead of starting an
		// activity.
		assertTrue(AppStart.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("full") instanceof TaskListFragment, 5000));
		TaskListFragment tasks = (TaskListFragment) main.getSupportFragmentManager().findFragmentByTag("full");
		final TaskListAdapter adapter = TaskListFragment.getTaskListFragmentTool(tasks).getTaskListAdapter();
		assertTrue(AppStart.idleUntil(() -> adapter.getCount() == 3, 5000));
		assertTrue(AppStart.idleUntil(() -> "共3条任务".equals(((TextView) main.findViewById(R.id.task_list_count)).getText().toString()), 5000));

		ListView list = (ListView) main.findViewById(R.id.task_list_view);
		View row = adapter.getView(0, null, list);
		assertEquals("核查顺城街1号的占道经营", ((TextView) row.findViewById(R.id.task_item_content)).getText().toString());
		row.findViewById(R.id.task_item_photo).performClick();
		assertTrue(AppStart.idleUntil(() -> {
			// peek leaves the intent in the queue, so the condition can be polled repeatedly.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			return next != null && Intent.ACTION_VIEW.equals(next.getAction());
		}, 5000));
		// Takes the photo's view intent off the queue, so the next started activity read is the
		// check screen's.
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		row.performClick();
		CheckTaskActivity check = AppStart.follow(CheckTaskActivity.class);
		assertEquals("晋中市榆次区顺城街1号", text(check, R.id.check_task_address));
	}

	/**
	 * 返回 on 更多 → 我的任务 and on 更多 → 扫一扫, and the back key, go back to the home tab, the main screen stays
	 * open, and a tab tapped afterwards is the only one checked.
	 */
	@Test
	public void backOnTheTaskListAndTheScannerReturnsToTheMainScreen() {
		MainActivity main = SurveyTest.startLoggedIn("张三", PHONE);
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.tabBar);
		// Each entry holds a config button id and the back view to press; 0 means pressing the
		// back key instead.
		for (int[] entry : new int[][] { { 12, R.id.task_list_back }, { 13, R.id.scaner_back }, { 12, 0 } }) {
			// The last child of the tab bar opens the panel that holds the task and scanner
			// entries.
			MapsTest.click(bar.getChildAt(bar.getChildCount() - 1));
			MapsTest.scrollAndClick(main, (View) main.findViewById(R.id.rightaLayout).getParent(), main.findViewById(MainActivity.getBtnPos(entry[0])));
			AppStart.advance(1000);
			if (entry[1] == 0) {
				main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} else {
				MapsTest.click(main.findViewById(entry[1]));
			}
			AppStart.advance(1000);
			assertFalse(main.isFinishing());
			assertTrue(main.findViewById(R.id.home_fragment_layout_grid).isShown());
			for (int tab : new int[] { MainFunctionBtnBO.FENLEI, MainFunctionBtnBO.MYCASE, MainFunctionBtnBO.SHOUYE }) {
				MapsTest.click(bar.getChildAt(MainActivity.getBtnPos(tab)));
				AppStart.advance(1000);
				// The last child is left out because it has no tab radio; the message names the
				// tapped tab and the index that failed.
				for (int i = 0; i < bar.getChildCount() - 1; i++) {
					RadioButton radio = (RadioButton) bar.getChildAt(i).findViewById(R.id.tabRadio);
					assertEquals(tab + " at " + i, i == MainActivity.getBtnPos(tab), radio.isChecked());
				}
			}
		}
	}

	@Test
	public void theCaseHistoryListsTheUsersCasesAndFollowsTheirReportResults() {
		MainActivity main = SurveyTest.startLoggedIn("张三", PHONE);
		final MyCaseHistroyActivity history = open(main, 20, MyCaseHistroyActivity.class);
		// The expected count is the number of server reports whose cellPhone is this user's.
		int own = 0;
		for (Map<String, String> r : AppStart.server().records("reports")) {
			own += PHONE.equals(r.get("cellPhone")) ? 1 : 0;
		}
		final int mine = own;
		assertTrue(AppStart.idleUntil(() -> MyCaseHistroyActivity.getMyCaseBO(history).getMyCaseListAdapter().getCount() == mine, 5000));
		PublicReportBO first = MyCaseHistroyActivity.getMyCaseBO(history).getReportBOList().get(0);
		// Marks the first case as failed, then sends the report-result broadcast with its uniqueID
		// and true; the screen clears the flag and sets stateID 1.
		first.setFailed(true);
		history.sendBroadcast(new Intent(ReportDAO.BROADCAST_REPORT_RESULT).putExtra("uniqueID", first.getUniqueID()).putExtra("result", true));
		assertTrue(AppStart.idleUntil(() -> !first.isFailed(), 5000));
		assertEquals(1, first.getStateID());
	}

	@Test
	public void theScannerReadsAQrCodeFromACameraFrameAndRetriesOnAnEmptyOne() throws Exception {
		MainActivity main = SurveyTest.startLoggedIn("张三", PHONE);
		assertTrue(main.switchTab(MainActivity.getBtnPos(13)));
		assertTrue(AppStart.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("full") instanceof QRCodeScanerFragment, 5000));
		QRCodeScanerFragment scanner = (QRCodeScanerFragment) main.getSupportFragmentManager().findFragmentByTag("full");
		SurfaceView preview = (SurfaceView) main.findViewById(R.id.scaner_preview);
		scanner.surfaceCreated(preview.getHolder());
		// The camera is a private field of the fragment, opened by surfaceCreated, and is read by
		// reflection so that preview frames can be injected.
		java.lang.reflect.Field field = QRCodeScanerFragment.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(scanner);
		Camera.Size size = camera.getParameters().getPreviewSize();

		// A YUV 4:2:0 frame takes width × height bytes of luminance plus half as many again for
		// chroma, hence × 3 / 2.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		java.util.Arrays.fill(frame, (byte) 0xff);
		shadowOf(camera).invokePreviewCallback(frame);
		// An all-white frame holds no code, so the hint text stays and scanning goes on.
		assertEquals("将二维码放入框内即可自动扫描", text(main, R.id.scaner_result));
		AppStart.advance(600);

		// The code is drawn into the top-left height × height square of the luminance plane, with
		// dark modules set to 0 and light ones to 0xff; the module at (x, y) goes to byte y ×
		// width + x, because rows are width bytes long.
		BitMatrix code = new QRCodeWriter().encode("http://127.0.0.1/case/42", BarcodeFormat.QR_CODE, size.height, size.height);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.height; x++) {
				frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 0xff;
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
		assertEquals("http://127.0.0.1/case/42", text(main, R.id.scaner_result));
	}

	@Test
	public void theNewsHomeShowsTheServersNewsAndOpensOne() {
		AppStart.startServer();
		// No user is logged in here and the server is started directly.
		MainActivity main = AppStart.startToMain();
		assertTrue(main.switchTab(MainActivity.getBtnPos(22)));
		assertTrue(AppStart.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("full") instanceof HomeNewFragment, 5000));
		HomeNewFragment news = (HomeNewFragment) main.getSupportFragmentManager().findFragmentByTag("full");
		assertTrue(AppStart.idleUntil(() -> HomeNewFragment.getNewsList(news).size() == 5, 5000));
		HomeNewsBO first = HomeNewFragment.getNewsList(news).get(0);
		assertTrue(HomeNewFragment.getViewTexts(news).contains(first.getTitle()));
		// the banner moves on by itself
		List<View> heads = HomeNewFragment.getHeadViews(news);
		int at = 0;
		// Finds the banner head that is showing now; 4000 ms later the next one, wrapping round by
		// the modulo, is expected to be visible.
		while (heads.get(at).getVisibility() != View.VISIBLE) {
			at++;
		}
		AppStart.advance(4000);
		assertEquals(View.VISIBLE, heads.get((at + 1) % heads.size()).getVisibility());
		for (View head : HomeNewFragment.getHeadViews(news)) {
			if (head.getId() == first.getViewsId()) {
				// Clicks the banner head whose id is the first news item's viewsId; the detail
				// screen receives that item as the "newsid" extra.
				news.OnUserClick(head);
			}
		}
		NewsDetailActivity detail = AppStart.follow(NewsDetailActivity.class);
		assertEquals(first.getViewsId(), ((HomeNewsBO) detail.getIntent().getSerializableExtra("newsid")).getViewsId());
	}
}
