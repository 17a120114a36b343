/*
 * Drives the account flows against the stub server: login from the home grid, registration with an
 * SMS code (including a wrong code and an expired one), a staff login and its task list, a phone
 * switch after a staff login, edits on the personal info page, and registration by single sign-on
 * from an encrypted launch extra. Every test, directly or through a helper, starts the server
 * itself, and tearDown stops it. The app's state is read back from the "SP_USER_INFO" preferences
 * through userInfo(), and the server's state from its users and identifycodes records. The static
 * helpers hold the shared steps of the login and phone-switch flows.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MapsTest;
import cn.com.pelrara.publicinspect_jinzhong.report.ReportTest;
import cn.com.pelrara.publicinspect_jinzhong.widget.XGridView;
import testsupport.AppStart;

/** Login, registration with an SMS code, the personal info page and its edits. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * This phone has no account at first; the null check before registration confirms it.
	 */
	static final String NEW_PHONE = "13900000011";

	@After
	public void tearDown() {
		// There is no @Before; each test, or openLogin, starts the server itself.
		AppStart.stopServer();
	}

	/**
	 * The preferences file where the app keeps the issued code, its issue time, and the user's
	 * phone, name and community.
	 */
	static SharedPreferences userInfo() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SP_USER_INFO", Context.MODE_PRIVATE);
	}

	static void set(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Returns the first server user with this phone, or null, which tests use to check that
	 * nothing was stored.
	 */
	static Map<String, String> user(String phone) {
		for (Map<String, String> u : AppStart.server().records("users")) {
			if (phone.equals(u.get("cellPhone"))) {
				return u;
			}
		}
		return null;
	}

	/** The home grid's report entry, with no phone stored, leads to the login screen. */
	static InfoPersonalLoginActivity openLogin() {
		// Grid position 0 leads to login only because no phone is stored yet.
		AppStart.startServer();
		MainActivity main = AppStart.startToMain("3005");
		((XGridView) main.findViewById(R.id.home_fragment_layout_grid)).performItemClick(null, 0, 0);
		return AppStart.follow(InfoPersonalLoginActivity.class);
	}

	@Test
	public void aNewUserRegistersWithTheIssuedCodeAndIsLoggedIn() {
		InfoPersonalLoginActivity login = openLogin();
		login.findViewById(R.id.login_register_btn).performClick();
		// The registration request is captured here so that a result can be delivered back to
		// login at the end of the test.
		ShadowActivity.IntentForResult register = shadowOf(login).getNextStartedActivityForResult();
		InfoPersonalEditActivity edit = AppStart.follow(InfoPersonalEditActivity.class);

		set(edit, R.id.edit_input, NEW_PHONE);
		edit.findViewById(R.id.btn_sendCode).performClick();
		// A non-empty stored code means the send request was answered.
		assertTrue(AppStart.idleUntil(() -> !"".equals(userInfo().getString("USER_INFO_IDENTIFY_NUM", "")), 5000));
		List<Map<String, String>> codes = AppStart.server().records("identifycodes");
		// The last record is the code issued for this request.
		String code = codes.get(codes.size() - 1).get("code");
		Button send = (Button) edit.findViewById(R.id.btn_sendCode);
		// While the countdown runs, the send button is disabled and shows the remaining seconds.
		assertFalse(send.isEnabled());
		assertTrue(send.getText().toString().endsWith("秒后重新发送"));

		set(edit, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
		set(edit, R.id.edit_password, "abc123");
		set(edit, R.id.edit_confirmPassword, "abc123");
		// The code entered is picked to differ from the issued one: "111111" if the issued code is
		// "000000", otherwise "000000".
		edit.findViewById(R.id.btn_save).performClick();
		assertEquals("验证码不正确！", ShadowToast.getTextOfLatestToast());

		set(edit, R.id.edit_code, code);
		// The real issue time is saved so it can be restored after the expiry check.
		String issued = userInfo().getString("USER_INFO_IDENTIFY_TIME", "");
		// Produces an issue time 31 minutes (1,860,000 ms) earlier, in the same yyyyMMddHHmmss
		// form the app stores.
		String old = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() - 31 * 60000L));
		userInfo().edit().putString("USER_INFO_IDENTIFY_TIME", old).commit();
		edit.findViewById(R.id.btn_save).performClick();
		assertEquals("验证码已过期，请重新获取验证码！", ShadowToast.getTextOfLatestToast());
		// The expired code creates no account on the server.
		assertNull(user(NEW_PHONE));

		// With the real time restored, the same correct code is accepted.
		userInfo().edit().putString("USER_INFO_IDENTIFY_TIME", issued).commit();
		edit.findViewById(R.id.btn_save).performClick();
		assertTrue(AppStart.idleUntil(() -> edit.isFinishing(), 5000));
		// The server record stores the password as entered.
		assertEquals("abc123", user(NEW_PHONE).get("_password"));
		assertEquals(NEW_PHONE, userInfo().getString("USER_INFO_PHONE", ""));
		// A cancelled result from registration still makes login finish with RESULT_OK, since a
		// phone is now stored.
		shadowOf(login).receiveResult(register.intent, Activity.RESULT_CANCELED, null);
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
	}

	@Test
	public void aUserLogsInWithThePasswordAndAWrongOneIsRefused() {
		InfoPersonalLoginActivity login = openLogin();
		set(login, R.id.login_phone, "13800000002");
		set(login, R.id.login_password, "wrong");
		login.findViewById(R.id.login_login_btn).performClick();
		// A wrong password shows a toast and keeps the login screen open.
		assertTrue(AppStart.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertFalse(login.isFinishing());

		set(login, R.id.login_password, "123456");
		login.findViewById(R.id.login_login_btn).performClick();
		assertTrue(AppStart.idleUntil(() -> login.isFinishing(), 5000));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// A successful login stores the phone and the name returned by the server.
		assertEquals("13800000002", userInfo().getString("USER_INFO_PHONE", ""));
		assertEquals("李四", userInfo().getString("USER_INFO_NAME", ""));
	}

	/** A staff member logged in through the app finds the tasks for their certificate number under 我的任务. */
	@Test
	public void aStaffMemberLoggedInThroughTheAppSeesTheirTasks() {
		AppStart.startServer();
		MainActivity main = AppStart.startToMain("3005");
		((XGridView) main.findViewById(R.id.home_fragment_layout_grid)).performItemClick(null, 0, 0);
		InfoPersonalLoginActivity login = AppStart.follow(InfoPersonalLoginActivity.class);
		set(login, R.id.login_phone, "13800000001");
		set(login, R.id.login_password, "123456");
		login.findViewById(R.id.login_login_btn).performClick();
		assertTrue(AppStart.idleUntil(() -> login.isFinishing(), 5000));
		// Button position 12 is the task tab; this staff member's certificate number has three
		// tasks.
		assertTrue(main.switchTab(MainActivity.getBtnPos(12)));
		assertTrue(AppStart.idleUntil(() -> main.findViewById(R.id.task_list_count) != null
				&& "共3条任务".equals(((TextView) main.findViewById(R.id.task_list_count)).getText().toString()), 5000));
	}

	/** Through the survey entry a staff member logs in; on the 个人信息 page it opens, 电话 switches to phone. */
	static InfoPersonalDetailActivity switchPhoneAfterAStaffLogin(MainActivity main, String phone) {
		// the home grid's survey entry, below the first screen: swipe up until its row shows
		MapsTest.scrollAndClick(main, main.findViewById(R.id.frameFull), ((ViewGroup) main.findViewById(R.id.home_fragment_layout_grid)).getChildAt(4));
		// it asks for a login, then for the personal info while the age is empty
		InfoPersonalLoginActivity login = AppStart.follow(InfoPersonalLoginActivity.class);
		set(login, R.id.login_phone, "13800000001");
		set(login, R.id.login_password, "123456");
		// The buttons are pressed with MapsTest.click instead of performClick.
		MapsTest.click(login.findViewById(R.id.login_login_btn));
		assertTrue(AppStart.idleUntil(() -> login.isFinishing(), 5000));
		// Main waited for the login result; delivering RESULT_OK to it lets the survey entry go on
		// to the personal info page.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		InfoPersonalDetailActivity detail = AppStart.follow(InfoPersonalDetailActivity.class);
		MapsTest.click(detail.findViewById(R.id.infoperson_phone_row));
		InfoPersonalEditActivity edit = AppStart.follow(InfoPersonalEditActivity.class);
		set(edit, R.id.edit_input, phone);
		MapsTest.click(edit.findViewById(R.id.btn_sendCode));
		assertTrue(AppStart.idleUntil(() -> !"".equals(userInfo().getString("USER_INFO_IDENTIFY_NUM", "")), 5000));
		set(edit, R.id.edit_code, AppStart.server().records("identifycodes").get(0).get("code"));
		set(edit, R.id.edit_password, "abc123");
		set(edit, R.id.edit_confirmPassword, "abc123");
		// The code entered just above is record 0, the only code issued since the callers started
		// a fresh server.
		MapsTest.click(edit.findViewById(R.id.btn_save));
		assertTrue(AppStart.idleUntil(() -> edit.isFinishing(), 5000));
		// The detail page is returned still open, so callers can go on editing.
		return detail;
	}

	/** 更多 → 我的任务 shows count tasks. */
	static void assertTasks(MainActivity main, String count) {
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.tabBar);
		// The last child of the tab bar opens 更多, and position 12 inside it opens 我的任务.
		MapsTest.click(bar.getChildAt(bar.getChildCount() - 1));
		MapsTest.click(main.findViewById(MainActivity.getBtnPos(12)));
		assertTrue(AppStart.idleUntil(() -> main.findViewById(R.id.task_list_count) != null
				&& count.equals(((TextView) main.findViewById(R.id.task_list_count)).getText().toString()), 5000));
	}

	/**
	 * After a staff login, 电话 switches to a new phone: that user is created with neither the staff
	 * member's name (not sent by the age edit that follows) nor certificate number, and 我的任务 shows none of their tasks.
	 */
	@Test
	public void switchingToANewPhoneAfterAStaffLoginCreatesTheNewUser() {
		AppStart.startServer();
		MainActivity main = AppStart.startToMain("3005");
		InfoPersonalDetailActivity detail = switchPhoneAfterAStaffLogin(main, NEW_PHONE);
		// The new user is created with an empty certificate number rather than the staff member's.
		assertTrue(user(NEW_PHONE) != null && "".equals(user(NEW_PHONE).get("certificateNo")));
		MapsTest.click(detail.findViewById(R.id.infoperson_age_row));
		InfoPersonalEditActivity age = AppStart.follow(InfoPersonalEditActivity.class);
		// an age above 120 is refused and not sent
		set(age, R.id.edit_input, "200");
		MapsTest.click(age.findViewById(R.id.btn_save));
		// Lets the refused save settle before the toast is read.
		AppStart.idle();
		assertEquals("请填写正确的年龄！", ShadowToast.getTextOfLatestToast());
		set(age, R.id.edit_input, "36");
		MapsTest.click(age.findViewById(R.id.btn_save));
		assertTrue(AppStart.idleUntil(() -> "36".equals(user(NEW_PHONE).get("age")), 5000));
		// The age edit leaves the user's name empty.
		assertEquals("", user(NEW_PHONE).get("userName"));
		assertTasks(main, "共0条任务");
	}

	/** A switch to a phone that already has an account leaves none of the staff member's tasks under 我的任务. */
	@Test
	public void switchingToAnExistingPhoneAfterAStaffLoginShowsNoneOfTheirTasks() {
		AppStart.startServer();
		MainActivity main = AppStart.startToMain("3005");
		switchPhoneAfterAStaffLogin(main, "13800000002");
		// A switch to an existing phone is refused with this toast.
		assertEquals("该手机号已经注册了！", ShadowToast.getTextOfLatestToast());
		assertTasks(main, "共0条任务");
	}

	@Test
	public void theInfoPageEditsHeadImageAndCommunityReachTheServer() throws Exception {
		// Starts already logged in with this phone, whose record has no age yet.
		MainActivity main = ReportTest.startLoggedIn("13800000003");
		// the survey entry asks for the personal info first while the age is empty
		((XGridView) main.findViewById(R.id.home_fragment_layout_grid)).performItemClick(null, 4, 4);
		InfoPersonalDetailActivity detail = AppStart.follow(InfoPersonalDetailActivity.class);

		detail.findViewById(R.id.infoperson_name_row).performClick();
		InfoPersonalEditActivity name = AppStart.follow(InfoPersonalEditActivity.class);
		set(name, R.id.edit_input, "");
		name.findViewById(R.id.btn_save).performClick();
		assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
		set(name, R.id.edit_input, "王小五");
		name.findViewById(R.id.btn_save).performClick();
		assertTrue(AppStart.idleUntil(() -> "王小五".equals(user("13800000003").get("userName")), 5000));

		detail.findViewById(R.id.infoperson_age_row).performClick();
		InfoPersonalEditActivity age = AppStart.follow(InfoPersonalEditActivity.class);
		set(age, R.id.edit_input, "35");
		age.findViewById(R.id.btn_save).performClick();
		assertTrue(AppStart.idleUntil(() -> "35".equals(user("13800000003").get("age")), 5000));

		detail.findViewById(R.id.infoperson_sex_row).performClick();
		InfoPersonalEditActivity sex = AppStart.follow(InfoPersonalEditActivity.class);
		// Choosing female is stored on the server as gender "0".
		sex.findViewById(R.id.rLayout_female).performClick();
		assertTrue(AppStart.idleUntil(() -> "0".equals(user("13800000003").get("gender")), 5000));

		detail.findViewById(R.id.infoperson_head).performClick();
		// The image-picker request is captured so a picked file can be returned to the page.
		ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
		File head = ReportTest.write(new File(detail.getCacheDir(), "head.png"), "head");
		// Returns a written file's URI as the picked image; the server then stores it under a path
		// ending in the phone number followed by the file name.
		shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(head)));
		assertTrue(AppStart.idleUntil(() -> user("13800000003").get("headImgPath") != null
				&& user("13800000003").get("headImgPath").endsWith("/13800000003/head.png"), 5000));

		detail.findViewById(R.id.infoperson_community_row).performClick();
		CommunityQueryActivity community = AppStart.follow(CommunityQueryActivity.class);
		((Spinner) community.findViewById(R.id.community_spinner)).setSelection(2);
		community.findViewById(R.id.btn_save).performClick();
		assertTrue(AppStart.idleUntil(() -> community.isFinishing(), 5000));
		assertEquals("121", user("13800000003").get("communityID"));
		assertEquals("121", userInfo().getString("USER_INFO_COMMUNITYID", ""));
	}

	@Test
	public void aPersonHandedInBySingleSignOnIsRegistered() throws Exception {
		AppStart.startServer();
		// The token is a query string encrypted with triple DES (ECB, PKCS5 padding) under a key
		// built from a fixed string, then Base64-encoded without line breaks.
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede")
				.generateSecret(new DESedeKeySpec("PublicInspectPassportSSO".getBytes("UTF-8"))));
		String token = Base64.encodeToString(cipher.doFinal("perCode=7&perName=sso&mobile=13900000022&t=1"
				.getBytes("UTF-8")), Base64.NO_WRAP);
		Bundle extras = new Bundle();
		// The app reads the token from this launch extra.
		extras.putSerializable("PassportSSORequestValue", token);
		AppStart.followToMain(AppStart.launch(extras).get(), "3005");
		// The phone in the token becomes a server user and is stored as the app's own phone.
		assertTrue(AppStart.idleUntil(() -> user("13900000022") != null, 5000));
		assertTrue(AppStart.idleUntil(() -> "13900000022".equals(userInfo().getString("USER_INFO_PHONE", "")), 5000));
	}
}
