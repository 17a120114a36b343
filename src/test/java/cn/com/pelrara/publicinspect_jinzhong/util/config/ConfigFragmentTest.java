package cn.com.pelrara.publicinspect_jinzhong.util.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.pelrara.publicinspect.TabTag;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.feedback.FeedbackActivity;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MapsTest;
import cn.com.pelrara.publicinspect_jinzhong.help.HelpActivity;
import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeFragment;
import cn.com.pelrara.publicinspect_jinzhong.selftest.SelfTestingActivity;
import cn.com.pelrara.publicinspect_jinzhong.selftest.Testor;
import cn.com.pelrara.publicinspect_jinzhong.update.ApkUpdateActivity;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.dbaccess.DBOpenHelper;
import cn.com.pelrara.publicinspect_jinzhong.util.monitor.MonitorStatUtil;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;
import stubserver.StubServer;
import testsupport.AppStart;

/** The settings tab "我" and what it opens, each run from the start. */
@RunWith(RobolectricTestRunner.class)
public class ConfigFragmentTest {
	private StubServer server;
	private MainActivity main;

	@Before
	public void setUp() {
		server = AppStart.startServer();
	}

	@After
	public void tearDown() {
		AppStart.stopServer();
	}

	/** From the start to the settings tab (the fourth tab, 我). */
	private ConfigFragment openSettings() {
		main = AppStart.startToMain();
		((ViewGroup) main.findViewById(R.id.tabBar)).getChildAt(3).performClick();
		AppStart.advance(1000);
		ConfigFragment f = (ConfigFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameFull);
		assertNotNull(f);
		return f;
	}

	private void click(int id) {
		main.findViewById(id).performClick();
		AppStart.idle();
	}

	private static File file(File dir, String name) throws Exception {
		dir.mkdirs();
		File f = new File(dir, name);
		new FileOutputStream(f).close();
		return f;
	}

	private static void clearTicked(int... positions) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = dialog.getListView();
		for (int p : positions) {
			list.performItemClick(list.getChildAt(p), p, p);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
	}

	/** Ticking only the data cache empties it and leaves the image and other caches. */
	@Test
	public void clearingTheDataCacheLeavesTheOthers() throws Exception {
		ConfigFragment f = openSettings();
		File data = file(new File(main.getCacheDir(), "web"), "page.db");
		File news = file(ConfigFragment.getPrimaryCache(f), "n.jpg");
		File head = file(ConfigFragment.getSecondaryCache(f), "h.jpg");
		File other = file(ConfigFragment.getCommonCache(f), "o.tmp");
		click(R.id.config_item_clearcache_rlt);
		clearTicked(0);
		assertFalse(data.exists());
		assertEquals(0, main.getCacheDir().list().length);
		assertTrue(news.exists() && head.exists() && other.exists());
	}

	/** The head-image item also clears the other caches' files, but no image folder below them. */
	@Test
	public void headImageItemAlsoClearsOtherFilesButNotNewsImages() throws Exception {
		ConfigFragment f = openSettings();
		File news = file(ConfigFragment.getPrimaryCache(f), "n.jpg");
		File head = file(ConfigFragment.getSecondaryCache(f), "h.jpg");
		File other = file(ConfigFragment.getCommonCache(f), "o.tmp");
		click(R.id.config_item_clearcache_rlt);
		clearTicked(2);
		assertFalse(head.exists());
		assertFalse(other.exists());
		assertTrue(news.exists());
	}

	/** The news-image item also clears the images kept in folders below it (view/news/...). */
	@Test
	public void newsImageItemClearsItsSubFolders() throws Exception {
		ConfigFragment f = openSettings();
		File news = file(new File(ConfigFragment.getPrimaryCache(f), "view/news"), "n.png");
		File head = file(ConfigFragment.getSecondaryCache(f), "h.jpg");
		click(R.id.config_item_clearcache_rlt);
		clearTicked(1);
		assertFalse(news.exists());
		assertTrue(head.exists());
	}

	/** A theme picked here is saved and colours the title bar of the next screen. */
	@Test
	public void themeChoiceColoursTheNextTitleBar() {
		openSettings();
		click(R.id.config_item_theme);
		ViewGroup swatches = (ViewGroup) main.findViewById(R.id.config_item_ll_theme);
		assertEquals(ThemeUtils.themeColorArr.length, swatches.getChildCount());
		swatches.getChildAt(0).performClick();
		assertEquals(0, AppSetting.getThemeColor());
		int colour = main.getResources().getColor(ThemeUtils.themeColorArr[0][0]);
		click(R.id.config_item_version_rlt);
		VersionCheckActivity next = AppStart.follow(VersionCheckActivity.class);
		assertEquals(colour, ((ColorDrawable) next.findViewById(R.id.page_title).getBackground()).getColor());
	}

	/**
	 * The version check lists the server's newer APK, published after the start; its button opens the
	 * APK download, which shows its progress. Once that is downloaded, a still newer version found by a
	 * second check on the same screen is offered for download in its turn.
	 */
	@Test
	public void versionCheckShowsNewerApk() throws Exception {
		openSettings();
		server.update("updates", "name", "apk", "version", "9.9");
		server.update("updates", "name", "apk", "size", "100");
		click(R.id.config_item_version_rlt);
		final VersionCheckActivity check = AppStart.follow(VersionCheckActivity.class);
		assertTrue(((TextView) check.findViewById(R.id.version_check_hint)).getText().toString(), AppStart.idleUntil(
				() -> VersionCheckActivity.getUpdateView(check).getVisibility() == View.VISIBLE, 8000));
		assertTrue(((TextView) check.findViewById(R.id.vertion_update_vertion)).getText().toString().contains("9.9"));
		VersionCheckActivity.getApkUpdateButton(check).performClick();
		List<Intent> started = AppStart.startedActivities();
		ApkUpdateActivity apk = Robolectric.buildActivity(ApkUpdateActivity.class, started.get(started.size() - 1)).setup().get();
		assertEquals("9.9", apk.getIntent().getStringExtra("apkVersion"));
		assertEquals("正在下载新版本 9.9", ((TextView) apk.findViewById(R.id.apk_name)).getText().toString());
		// the looper's clock stands still, so the screen, which closes 500 ms after the end, shows the
		// progress: the 25 KB file of the 100 KB announced
		for (int i = 0; i < 500 && !"25%".equals(apk.percentText.getText().toString()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("25%", apk.percentText.getText().toString());
		final Button button = VersionCheckActivity.getApkUpdateButton(check);
		assertTrue(AppStart.idleUntil(() -> "已下载,点击安装".equals(button.getText().toString()), 5000));
		server.update("updates", "name", "apk", "version", "10.0");
		MapsTest.click(check.findViewById(R.id.vertion_rltCheckVersion));
		assertTrue(AppStart.idleUntil(() -> ((TextView) check.findViewById(R.id.vertion_update_vertion)).getText().toString().contains("10.0"), 8000));
		assertEquals("立即更新", button.getText().toString());
		int before = AppStart.startedActivities().size();
		MapsTest.click(button);
		started = AppStart.startedActivities();
		assertTrue(started.subList(before, started.size()).stream().anyMatch(i -> "10.0".equals(i.getStringExtra("apkVersion"))));
	}

	/**
	 * The seeded law data is offered, applied to the database, reported done and not offered again;
	 * its next version, found by a new check on the same screen, can be applied in turn.
	 */
	@Test
	public void lawDataUpdateIsAppliedOnceThenItsNextVersion() {
		openSettings();
		click(R.id.config_item_version_rlt);
		final VersionCheckActivity check = AppStart.follow(VersionCheckActivity.class);
		final Button rule = VersionCheckActivity.getRuleUpdateButton(check);
		assertTrue(AppStart.idleUntil(rule::isShown, 8000));
		rule.performClick();
		AppStart.follow(UpdateActivity.class);
		assertTrue(rule.getText().toString(), AppStart.idleUntil(() -> "恭喜，更新完成!".equals(rule.getText().toString()), 10000));
		Cursor law = DBOpenHelper.getWritableDatabase().rawQuery("select LawName from Law", null);
		assertTrue(law.moveToFirst());
		assertEquals("中华人民共和国行政处罚法", law.getString(0));
		check.findViewById(R.id.vertion_rltCheckVersion).performClick();
		assertTrue(AppStart.idleUntil(() -> !rule.isShown(), 8000));
		server.update("updates", "name", "Law", "version", "2");
		AppStart.finishActivities();
		MapsTest.click(check.findViewById(R.id.vertion_rltCheckVersion));
		assertTrue(AppStart.idleUntil(rule::isShown, 8000));
		assertEquals("更新数据", rule.getText().toString());
		MapsTest.click(rule);
		AppStart.follow(UpdateActivity.class);
		assertTrue(AppStart.idleUntil(() -> "2".equals(SysConfig.getVerByKey("curLawVer")), 10000));
	}

	/** A data update whose SQL fails ends at the failure text, not at "in progress". */
	@Test
	public void brokenDataUpdateReportsFailure() {
		server.update("updates", "name", "Law", "name", "Broken");
		openSettings();
		MapsTest.click(main.findViewById(R.id.config_item_version_rlt));
		final Button rule = VersionCheckActivity.getRuleUpdateButton(AppStart.follow(VersionCheckActivity.class));
		assertTrue(AppStart.idleUntil(rule::isShown, 8000));
		MapsTest.click(rule);
		AppStart.follow(UpdateActivity.class);
		assertTrue(rule.getText().toString(), AppStart.idleUntil(() -> "对不起，更新失败!".equals(rule.getText().toString()), 10000));
	}

	private HashMap<String, String> networkResult() {
		click(R.id.config_item_selftesting_rlt);
		final SelfTestingActivity test = AppStart.follow(SelfTestingActivity.class);
		assertTrue(AppStart.idleUntil(() -> SelfTestingActivity.getAdapter(test) != null, 15000));
		assertEquals(3, test.getListAdapter().getCount());
		return SelfTestingActivity.getResults(test).get(0);
	}

	/** The self-test passes the network while the server runs and fails it once it is stopped. */
	@Test
	public void selfTestReportsTheServer() {
		openSettings();
		assertEquals("1", networkResult().get(Testor.PASSED));
		AppStart.stopServer();
		assertEquals("0", networkResult().get(Testor.PASSED));
	}

	/** Feedback and help open from here. */
	@Test
	public void rowsOpenTheirScreens() {
		openSettings();
		click(R.id.config_item_feedback_rlt);
		assertTrue(AppStart.started(FeedbackActivity.class));
		click(R.id.config_item_help_rlt);
		assertTrue(AppStart.started(HelpActivity.class));
	}

	/**
	 * Changing city here (not a first launch): the located row shows the city the device is in, also
	 * after a move since the last visit, and choosing it saves that city and rebuilds the tabs from its buttons.
	 */
	@Test
	public void changeCityReloadsTheTabs() {
		openSettings();
		ViewGroup drawer = (ViewGroup) main.findViewById(R.id.rightaLayout);
		assertTrue(drawer.getChildCount() > 0);
		MapsTest.click(main.findViewById(R.id.config_item_city_rlt));
		ChooseCityActivity before = AppStart.follow(ChooseCityActivity.class);
		ListView seen = (ListView) before.findViewById(R.id.choose_city_list);
		assertTrue(rows(seen), AppStart.idleUntil(() -> rows(seen).startsWith("[定位城市, 晋中,"), 3000));
		before.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppStart.idle();
		MapsTest.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		AppStart.finishActivities();
		// the device has moved to Taiyuan (Baidu code 176, 太原's locate code)
		main.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("locate_city", "太原市")
				.putString("locate_city_code", "176").commit();
		MapsTest.click(main.findViewById(R.id.config_item_city_rlt));
		final ChooseCityActivity choose = AppStart.follow(ChooseCityActivity.class);
		assertFalse(choose.getIntent().getBooleanExtra(ChooseCityActivity.IS_FIRST_TIME, true));
		final ListView list = (ListView) choose.findViewById(R.id.choose_city_list);
		assertTrue(rows(list), AppStart.idleUntil(() -> "[定位城市, 太原, 全部城市, 晋中, 太原]".equals(rows(list)), 3000));
		EditText search = (EditText) choose.findViewById(R.id.choose_city_search_content);
		search.setText("xyz");
		assertEquals("[]", rows(list));
		search.setText("tai");
		assertEquals("[太原]", rows(list));
		search.setText("");
		AppStart.idle();
		MapsTest.click(list.getChildAt(1));
		int buttons = 0;
		for (Map<String, String> b : server.records("buttons")) {
			buttons += "3001".equals(b.get("cityCode")) && !"0".equals(b.get("visible")) ? 1 : 0;
		}
		final int expected = buttons;
		assertTrue(AppStart.idleUntil(() -> MainActivity.btnList.size() == expected, 8000));
		assertTrue(choose.isFinishing());
		AppStart.advance(1000);
		// 3001's five buttons all fit the bar: no "more" tab, an empty drawer, home shown again.
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.tabBar);
		assertEquals(expected, bar.getChildCount());
		assertTrue(((TabTag) bar.getChildAt(expected - 1).getTag()).className.endsWith("dial.DialFragment"));
		assertEquals(0, drawer.getChildCount());
		assertEquals("3001", SharedPrefTool.getValue("SP_CHOOSED_CITY", "CHOOSED_CITY_CODE", ""));
		assertEquals("3001", SysConfig.getNowcitycode());
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameFull);
		assertEquals("太原", HomeFragment.getCityNameView(home).getText().toString());
	}

	private static String rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		return rows.toString();
	}

	/** Changing the password checks the inputs, then the old password on the server, then sets it. */
	@Test
	public void changePassword() {
		SharedPrefTool.setValue("SP_USER_INFO", "USER_INFO_PHONE", "13800000001");
		openSettings();
		click(R.id.config_item_password_rlt);
		AppStart.advance(500);
		EditText old = (EditText) main.findViewById(R.id.txt_old_password);
		EditText new1 = (EditText) main.findViewById(R.id.txt_new_password1);
		EditText new2 = (EditText) main.findViewById(R.id.txt_new_password2);
		old.setText("123456");
		new1.setText("abc");
		new2.setText("abd");
		click(R.id.update_btnSubmit);
		assertEquals("两次输入的新密码不一致",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		old.setText("wrong");
		new2.setText("abc");
		click(R.id.update_btnSubmit);
		assertTrue(AppStart.idleUntil(() -> "密码错误".equals(
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 5000));
		old.setText("123456");
		click(R.id.update_btnSubmit);
		assertTrue(AppStart.idleUntil(() -> password("13800000001").equals("abc"), 5000));
	}

	private String password(String phone) {
		for (Map<String, String> u : server.records("users")) {
			if (phone.equals(u.get("cellPhone"))) {
				return u.get("_password");
			}
		}
		return "";
	}

	/** Exit reports the usage counters to the server and finishes the app. */
	@Test
	public void exitSendsUsageReport() {
		openSettings();
		MonitorStatUtil.updateActiveNum("codeNum");
		MonitorStatUtil.updateActiveNum("codeNum");
		int before = server.records("monitorstats").size();
		click(R.id.config_item_exit_rlt);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppStart.idleUntil(main::isFinishing, 8000));
		List<Map<String, String>> stats = server.records("monitorstats");
		assertEquals(stats.toString(), before + 1, stats.size());
		assertEquals(stats.toString(), "2", stats.get(before).get("codeNum"));
	}
}
