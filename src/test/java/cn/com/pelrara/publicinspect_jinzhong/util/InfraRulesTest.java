/*
 * Robolectric tests of the utility layer, with no screen flow. They cover preference lists and
 * arrays, number parsing, DES round trips, the server URL setting, the on-disk layout and database
 * tables, the help archive, image loading, usage-counter reporting, logging and crash handling.
 * Tests that need the stub server start it themselves, and tearDown stops it for all of them.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;
import cn.com.pelrara.publicinspect_jinzhong.PublicInspectApp;
import cn.com.pelrara.publicinspect_jinzhong.data.NameValueBO;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsDAO;
import cn.com.pelrara.publicinspect_jinzhong.home.UserDAO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.cache.ImageLoader;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;
import cn.com.pelrara.publicinspect_jinzhong.util.dbaccess.DBOpenHelper;
import cn.com.pelrara.publicinspect_jinzhong.util.monitor.MonitorStatUtil;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SPKeys;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;
import stubserver.StubServer;
import testsupport.AppStart;

/** The infrastructure rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class InfraRulesTest {

	@After
	public void tearDown() {
		AppStart.stopServer();
	}

	@Test
	public void officialListsComeBackAsNameValuePairs() {
		// written as LoginDao writes publicLogin's rows, read as DialFragment/WeiboFragment read them
		SharedPrefTool.setValueList(SPKeys.SP_CITY_ODATA_DAIL, "OfficialDataDail",
				Arrays.asList("市民服务热线,12345", "晋中发布,http://weibo.example.org/a,b"));
		// Each stored string is split at its first comma into name and value, so the second
		// entry's value keeps its own comma.
		List<NameValueBO> list = SharedPrefTool.getValueList(SPKeys.SP_CITY_ODATA_DAIL, "OfficialDataDail");
		assertEquals(2, list.size());
		assertEquals("市民服务热线", list.get(0).getName());
		assertEquals("12345", list.get(0).getValue());
		assertEquals("http://weibo.example.org/a,b", list.get(1).getValue());
		// never stored: an empty list, not null
		assertTrue(SharedPrefTool.getValueList(SPKeys.SP_CITY_ODATA_WEIBO, "OfficialDataWeiBo").isEmpty());
	}

	@Test
	public void valueArrayIsNullOnlyWhenNothingIsStored() {
		// Nothing stored under either key gives null. Once one key is set, the missing one comes
		// back as "" in its slot.
		String[] keys = { "CHOOSED_CITY_ADDR", "CHOOSED_CITY_LATITUDE" };
		assertEquals(null, SharedPrefTool.getValueArray("SP_CHOOSED_CITY", keys));
		SharedPrefTool.setValue("SP_CHOOSED_CITY", "CHOOSED_CITY_ADDR", "晋中市政府");
		String[] values = SharedPrefTool.getValueArray("SP_CHOOSED_CITY", keys);
		assertEquals("晋中市政府", values[0]);
		assertEquals("", values[1]);
	}

	@Test
	public void typeConvertFallsBackToTheDefault() {
		// Surrounding spaces are trimmed. A null, non-numeric or empty text returns the given
		// default.
		assertEquals(12, TypeConvert.parseInt(" 12 ", -1));
		assertEquals(-1, TypeConvert.parseInt(null, -1));
		assertEquals(5, TypeConvert.parseInt("abc", 5));
		assertEquals(1.5, TypeConvert.parseDouble("1.5", -1), 0);
		assertEquals(-1, TypeConvert.parseDouble("", -1), 0);
	}

	@Test
	public void desRoundTripsTheStringConfigCache() throws Exception {
		String json = "{\"stringConfig\":[{\"K\":\"app_name\",\"V\":\"市民通\"}]}";
		// The ciphertext must not contain the plain text. It is decrypted with a separate instance
		// built with the same argument.
		String encrypted = new DES(1).encrypt(json);
		assertFalse(encrypted.contains("市民通"));
		// the cache is read back with a new instance, as StringConfigDAO does
		assertEquals(json, new DES(1).decrypt(encrypted));
	}

	@Test
	public void serverUrlSettingOverridesTheResource() {
		// Before a server starts, the URL comes from the app's resource. After
		// AppStart.startServer it is the stub server's base URL.
		assertEquals("http://127.0.0.1:8088/publicinspect", SysConfig.getServerURL());
		StubServer server = AppStart.startServer();
		assertEquals(server.getBaseUrl(), SysConfig.getServerURL());
	}

	@Test
	public void initAssetsLaysOutTheLocalFilesAndTheDatabaseHoldsWhatTheDaosQuery() {
		// initAssets must report success and leave the database file, a .nomedia file in the root,
		// and both image cache folders.
		assertTrue(LoginActivity.initAssets());
		assertTrue(new File(Directory.FILE_DB.toString()).isFile());
		assertTrue(new File(Directory.ROOT_PATH + ".nomedia").exists());
		assertTrue(new File(Directory.CACHE_VIEWSIMAGE.toString()).isDirectory());
		assertTrue(new File(Directory.CACHE_HEADIMAGE.toString()).isDirectory());
		SQLiteDatabase db = DBOpenHelper.getWritableDatabase();
		// Each call hands back the same database object.
		assertSame(db, DBOpenHelper.getWritableDatabase());
		// Each DAO's column list is queried against its table. The query fails if a listed column
		// is missing.
		query(db, InfoPersonalDAO.TABLE_NAME, InfoPersonalDAO.COLS_PERSON);
		query(db, "PublicUser", UserDAO.COLS_USER);
		query(db, "PublicNews", HomeNewsDAO.COLS_NEWS);
	}

	private static void query(SQLiteDatabase db, String table, String[] columns) {
		Cursor cursor = db.query(table, columns, null, null, null, null, null);
		// Only the column count is compared, and the cursor is closed before the next table is
		// read.
		assertEquals(columns.length, cursor.getColumnCount());
		cursor.close();
	}

	@Test
	public void helpZipHoldsEveryHelpPage() throws Exception {
		// The asset is first copied into the root, then unpacked there. Each listed help page must
		// then exist as a file.
		assertTrue(FileUtil.copyAssetToSDCard(PublicInspectApp.getInstance().getAssets(), "help.zip",
				Directory.ROOT_PATH + "help.zip"));
		Zip.unZip(Directory.ROOT_PATH + "help.zip", Directory.ROOT_PATH.toString(), true);
		for (Directory page : new Directory[] { Directory.FILE_HELP, Directory.FILE_HELP_SCORE,
				Directory.FILE_HELP_MANAGE, Directory.FILE_HELP_RUBISH_TYPE, Directory.FILE_HELP_RUBISH_RECOVER,
				Directory.FILE_HELP_RUBISH_QILI, Directory.FILE_HELP_WORK }) {
			assertTrue(page.name(), new File(page.toString()).isFile());
		}
	}

	@Test
	public void imagesComeFromTheServerIntoTheCacheAndMissingOnesShowTheFailImage() {
		AppStart.startServer();
		final ImageView shown = new ImageView(PublicInspectApp.getInstance());
		final boolean[] finished = new boolean[1];
		// The test learns that loading finished through an OnFinishListener kept as the view's
		// tag. The one-element array lets the anonymous class set the flag.
		shown.setTag(new ImageLoader.OnFinishListener() {
			@Override
			public void onFinish() {
				finished[0] = true;
			}
		});
		String cached = Directory.CACHE_VIEWSIMAGE + "news1.png";
		// A found image ends as a bitmap in the view and is also written to the given cache path.
		ImageLoader.getInstance().load(shown, R.drawable.ic_launcher, "view/news/news1.png", cached,
				R.drawable.ic_launcher);
		assertTrue(AppStart.idleUntil(() -> finished[0], 5000));
		assertTrue(shown.getDrawable() instanceof BitmapDrawable);
		assertTrue(new File(cached).isFile());

		final ImageView missing = new ImageView(PublicInspectApp.getInstance());
		String none = Directory.CACHE_VIEWSIMAGE + "none.png";
		// A path the server lacks still gives the view a drawable, the last argument, and writes
		// no cache file.
		ImageLoader.getInstance().load(missing, 0, "view/news/none.png", none, R.drawable.ic_launcher);
		assertTrue(AppStart.idleUntil(() -> missing.getDrawable() != null, 5000));
		assertFalse(new File(none).exists());
	}

	@Test
	public void usageCountersAreReportedOnceThenCleared() {
		StubServer server = AppStart.startServer();
		// Two shareNum hits and one codeNum hit are sent together in one monitorstats record, with
		// error code 0. The next report no longer carries shareNum, so the counters are cleared
		// after a successful send.
		MonitorStatUtil.updateActiveNum("shareNum");
		MonitorStatUtil.updateActiveNum("shareNum");
		MonitorStatUtil.updateActiveNum("codeNum");
		assertEquals(0, ((CommonResult) MonitorStatUtil.reportMonitorStatData()).getErrorCode());
		Map<String, String> sent = server.records("monitorstats").get(0);
		assertEquals("2", sent.get("shareNum"));
		assertEquals("1", sent.get("codeNum"));
		MonitorStatUtil.reportMonitorStatData();
		assertEquals(null, server.records("monitorstats").get(1).get("shareNum"));
	}

	@Test
	public void unreportedCountersSurviveAFailedReport() {
		// Nothing answers at this URL, so the report returns error code -999. The counter is kept
		// and reaches the real server on the next report.
		AppStart.pointAt("http://127.0.0.1:1/publicinspect");
		MonitorStatUtil.updateActiveNum("reportNum");
		assertEquals(-999, ((CommonResult) MonitorStatUtil.reportMonitorStatData()).getErrorCode());
		StubServer server = AppStart.startServer();
		MonitorStatUtil.reportMonitorStatData();
		assertEquals("1", server.records("monitorstats").get(0).get("reportNum"));
	}

	@Test
	public void afterTheStartLogsAtInfoAndAboveGoToTheLogFolder() {
		AppStart.startServer();
		// Logging is set up by launch. After it, an info line is written as "INFO tag message" to
		// a .log file in the log folder, and a debug line is not written.
		AppStart.launch();
		Logger.info("[InfraRulesTest]", "信息行");
		Logger.debug("[InfraRulesTest]", "调试行");
		StringBuilder all = new StringBuilder();
		for (File f : new File(Directory.DIR_LOG.toString()).listFiles()) {
			if (f.getName().endsWith(".log")) {
				all.append(FileUtil.readFileContent(f.getPath()));
			}
		}
		assertTrue(all.toString().contains("INFO [InfraRulesTest] 信息行"));
		assertFalse(all.toString().contains("调试行"));
	}

	@Test
	public void crashIsWrittenToTheLogFolderAndHandedOn() {
		// The current default handler is saved and a recording one installed, so that init can
		// take it over and hand crashes on to it.
		Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
		final Throwable[] handedOn = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				handedOn[0] = e;
			}
		});
		CrashExceptionHandler.getInstance().init(PublicInspectApp.getInstance());
		RuntimeException crash = new RuntimeException("boom");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		// The original handler is restored before the asserts, so a failing assert cannot leave
		// the recorder installed.
		Thread.setDefaultUncaughtExceptionHandler(original);
		assertSame(crash, handedOn[0]);
		File[] logs = new File(Directory.DIR_LOG.toString()).listFiles();
		assertNotNull(logs);
		boolean found = false;
		for (File f : logs) {
			// Any "crash-" file in the log folder containing the message counts as a match.
			found |= f.getName().startsWith("crash-") && FileUtil.readFileContent(f.getPath()).contains("boom");
		}
		assertTrue(found);
	}
}
