/*
 * Drives the "my reports" tab and the case screens reached from home, a notification or a fresh
 * start, all against the local server that AppStart runs. The static helpers unwrap the tab's
 * StepLoadListView to reach its MyCaseListAdapter and bind single rows the way the list does, so
 * tests can press buttons inside a row. Each test logs in through ReportTest.startLoggedIn, which
 * starts the server, and tearDown stops it afterwards. Failed uploads and failed deletions are
 * checked through CaseDAO.getFailedListFromDB: these tests pass 0 after a failed submit and 1
 * after a failed deletion.
 */
package cn.com.pelrara.publicinspect_jinzhong.mycase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.poll.PollingService;
import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;
import cn.com.pelrara.publicinspect_jinzhong.report.ReportTest;
import cn.com.pelrara.publicinspect_jinzhong.share.ShareActivity;
import cn.com.pelrara.publicinspect_jinzhong.widget.StepLoadListView;
import cn.com.pelrara.publicinspect_jinzhong.widget.XGridView;
import testsupport.AppStart;

/** The "my reports" tab, the report lists and the actions on a case. */
@RunWith(RobolectricTestRunner.class)
public class MyCaseTest {
	/**
	 * The seeded user: theTabLists expects 12 after adding 8 reports, so the seed holds 4 reports
	 * for this phone, which is also the count the replies list shows.
	 */
	static final String SEEDED = "13800000001";

	@After
	public void tearDown() {
		// Pairs with the startServer call inside ReportTest.startLoggedIn, so the server is down
		// after each test.
		AppStart.stopServer();
	}

	/**
	 * Returns null while the list has no adapter yet, which lets idleUntil conditions such as the
	 * one in the notification test poll it before the list has loaded.
	 */
	public static MyCaseListAdapter adapter(View root) {
		StepLoadListView list = (StepLoadListView) root.findViewById(R.id.lvReportList);
		HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getListView().getAdapter();
		// The list wraps its adapter in a HeaderViewListAdapter, so the real MyCaseListAdapter has
		// to be unwrapped.
		return rows == null ? null : (MyCaseListAdapter) rows.getWrappedAdapter();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The row of the report with the given content, bound as the list binds it. */
	static View row(View root, String content) {
		MyCaseListAdapter adapter = adapter(root);
		for (int i = 0; i < adapter.getCount(); i++) {
			if (content.equals(adapter.getItem(i).getContent())) {
				// A null convertView makes the adapter inflate and bind a fresh row for item i;
				// when no item's content matches, the method returns null.
				return adapter.getView(i, null, (StepLoadListView) root.findViewById(R.id.lvReportList));
			}
		}
		return null;
	}

	@Test
	public void theTabListsTheUsersReportsWithCountAndPages() {
		MainActivity main = ReportTest.startLoggedIn(SEEDED);
		// Eight more reports on top of the seeded four make 12, which is more than the first page
		// of 10 the list loads.
		for (int i = 0; i < 8; i++) {
			Map<String, String> r = new LinkedHashMap<String, String>();
			r.put("uniqueID", "u" + i);
			r.put("reportID", "" + (100 + i));
			r.put("typeID", "1");
			r.put("stateID", "1");
			r.put("cellPhone", SEEDED);
			r.put("content", "补充上报" + i);
			r.put("reportTime", "2026-12-0" + (i + 1) + " 10:00:00");
			AppStart.server().add("reports", r);
		}
		View root = ReportTest.openMyCases(main);
		// The count label shows the server's total of 12, while the adapter holds only the first
		// page of 10.
		assertEquals("(12)", text(root, R.id.txtCaseNum));
		assertEquals(10, adapter(root).getCount());
		StepLoadListView list = (StepLoadListView) root.findViewById(R.id.lvReportList);
		// An onScroll call with first visible 0, 11 visible and 11 in total stands for reaching
		// the end of the list, so the list loads the next page; the last 2 rows arrive
		// asynchronously, hence the idleUntil.
		list.onScroll(list.getListView(), 0, 11, 11);
		assertTrue(AppStart.idleUntil(() -> adapter(root).getCount() == 12, 5000));
		assertEquals(View.GONE, root.findViewById(R.id.txtNoCaseHint).getVisibility());
	}

	@Test
	public void withNoReportsTheTabShowsItsEmptyHint() {
		// This phone has no seeded reports, so the list is empty and the hint shows.
		View root = ReportTest.openMyCases(ReportTest.startLoggedIn("13900000007"));
		assertEquals(View.VISIBLE, root.findViewById(R.id.txtNoCaseHint).getVisibility());
		assertEquals("(0)", text(root, R.id.txtCaseNum));
	}

	@Test
	public void theRepliesListOpensFromHome() {
		MainActivity main = ReportTest.startLoggedIn(SEEDED);
		main.findViewById(R.id.home_fragment_list_new).performClick();
		MyCaseActivity list = AppStart.follow(MyCaseActivity.class);
		View root = list.getWindow().getDecorView();
		// The idleUntil result is not asserted here; the assertEquals two lines down makes the
		// check instead.
		AppStart.idleUntil(() -> adapter(root).getCount() == 4, 5000);
		assertEquals("回复", text(root, R.id.textviewtitle));
		assertEquals(4, adapter(root).getCount());
	}

	@Test
	public void aCasesPhotoOpensAfterItsDownloadAndTheCaseCanBeShared() {
		View root = ReportTest.openMyCases(ReportTest.startLoggedIn(SEEDED));
		View row = row(root, "第1条投诉：道路旁垃圾未清理");
		// The grid's tag is the row's PublicReportBO. Deleting its first photo's local file forces
		// the click to download it again, and the ACTION_VIEW intent is expected only after the
		// file has content.
		PublicReportBO report = (PublicReportBO) row.findViewById(R.id.gvSingle).getTag();
		File local = new File(report.getPhotoList().get(0).getFile());
		local.delete();
		((XGridView) row.findViewById(R.id.gvSingle)).performItemClick(null, 0, 0);
		assertTrue(AppStart.idleUntil(() -> local.length() > 0, 5000));
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());

		// The status icon starts ShareActivity with the report packed as the "ShareBO" extra.
		row.findViewById(R.id.status_icon).performClick();
		Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertNotNull(share.getSerializableExtra("ShareBO"));
	}

	@Test
	public void aFailedReportIsResentAndThenDeletedEverywhere() throws Exception {
		String phone = "13900000019";
		MainActivity main = ReportTest.startLoggedIn(phone);
		ReportActivity a = ReportTest.openFromGrid(main, 1);
		// With the server down the upload fails, so the report stays as a failed local record with
		// stateID 0 and the form stays open.
		AppStart.stopServer();
		ReportTest.submit(a, "占道经营");
		assertTrue(AppStart.idleUntil(() -> CaseDAO.getFailedListFromDB(phone, 0).size() == 1
				&& CaseDAO.getFailedListFromDB(phone, 0).get(0).getStateID() == 0 && !a.isFinishing(), 20000));
		AppStart.idle();
		// The server is back before the tab opens, so the resend below can reach it.
		AppStart.startServer();
		a.finish();

		View root = ReportTest.openMyCases(main);
		// This phone has no server reports, so the single counted item is the failed local one.
		assertEquals("(1)", text(root, R.id.txtCaseNum));
		View failed = row(root, "占道经营");
		assertEquals(View.VISIBLE, failed.findViewById(R.id.btn_submit).getVisibility());
		// The row's submit button resends the report; after confirmation the item loses its failed
		// flag, gets stateID 1, reaches the server and is removed from the failed list.
		failed.findViewById(R.id.btn_submit).performClick();
		ReportTest.clickPositive();
		assertTrue(AppStart.idleUntil(() -> !adapter(root).getItem(0).isFailed(), 10000));
		assertEquals(1, adapter(root).getItem(0).getStateID());
		assertNotNull(ReportTest.serverReport("占道经营"));
		assertTrue(CaseDAO.getFailedListFromDB(phone, 0).isEmpty());

		// The row's btn_retry button, once confirmed, deletes the report from the server and then
		// from the list, bringing the count label to "(0)".
		row(root, "占道经营").findViewById(R.id.btn_retry).performClick();
		ReportTest.clickPositive();
		assertTrue(AppStart.idleUntil(() -> ReportTest.serverReport("占道经营") == null, 5000));
		assertTrue(AppStart.idleUntil(() -> adapter(root).getCount() == 0, 5000));
		assertEquals("(0)", text(root, R.id.txtCaseNum));
	}

	@Test
	public void aReportTheServerHoldsWithFailedMediaIsCountedOnce() throws Exception {
		String phone = "13900000029";
		MainActivity main = ReportTest.startLoggedIn(phone);
		ReportActivity a = ReportTest.openFromGrid(main, 0);
		// The photo file is removed before submit, which adds a dialog; the two confirmations are
		// described on the submit line.
		ReportTest.takePhoto(a).delete();
		ReportTest.submit(a, "井盖破损"); // yes to going on without the lost photo, then to the traffic
		ReportTest.clickPositive();
		// The app shows its failure toast even though the report itself reached the server, as the
		// next assertion checks.
		assertTrue(AppStart.idleUntil(() -> "上报失败，可在“我的上报”中重新提交！".equals(ShadowToast.getTextOfLatestToast()),
				20000));
		assertNotNull(ReportTest.serverReport("井盖破损"));
		a.finish();
		View root = ReportTest.openMyCases(main);
		// The tab sees the report on the server together with whatever local record the failure
		// left, and must list and count it once.
		assertEquals(1, adapter(root).getCount());
		assertEquals("(1)", text(root, R.id.txtCaseNum));
	}

	@Test
	public void aDeletionThatFailedIsRetriedAtTheNextStart() {
		MainActivity main = ReportTest.startLoggedIn(SEEDED);
		View root = ReportTest.openMyCases(main);
		// With the server down the deletion fails and is kept as a failed record under argument 1.
		AppStart.stopServer();
		row(root, "第4条投诉：道路旁垃圾未清理").findViewById(R.id.btn_retry).performClick();
		ReportTest.clickPositive();
		assertTrue(AppStart.idleUntil(() -> CaseDAO.getFailedListFromDB(SEEDED, 1).size() == 1, 20000));

		AppStart.startServer();
		assertNotNull(ReportTest.serverReport("第4条投诉：道路旁垃圾未清理"));
		// Finishing all activities and starting the app again replays the pending deletion at
		// startup; the server copy disappears and the failed record is cleared.
		AppStart.finishActivities();
		AppStart.startToMain("3005");
		assertTrue(AppStart.idleUntil(() -> ReportTest.serverReport("第4条投诉：道路旁垃圾未清理") == null, 10000));
		assertTrue(AppStart.idleUntil(() -> CaseDAO.getFailedListFromDB(SEEDED, 1).isEmpty(), 5000));
		assertNull(ReportTest.serverReport("第4条投诉：道路旁垃圾未清理"));
	}

	@Test
	public void aReplyStoredOnTheServerShowsANotificationThatOpensTheList() {
		MainActivity main = ReportTest.startLoggedIn(SEEDED);
		AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
		// Starting the app schedules an alarm whose PendingIntent holds the polling service's
		// intent, and the test runs PollingService with that intent directly instead of waiting
		// for the alarm to fire.
		Intent poll = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		Robolectric.buildService(PollingService.class, poll).create().startCommand(0, 1);
		NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// The poll finds the seeded replies and posts notification id 0, whose content intent
		// targets MyCaseActivity.
		assertTrue(AppStart.idleUntil(() -> shadowOf(notifications).getNotification(0) != null, 5000));
		Notification n = shadowOf(notifications).getNotification(0);
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MyCaseActivity.class.getName(), open.getComponent().getClassName());

		MyCaseActivity list = Robolectric.buildActivity(MyCaseActivity.class, open).setup().get();
		View root = list.getWindow().getDecorView();
		// Opening the list from that intent shows the 4 seeded items and cancels notification 0.
		assertTrue(AppStart.idleUntil(() -> adapter(root) != null && adapter(root).getCount() == 4, 5000));
		assertNull(shadowOf(notifications).getNotification(0));
	}
}
