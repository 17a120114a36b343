package cn.com.pelrara.publicinspect_jinzhong.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.service.BackRunService;
import cn.com.pelrara.publicinspect_jinzhong.update.ApkUpdateActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;
import testsupport.AppStart;

/** The APK update offered at start, downloaded and installed, declined or exited; the unread-news badge. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndBadgeTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		AppStart.stopServer();
	}

	/** Publishes APK 2.0 on the server; isForce "0" makes the update optional. */
	private static void publishApk(String isForce) {
		Map<String, String> apk = new HashMap<String, String>();
		apk.put("name", "apk");
		apk.put("version", "2.0");
		apk.put("size", "1");
		apk.put("remark", "新版本");
		apk.put("isForce", isForce);
		AppStart.server().add("updates", apk);
	}

	private static AlertDialog offer() {
		assertTrue(AppStart.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * A newer APK on the server is offered at start; "download" fetches it into the update folder,
	 * going on from a part left by a cut download, and opens the installer on that file.
	 */
	@Test
	public void newerApkIsOfferedDownloadedResumedAndInstalled() throws Exception {
		AppStart.startServer();
		publishApk("0");
		byte[] whole = Files.readAllBytes(new File("stubs/server/seed/files/update/publicinspect/PublicInspect.apk").toPath());
		// a cut download: its first half is there, with bytes of its own to tell it was kept
		byte[] part = new byte[whole.length / 2];
		for (int i = 0; i < part.length; i++) {
			part[i] = (byte) ~whole[i];
		}
		File apkFile = new File(Directory.getApkLocalPath());
		try (FileOutputStream out = new FileOutputStream(apkFile.getPath() + ".tmp")) {
			out.write(part);
		}

		AppStart.launch();
		AlertDialog offer = offer();
		assertEquals("检测到客户端有更新，是否下载?", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// the click alone: the progress screen is up before the service gets the request
		shadowOf(Looper.getMainLooper()).runOneTask();
		ApkUpdateActivity progress = AppStart.follow(ApkUpdateActivity.class);
		assertTrue(AppStart.idleUntil(progress::isFinishing, 15000));
		assertEquals("100%", progress.percentText.getText().toString());

		byte[] got = Files.readAllBytes(apkFile.toPath());
		assertEquals(whole.length, got.length);
		for (int i = 0; i < got.length; i++) {
			assertEquals("byte " + i, i < part.length ? part[i] : whole[i], got[i]);
		}
		Intent install = null;
		for (Intent i : AppStart.startedActivities()) {
			if (Intent.ACTION_VIEW.equals(i.getAction())) {
				install = i;
			}
		}
		assertEquals(apkFile.getAbsolutePath(), install.getData().getPath());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	/** 退出 on a forced update ends the splash, which then closes without a crash. */
	@Test
	public void forcedUpdateExitEndsTheSplash() {
		AppStart.startServer();
		publishApk("1");
		LoginActivity login = AppStart.launch().get();
		AlertDialog offer = offer();
		assertEquals("您的客户端需升级才能继续使用，是否下载?", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(AppStart.idleUntil(login::isFinishing, 3000));
		AppStart.finishActivities();
	}

	/** Declining the optional update on a first launch goes on to the city and the main screen. */
	@Test
	public void declinedUpdateOnFirstLaunchOpensMain() {
		AppStart.startServer();
		publishApk("0");
		AppStart.launch();
		offer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(AppStart.idleUntil(() -> AppStart.started(MainActivity.class), 10000));
		assertEquals("3005", SharedPrefTool.getValue("SP_CHOOSED_CITY", "CHOOSED_CITY_CODE", ""));
	}

	/** The badge shows the news not yet read, and grows when the server gets a new item. */
	@Test
	public void badgeCountsUnreadNewsAndFollowsTheServer() {
		AppStart.startServer();
		AppStart.startToMain();
		runStartedBackRunService();
		int first = badge();
		assertTrue(first > 0);

		Map<String, String> news = new HashMap<String, String>();
		news.put("viewsId", "900");
		news.put("categoryId", "1");
		news.put("title", "新消息");
		news.put("content", "新消息");
		news.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		AppStart.server().add("news", news);
		// the user coming back restarts the service, whose timer asks the server again
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		runStartedBackRunService();
		assertEquals(first + 1, badge());
	}

	private void runStartedBackRunService() {
		final Intent[] started = { null };
		assertTrue(AppStart.idleUntil(() -> {
			Intent i;
			while (started[0] == null && (i = shadowOf(app).getNextStartedService()) != null) {
				if (BackRunService.class.getName().equals(i.getComponent().getClassName())) {
					started[0] = i;
				}
			}
			return started[0] != null;
		}, 5000));
		shadowOf(app).clearBroadcastIntents();
		Robolectric.buildService(BackRunService.class, started[0]).create();
	}

	/** the count of the last launcher badge broadcast. */
	private int badge() {
		final int[] count = { -1 };
		AppStart.idleUntil(() -> {
			for (Intent i : shadowOf(app).getBroadcastIntents()) {
				if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) {
					count[0] = i.getIntExtra("badge_count", -1);
				}
			}
			return count[0] >= 0;
		}, 10000);
		return count[0];
	}
}
