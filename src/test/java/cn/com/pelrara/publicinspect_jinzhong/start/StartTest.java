/*
 * Launches the app under Robolectric through testsupport.AppStart and its test server, and follows
 * the start from the LoginActivity splash to MainActivity: the saved city and first-launch flag,
 * the city's tab buttons, tab and drawer switching, the back-key exit, starts with the server down
 * or with no network, and the reply poll notification. shown reads the fragment in frameFull,
 * visibleTabs counts tab-bar children that are VISIBLE, and touch replays a drag through the
 * window's decor view. Every test starts the server itself and tearDown stops it.
 */
package cn.com.pelrara.publicinspect_jinzhong.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.com.pelrara.publicinspect_jinzhong.BasicDataService;
import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.poll.PollingService;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SPKeys;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;
import testsupport.AppStart;

/** From the launcher through the start to the main screen, its tabs and exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void tearDown() {
		AppStart.stopServer();
	}

	private static Fragment shown(MainActivity main) {
		// The fragment currently in the full-screen container; tests compare its simple class
		// name.
		return main.getSupportFragmentManager().findFragmentById(R.id.frameFull);
	}

	private static int visibleTabs(MainActivity main) {
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.tabBar);
		int n = 0;
		for (int i = 0; i < bar.getChildCount(); i++) {
			// Only VISIBLE children count; GONE and INVISIBLE tabs add nothing.
			n += bar.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return n;
	}

	/** First launch: the app picks its city, loads that city's tabs from the server and shows home. */
	@Test
	public void firstLaunchPicksCityAndOpensItsTabs() {
		AppStart.startServer();
		MainActivity main = AppStart.startToMain();
		assertEquals("3005", SharedPrefTool.getValue("SP_CHOOSED_CITY", "CHOOSED_CITY_CODE", ""));
		assertEquals("1", SharedPrefTool.getValue("SP_APK", "APK_FIRST_TIME", ""));
		int buttons = 0;
		// Counts the server's button records for city 3005, which is how many buttons
		// MainActivity.btnList must hold for that city.
		for (java.util.Map<String, String> b : AppStart.server().records("buttons")) {
			buttons += "3005".equals(b.get("cityCode")) ? 1 : 0;
		}
		assertEquals(buttons, MainActivity.btnList.size());
		assertTrue(visibleTabs(main) >= 4);
		assertEquals("HomeFragment", shown(main).getClass().getSimpleName());
		assertNotNull(MainActivity.ContentConfig.get("0"));
		// Waits up to 5000 ms for BasicDataService to report stage 3.
		assertTrue(AppStart.idleUntil(() -> AppStart.service(BasicDataService.class).getCurrentStage() == 3, 5000));
		// stage 3 keeps the official dial list the administrator entered
		assertTrue(AppStart.idleUntil(() -> SharedPrefTool.getValueList(SPKeys.SP_CITY_ODATA_DAIL, "OfficialDataDail")
				.size() == 3, 5000));
		assertEquals("12345", SharedPrefTool.getValueList(SPKeys.SP_CITY_ODATA_DAIL, "OfficialDataDail").get(0).getValue());
		// Builds one line with the shown fragment and every tab title, printed to standard output
		// as a view of the screen.
		StringBuilder screen = new StringBuilder("MainActivity: " + shown(main).getClass().getSimpleName() + "; tabs:");
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.tabBar);
		for (int i = 0; i < bar.getChildCount(); i++) {
			screen.append(" ").append(((TextView) bar.getChildAt(i).findViewById(R.id.tabTitle)).getText());
		}
		System.out.println(screen);
	}

	/** A later launch shows the splash, counts down and opens the main screen by itself. */
	@Test
	public void laterLaunchCountsDownToMain() {
		AppStart.startServer();
		MainActivity first = AppStart.startToMain();
		// Finishing the first run leaves its saved settings behind, so the next launch is a later
		// one.
		first.finish();
		AppStart.finishActivities();

		LoginActivity login = AppStart.launch().get();
		// The countdown is measured from the moment the bottom layout becomes visible, which may
		// take up to 10000 ms.
		assertTrue(AppStart.idleUntil(() -> LoginActivity.getBottomLayout(login).getVisibility() == View.VISIBLE, 10000));
		assertFalse(AppStart.started(MainActivity.class));
		// After 3000 ms the status text shows a countdown in seconds and MainActivity has not
		// started; after another 3000 ms it has, so the hand-over falls between the two checks.
		AppStart.advance(3000);
		assertTrue(((TextView) login.findViewById(R.id.status_text)).getText().toString().contains("秒"));
		assertFalse(AppStart.started(MainActivity.class));
		AppStart.advance(3000);
		assertTrue(AppStart.started(MainActivity.class));
		assertTrue(login.isFinishing());
	}

	/** Two tab switches in a row each show their tab's fragment (the first must not lock the second). */
	@Test
	public void switchingTabsTwice() {
		AppStart.startServer();
		MainActivity main = AppStart.startToMain();
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.tabBar);
		// Child 2 of the tab bar is expected to show MycaseFragment and child 1
		// GeneralSearchFragment, each after 1000 ms of clock advance.
		bar.getChildAt(2).performClick();
		AppStart.advance(1000);
		assertEquals("MycaseFragment", shown(main).getClass().getSimpleName());
		bar.getChildAt(1).performClick();
		AppStart.advance(1000);
		assertEquals("GeneralSearchFragment", shown(main).getClass().getSimpleName());
	}

	/** A finger put on v at fraction from of its height, moved to fraction to and lifted, through the window. */
	public static void touch(MainActivity main, View v, float from, float to) {
		// Window coordinates, because the events are dispatched to the decor view rather than to v
		// itself.
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// All eleven events share down time t, and event i happens at t + 100 i ms.
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= 10; i++) {
			// Event 0 is DOWN, 10 is UP, and 1 to 9 are MOVE.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// The fraction reaches to at i = 9 and the UP at i = 10 is lifted at the same point;
			// e.g. from 0.9 to 0.2 goes 0.9, 0.822 and so on to 0.2, while x stays at the
			// horizontal centre.
			float y = at[1] + v.getHeight() * (from + (to - from) * Math.min(i, 9) / 9);
			main.getWindow().getDecorView().dispatchTouchEvent(
					MotionEvent.obtain(t, t + i * 100, action, at[0] + v.getWidth() / 2f, y, 0));
		}
		// Gives the gesture's effects 1000 ms of clock time to run before the caller checks them.
		AppStart.advance(1000);
	}

	/** 更多 opens the drawer above the content; its last entry scrolls into view, opens and closes the drawer. */
	@Test
	public void drawerEntryOpensAndClosesTheDrawer() {
		AppStart.startServer();
		MainActivity main = AppStart.startToMain();
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.tabBar);
		View drawer = main.findViewById(R.id.fragment_more);
		// From and to both 0.5 make this a tap in the middle of the last tab.
		touch(main, bar.getChildAt(bar.getChildCount() - 1), 0.5f, 0.5f);
		assertEquals(View.VISIBLE, drawer.getVisibility());
		ViewGroup rows = (ViewGroup) main.findViewById(R.id.rightaLayout);
		TextView last = (TextView) rows.getChildAt(rows.getChildCount() - 1);
		assertEquals("新闻", last.getText().toString());
		Rect seen = new Rect();
		// Drags the drawer upward, from 0.9 to 0.2 of its height, at most five times, until the
		// last entry's visible rectangle is as tall as the entry itself, that is, fully in view.
		for (int i = 0; i < 5 && !(last.getGlobalVisibleRect(seen) && seen.height() == last.getHeight()); i++) {
			touch(main, drawer, 0.9f, 0.2f);
		}
		touch(main, last, 0.5f, 0.5f);
		assertEquals("HomeNewFragment", shown(main).getClass().getSimpleName());
		assertEquals(View.GONE, drawer.getVisibility());
	}

	/** Back on the home tab asks to quit; yes finishes the main screen and stops its services. */
	@Test
	public void exitEndsTheApp() {
		AppStart.startServer();
		MainActivity main = AppStart.startToMain();
		// The back key goes straight to onKeyDown, which is expected to bring up the quit dialog.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppStart.idleUntil(main::isFinishing, 5000));
		AppStart.finishActivities();
		// The positive button must stop BasicDataService; this is the next service stop recorded
		// on the application.
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals(BasicDataService.class.getName(), stopped.getComponent().getClassName());
	}

	/** With the server down the start reports the failed connection and offers the skip bar. */
	@Test
	public void serverDownShowsConnectError() {
		AppStart.startServer();
		// The server is started and stopped again before launch, so the start runs with no server
		// answering.
		AppStart.stopServer();
		LoginActivity login = AppStart.launch().get();
		// Up to 20000 ms are allowed for the connection failure to show as a toast.
		assertTrue(AppStart.idleUntil(() -> "连接服务器失败，请检查您的网络是否开启！".equals(ShadowToast.getTextOfLatestToast()), 20000));
		assertEquals(View.VISIBLE, LoginActivity.getBottomLayout(login).getVisibility());
		assertFalse(AppStart.started(MainActivity.class));
	}

	/** Without a network the start asks to open the settings, and checks again on return. */
	@Test
	public void noNetworkOffersSettings() {
		AppStart.startServer();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network at launch makes the dialog appear right away, checked below without
		// idling.
		shadowOf(cm).setActiveNetworkInfo(null);
		ActivityController<LoginActivity> login = AppStart.launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络设置提示", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		List<Intent> started = AppStart.startedActivities();
		// The positive button must have started the wireless settings screen as the last activity.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started.get(started.size() - 1).getAction());
		assertFalse(AppStart.started(MainActivity.class));
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, true));
		// Pausing and resuming stands in for the return from settings; now with a connected Wi-Fi
		// network, the recheck goes on to the main screen.
		login.pause().resume();
		assertNotNull(AppStart.followToMain(login.get(), null));
	}

	/** The main screen schedules the reply poll; a reply to the user's report comes up as a notification once. */
	@Test
	public void replyToMyReportIsNotifiedOnce() {
		AppStart.startServer();
		// what ReportActivity stores for the reporter
		SharedPrefTool.setValueArray("SP_USER_INFO", new String[] { "USER_INFO_NAME", "USER_INFO_PHONE" },
				new String[] { "张三", "13800000001" });
		AppStart.startToMain();
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		// The alarm's PendingIntent holds the intent that starts PollingService, which is reused
		// for both polls below.
		Intent poll = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		NotificationManager notes = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// The first poll, with start id 1, must post exactly one notification carrying the reply
		// text.
		Robolectric.buildService(PollingService.class, poll).create().startCommand(0, 1);
		assertTrue(AppStart.idleUntil(() -> shadowOf(notes).size() == 1, 5000));
		assertEquals("已转相关部门处理，问题已解决。",
				shadowOf(shadowOf(notes).getAllNotifications().get(0)).getContentText().toString());
		notes.cancelAll();
		// A new service instance polls again; no notification appears, so the record that this
		// reply was already shown outlives the service object.
		Robolectric.buildService(PollingService.class, poll).create().startCommand(0, 2);
		AppStart.idle();
		assertEquals(0, shadowOf(notes).size());
	}
}
