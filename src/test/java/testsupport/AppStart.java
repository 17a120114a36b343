package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.com.pelrara.publicinspect_jinzhong.BasicDataService;
import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;
import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateService;
import stubserver.StubServer;

/**
 * Drives the app from its launcher entry, as a user starts it: the stub server, LoginActivity through
 * the MAIN/LAUNCHER intent, the services it starts and binds, the city choice and the countdown or
 * skip bar, up to MainActivity. Every area's tests begin here.
 */
public final class AppStart {
	private static StubServer server;
	private static final Map<Class<?>, Service> services = new HashMap<Class<?>, Service>();
	private static final List<ActivityController<? extends Activity>> controllers = new ArrayList<ActivityController<? extends Activity>>();
	private static final List<Intent> followed = new ArrayList<Intent>();
	private static final List<Intent> started = new ArrayList<Intent>();
	private static Application lastApp;

	private AppStart() {
	}

	/** Starts the stub server with fresh seed data and points "setting"/"server_url" at it. */
	public static StubServer startServer() {
		stopServer();
		try {
			server = StubServer.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		pointAt(server.getBaseUrl());
		return server;
	}

	/** The server started by startServer, or null. */
	public static StubServer server() {
		return server;
	}

	/** Stops the stub server; the app keeps pointing at its (now dead) address. */
	public static void stopServer() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Points the app's "server_url" setting at url. */
	public static void pointAt(String url) {
		app().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("server_url", url).commit();
	}

	/**
	 * Launches LoginActivity with the launcher intent, with the services it binds made real
	 * (BasicDataService, UpdateService, LocateService), and runs until the splash settles.
	 */
	public static ActivityController<LoginActivity> launch() {
		return launch(null);
	}

	/** launch() with extras on the launcher intent (what a calling app hands in); null for none. */
	public static ActivityController<LoginActivity> launch(android.os.Bundle extras) {
		// a new process: no APK update found by an earlier start or version check, no located city
		BasicDataService.apkBO = null;
		ChooseCityActivity.setLocatedCity(null);
		LocateService.setSendBroadcast(true);
		wireServices();
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		if (launcher == null) {
			launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setClass(app(), LoginActivity.class);
		}
		if (extras != null) {
			launcher.putExtras(extras);
		}
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, launcher).setup();
		controllers.add(c);
		idle();
		return c;
	}

	/**
	 * From the launcher to MainActivity: on a first launch the app's own city pick runs (isForOther:
	 * the city with code 3005), or in ChooseCityActivity the city with cityCode (null: the first one) is
	 * chosen; on a later launch (or when the start waits, e.g. behind an update offer) the skip bar
	 * is tapped. Returns the MainActivity that the app opened,
	 * created and resumed, its first tab shown; fails when the app opened none.
	 */
	public static MainActivity startToMain(String cityCode) {
		return followToMain(launch().get(), cityCode);
	}

	/** startToMain(null). */
	public static MainActivity startToMain() {
		return startToMain(null);
	}

	/** Continues from a launched LoginActivity to MainActivity (see startToMain). */
	public static MainActivity followToMain(final LoginActivity login, String cityCode) {
		idleUntil(() -> started(MainActivity.class) || started(ChooseCityActivity.class)
				|| LoginActivity.getBottomLayout(login) != null
						&& LoginActivity.getBottomLayout(login).getVisibility() == View.VISIBLE, 15000);
		if (started(ChooseCityActivity.class)) {
			finishActivities();
			final ChooseCityActivity choose = follow(ChooseCityActivity.class);
			idleUntil(() -> ChooseCityActivity.getBasicDataService(choose) != null, 5000);
			List<ChooseCityActivity.CityBo> cities = ChooseCityActivity.getCityList(choose);
			ChooseCityActivity.CityBo city = cities.get(0);
			for (ChooseCityActivity.CityBo c : cities) {
				if (c.getCityCode().equals(cityCode)) {
					city = c;
				}
			}
			ChooseCityActivity.setSelectedCity(choose, city);
		} else if (!started(MainActivity.class) && !login.isFinishing()) {
			if (!LoginActivity.getBottomLayout(login).isShown()) {
				throw new AssertionError("the skip bar is not shown");
			}
			LoginActivity.getBottomLayout(login).performClick();
		}
		if (!idleUntil(() -> started(MainActivity.class), 15000)) {
			throw new AssertionError("MainActivity was not started");
		}
		finishActivities();
		final MainActivity main = follow(MainActivity.class);
		idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameFull) != null, 3000);
		return main;
	}

	/** Whether the app has started an activity of this class that no follow() has taken yet. */
	public static boolean started(Class<? extends Activity> cls) {
		return next(cls) != null;
	}

	/**
	 * The next activity of cls that the app started (waiting up to 2 s for it), built from its
	 * intent, created and resumed; null when it started none.
	 */
	public static <T extends Activity> T follow(Class<T> cls) {
		idleUntil(() -> next(cls) != null, 2000);
		Intent i = next(cls);
		if (i == null) {
			return null;
		}
		followed.add(i);
		ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
		controllers.add(c);
		idle();
		return c.get();
	}

	/** Destroys the activities that have finished, as the system does after finish(). */
	public static void finishActivities() {
		for (ActivityController<? extends Activity> c : new ArrayList<ActivityController<? extends Activity>>(controllers)) {
			if (c.get().isFinishing()) {
				controllers.remove(c);
				c.pause().stop().destroy();
			}
		}
		idle(100);
	}

	/** The running instance of a service the app bound (created by launch), or null. */
	@SuppressWarnings("unchecked")
	public static <T extends Service> T service(Class<T> cls) {
		return (T) services.get(cls);
	}

	/** Runs the main looper and waits for background threads and tasks, about half a second. */
	public static void idle() {
		idle(500);
	}

	/** Runs the main looper's delayed work for ms of clock time (countdowns, timers). */
	public static void advance(long ms) {
		for (long t = 0; t < ms; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper, its clock going on with the real one, and lets background threads (the
	 * stage thread, AsyncTasks) run until cond holds or timeoutMs passes; returns cond's last value.
	 */
	public static boolean idleUntil(BooleanSupplier cond, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		if (cond.getAsBoolean()) {
			return true;
		}
		shadowOf(Looper.getMainLooper()).idle();
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		return true;
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static void idle(long ms) {
		idleUntil(() -> false, ms);
	}

	/**
	 * Every activity intent the app has started in this test, in order. AppStart takes them from
	 * ShadowApplication.getNextStartedActivity, so after an AppStart call that queue holds only
	 * what was started since.
	 */
	public static List<Intent> startedActivities() {
		Intent i;
		while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
			started.add(i);
		}
		return started;
	}

	private static Intent next(Class<? extends Activity> cls) {
		for (Intent i : startedActivities()) {
			if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())
					&& !followed.contains(i)) {
				return i;
			}
		}
		return null;
	}

	private static void wireServices() {
		services.clear();
		bind(BasicDataService.class);
		bind(UpdateService.class);
		bind(LocateService.class);
	}

	private static <T extends Service> void bind(Class<T> cls) {
		T s = Robolectric.buildService(cls).create().get();
		services.put(cls, s);
		Intent i = new Intent(app(), cls);
		IBinder b = s.onBind(i);
		shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(i, new ComponentName(app(), cls), b);
	}

	/** The test's application; AppStart's records begin afresh with each test's new one. */
	private static Application app() {
		Application app = RuntimeEnvironment.getApplication();
		if (app != lastApp) {
			lastApp = app;
			services.clear();
			controllers.clear();
			followed.clear();
			started.clear();
		}
		return app;
	}
}
