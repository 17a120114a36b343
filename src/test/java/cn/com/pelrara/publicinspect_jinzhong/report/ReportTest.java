/*
 * Walks a citizen's report from the home grid or the report kinds page, through the form's checks
 * and media, to what reaches AppStart's server or stays behind as a failed local record. The
 * public static helpers are also used by MyCaseTest, so a change in how they log in, open screens,
 * confirm dialogs or submit changes those tests too. MediaStoreProvider is registered under the
 * "media" authority so that the app's media-store call gets back a file Uri for the path it
 * passes. The camera and recorder are played by writing a small file to the path the app asked for
 * and then returning RESULT_OK to the activity.
 */
package cn.com.pelrara.publicinspect_jinzhong.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionBtnBO;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.mycase.CaseDAO;
import cn.com.pelrara.publicinspect_jinzhong.report.util.ReportRecord;
import cn.com.pelrara.publicinspect_jinzhong.widget.InnerListView;
import cn.com.pelrara.publicinspect_jinzhong.widget.StepLoadListView;
import cn.com.pelrara.publicinspect_jinzhong.widget.XGridView;
import testsupport.AppStart;

/** A citizen's report from the home grid or the report kinds page to the server. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
	/**
	 * The phone these tests log in as, expected in the form's phone field and in the sent report's
	 * cellPhone.
	 */
	public static final String PHONE = "13900000009";

	@After
	public void tearDown() {
		AppStart.stopServer();
	}

	/** The device's media store: it scans a file handed to the camera under its own path. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Ignores method and extras and returns the path given in arg as a file Uri under
		 * EXTRA_STREAM.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		/**
		 * onCreate returns true so the provider counts as started; the other operations do nothing
		 * and return null or 0.
		 */
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/** A logged-in user (what the login screen keeps), then the app from its start. */
	public static MainActivity startLoggedIn(String phone) {
		// "media" is the media store's authority, so the app's calls to it reach this provider.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		AppStart.startServer();
		// commit writes synchronously, so the user is stored before startToMain reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("SP_USER_INFO", Context.MODE_PRIVATE).edit()
				.putString("USER_INFO_NAME", "赵六").putString("USER_INFO_PHONE", phone).commit();
		return AppStart.startToMain("3005");
	}

	/** The home grid's entry at position (0..2 are the three report kinds). */
	public static ReportActivity openFromGrid(MainActivity main, int position) {
		XGridView grid = (XGridView) main.findViewById(R.id.home_fragment_layout_grid);
		// Clicks with no view and uses the position as the item id too.
		grid.performItemClick(null, position, position);
		return AppStart.follow(ReportActivity.class);
	}

	/** The "my reports" tab (MYCASE), once its list has loaded. */
	public static android.view.View openMyCases(MainActivity main) {
		// getBtnPos maps the MYCASE button id to its index among the tab views.
		int pos = MainActivity.getBtnPos(MainFunctionBtnBO.MYCASE);
		MainActivity.getTabViews(main).get(pos).performClick();
		// The idleUntil result is not checked, so a list that never loads shows up later in the
		// caller's own assertions.
		AppStart.idleUntil(() -> main.findViewById(R.id.lvReportList) != null
				&& ((StepLoadListView) main.findViewById(R.id.lvReportList)).getListView().getAdapter() != null, 5000);
		// The root view lets callers reach the tab's other views, such as txtCaseNum and
		// btnReport.
		return main.findViewById(R.id.lvReportList).getRootView();
	}

	public static void clickPositive() {
		// Acts on the most recently shown alert dialog, so each call has to follow the dialog it
		// answers; idling afterwards lets the click's work run before the caller goes on.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
	}

	/** Takes a photo through the camera intent (the camera writes the file it was given). */
	public static File takePhoto(ReportActivity a) throws Exception {
		a.findViewById(R.id.takePhotoButton).performClick();
		// The app starts the capture intent for a result, with the target file in EXTRA_OUTPUT.
		ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, sent.intent.getAction());
		Uri out = sent.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File photo = write(new File(out.getPath()), "photo");
		// Null result data means the app must take the photo from the path it chose itself.
		shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, null);
		return photo;
	}

	public static File write(File f, String text) throws Exception {
		// Creates missing parent directories; an existing file is overwritten.
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes("UTF-8"));
		out.close();
		return f;
	}

	public static void submit(ReportActivity a, String content) {
		((EditText) a.findViewById(R.id.reportContent)).setText(content);
		a.findViewById(R.id.reportButton).performClick();
		// Confirms one dialog; callers that expect more dialogs add their own clickPositive calls.
		clickPositive();
	}

	public static Map<String, String> serverReport(String content) {
		// Returns the first server report whose content matches, or null.
		for (Map<String, String> r : AppStart.server().records("reports")) {
			if (content.equals(r.get("content"))) {
				return r;
			}
		}
		return null;
	}

	@Test
	public void reportsOfTwoKindsReachTheServerWithTypeMediaAndLocation() throws Exception {
		MainActivity main = startLoggedIn(PHONE);
		ReportActivity a = openFromGrid(main, 0);
		assertEquals(PHONE, ((EditText) a.findViewById(R.id.phoneText)).getText().toString());

		// problem type from the city's list (SelectFragment)
		a.findViewById(R.id.SubjectRow).performClick();
		AppStart.idle();
		InnerListView types = (InnerListView) a.findViewById(R.id.type_list);
		// Item 1 of the city's type list gives the subject text checked below and later subTypeID
		// 22.
		types.performItemClick(null, 1, 1);
		AppStart.idle();
		assertEquals("道路设施", ((TextView) a.findViewById(R.id.itemArrowSubject)).getText().toString());

		File photo = takePhoto(a);
		a.findViewById(R.id.recordSoundButton).performClick();
		ShadowActivity.IntentForResult rec = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, rec.intent.getAction());
		File sound = write(new File(a.getCacheDir(), "rec1.amr"), "sound");
		shadowOf(a).receiveResult(rec.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sound)));
		// The media grid's adapter holds 3 entries after one photo and one sound.
		assertEquals(3, ((XGridView) a.findViewById(R.id.mediaGrid)).getAdapter().getCount());

		a.findViewById(R.id.locatinText).performClick();
		a.findViewById(R.id.chooseLocationButton).performClick();
		ShadowActivity.IntentForResult loc = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(ChooseLocActivity.class.getName(), loc.intent.getComponent().getClassName());
		// The extra keys, "longtitude" included, are the ones the form reads back from the
		// location screen.
		shadowOf(a).receiveResult(loc.intent, Activity.RESULT_OK, new Intent().putExtra("latitude", 37.69)
				.putExtra("longtitude", 112.75).putExtra("addressDesc", "顺城街8号").putExtra("district", "榆次区")
				.putExtra("street", "顺城街"));

		submit(a, "路灯不亮");
		assertTrue(AppStart.idleUntil(() -> a.isFinishing(), 5000));
		assertEquals("您的上报已提交成功，我们会尽快处理，谢谢您的参与！", ShadowToast.getTextOfLatestToast());
		Map<String, String> sent = serverReport("路灯不亮");
		assertEquals("1", sent.get("typeID"));
		assertEquals("22", sent.get("subTypeID"));
		assertEquals(PHONE, sent.get("cellPhone"));
		// The latitude is sent as degrees times a million: 37.69 × 1,000,000 gives "37690000".
		assertEquals("37690000", sent.get("latitude"));
		assertEquals("顺城街8号", sent.get("anjianAddr"));
		// The server keeps media paths, which end in the local file names.
		assertTrue(sent.get("photoList").endsWith(photo.getName()));
		assertTrue(sent.get("soundList").endsWith(sound.getName()));
		// sent: nothing is left over as a failed local report
		assertTrue(CaseDAO.getFailedListFromDB(PHONE, 0).isEmpty());

		// the second kind through the my-reports tab's report button and the kinds page
		android.view.View reportButton = openMyCases(main).findViewById(R.id.btnReport);
		assertTrue(reportButton.isShown());
		reportButton.performClick();
		ReportHomeActivity home = AppStart.follow(ReportHomeActivity.class);
		android.view.ViewGroup items = (android.view.ViewGroup) home.findViewById(R.id.sheet_item_container);
		assertEquals(3, items.getChildCount());
		items.getChildAt(2).performClick();
		ReportActivity advice = AppStart.follow(ReportActivity.class);
		submit(advice, "垃圾清运时间咨询");
		assertTrue(AppStart.idleUntil(() -> advice.isFinishing(), 5000));
		assertEquals("3", serverReport("垃圾清运时间咨询").get("typeID"));
	}

	@Test
	public void theFormsChecksRefuseAndTheTextTakesTimeAndPlace() throws Exception {
		ReportActivity a = openFromGrid(startLoggedIn(PHONE), 0);
		EditText content = (EditText) a.findViewById(R.id.reportContent);
		EditText phone = (EditText) a.findViewById(R.id.phoneText);
		EditText name = (EditText) a.findViewById(R.id.nameText);

		// Each press stops at the first failing check, in this order: empty content, the check
		// behind error_hint_addbigpi1, a 4-digit phone, then a one-character name; none of them
		// sends anything.
		a.findViewById(R.id.reportButton).performClick();
		assertEquals(a.getString(R.string.contents_is_empty), ShadowToast.getTextOfLatestToast());
		content.setText("井盖缺失");
		a.findViewById(R.id.reportButton).performClick();
		assertEquals(a.getString(R.string.error_hint_addbigpi1), ShadowToast.getTextOfLatestToast());
		phone.setText("1234");
		a.findViewById(R.id.reportButton).performClick();
		assertEquals(a.getString(R.string.telephone_is_invalid), ShadowToast.getTextOfLatestToast());
		phone.setText(PHONE);
		name.setText("赵");
		a.findViewById(R.id.reportButton).performClick();
		assertEquals(a.getString(R.string.nickname_is_invalid), ShadowToast.getTextOfLatestToast());
		assertEquals(null, serverReport("井盖缺失"));

		// time and place go into the text, the time at the cursor
		content.setText("  井盖缺失");
		// The cursor sits after the first character of the text, so the time text goes in between
		// "  井" and the rest.
		content.setSelection(3);
		a.findViewById(R.id.timeButton).performClick();
		clickPositive();
		assertTrue(content.getText().toString().startsWith("  井" + Calendar.getInstance().get(Calendar.YEAR)));
		String before = content.getText().toString();
		a.findViewById(R.id.insertLocationButton).performClick();
		clickPositive();
		// The location text ends up after the whole content rather than at the cursor.
		assertEquals(before + a.getString(R.string.locate_addr), content.getText().toString());

		// a photo removed from the list stays on disk; a deleted one is gone
		File kept = takePhoto(a);
		// The context-menu handler is called directly with a RoboMenuItem: remove drops the photo
		// from the report but leaves the file, while delete asks first and then removes the file
		// as well.
		a.onContextItemSelected(new RoboMenuItem(R.id.menu_media_remove));
		assertEquals(0, ReportActivity.getReport(a).getPhotoList().size());
		assertTrue(kept.exists());
		File deleted = takePhoto(a);
		a.onContextItemSelected(new RoboMenuItem(R.id.menu_media_delete));
		clickPositive();
		assertEquals(0, ReportActivity.getReport(a).getPhotoList().size());
		assertFalse(deleted.exists());
	}

	@Test
	public void aFailedUploadStaysAsAFailedLocalReport() throws Exception {
		ReportActivity a = openFromGrid(startLoggedIn(PHONE), 1);
		// The server is stopped after the form opens, so the failure happens on submit.
		AppStart.stopServer();
		submit(a, "噪音扰民");
		assertTrue(AppStart.idleUntil(() -> "上报失败，可在“我的上报”中重新提交！".equals(ShadowToast.getTextOfLatestToast()),
				20000));
		List<PublicReportBO> failed = CaseDAO.getFailedListFromDB(PHONE, 0);
		assertEquals("噪音扰民", failed.get(0).getContent());
		assertEquals(0, failed.get(0).getStateID());
		assertFalse(a.isFinishing());
		// The failed report is also kept in ReportRecord, with a uniqueID set.
		assertNotNull(new ReportRecord().getRecords(0, PHONE).get(0).getUniqueID());
	}
}
