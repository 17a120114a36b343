/*
 * Drives the app under Robolectric from a logged-in main screen into the share screens, and checks
 * what each share button hands on: the requests collected in WXAPIFactory.SENT, the records the
 * test server keeps under "shares", WeiboAPI.POSTED, and the latest toast. Most tests reach
 * ShareActivity through shareCase, which opens the my-case tab, waits for the report list to fill
 * and clicks the share icon of the case with the given content. SENT is emptied before each test
 * and the AppStart server is stopped after it, so no test sees another's requests or records.
 */
package cn.com.pelrara.publicinspect_jinzhong.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionBtnBO;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.home.NewsDetailActivity;
import cn.com.pelrara.publicinspect_jinzhong.home.NewsListActivity;
import cn.com.pelrara.publicinspect_jinzhong.home.NewsListAdapter;
import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseListAdapter;
import cn.com.pelrara.publicinspect_jinzhong.survey.SurveyTest;
import cn.com.pelrara.publicinspect_jinzhong.widget.StepLoadListView;
import testsupport.AppStart;

/** Sharing a news item to WeChat and a case to Sohu and Sina Weibo. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * Every test logs in with this number, and the report added in the last test carries it as
	 * cellPhone so that it shows in that user's case list.
	 */
	static final String PHONE = "13800000001";

	@Before
	public void setUp() {
		// Each test starts with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Emptied here so that SENT's size counts only this test's requests.
		WXAPIFactory.SENT.clear();
	}

	@After
	public void tearDown() {
		AppStart.stopServer();
	}

	/** The "my reports" tab, then the share icon of the case with this content. */
	static ShareActivity shareCase(MainActivity main, String content) {
		// switchTab reports success as a boolean, so a tab that cannot be opened fails the test
		// here.
		assertTrue(main.switchTab(MainActivity.getBtnPos(MainFunctionBtnBO.MYCASE)));
		// A one-element array lets the lambda hand the ListView it finds back out, because a
		// lambda can only capture effectively final locals.
		final ListView[] list = new ListView[1];
		// The conditions run in order and stop at the first false one, since each step
		// dereferences the previous result: the view exists, its inner ListView has an adapter,
		// and that adapter has at least one row; the list is polled for up to 5000 ms.
		assertTrue(AppStart.idleUntil(() -> main.findViewById(R.id.lvReportList) != null
				&& (list[0] = ((StepLoadListView) main.findViewById(R.id.lvReportList)).getListView()).getAdapter() != null
				&& list[0].getAdapter().getCount() > 0, 5000));
		// The ListView's adapter is a HeaderViewListAdapter wrapping the case adapter, so indices
		// below are positions in the wrapped list with no header rows counted.
		MyCaseListAdapter adapter = (MyCaseListAdapter) ((HeaderViewListAdapter) list[0].getAdapter()).getWrappedAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (content.equals(adapter.getItem(i).getContent())) {
				// getView builds a fresh row for position i, so the click reaches the listener
				// that the adapter sets on status_icon without the row being on screen.
				adapter.getView(i, null, list[0]).findViewById(R.id.status_icon).performClick();
			}
		}
		return AppStart.follow(ShareActivity.class);
	}

	@Test
	public void aNewsItemGoesToWeChatWithItsTitleTextAndPicture() {
		MainActivity main = SurveyTest.startLoggedIn("张三", PHONE);
		AppStart.idle();
		main.findViewById(R.id.home_fragment_news_layout).performClick();
		final NewsListActivity list = AppStart.follow(NewsListActivity.class);
		// Waits up to 5000 ms for the news list to hold at least one item before the first row is
		// used.
		assertTrue(AppStart.idleUntil(() -> NewsListActivity.getNewsList(list).size() > 0, 5000));
		NewsListAdapter adapter = NewsListActivity.getAdapter(list);
		adapter.getView(0, null, list.findViewById(R.id.step_listview)).findViewById(R.id.layout_content).performClick();
		final NewsDetailActivity detail = AppStart.follow(NewsDetailActivity.class);
		final ImageView image = (ImageView) detail.findViewById(R.id.homenews_detail_image);
		// The share is only tapped once the detail picture has loaded, because the request below
		// must carry an image file with bytes and thumbnail data.
		assertTrue(AppStart.idleUntil(() -> image.getDrawable() != null, 5000));

		detail.findViewById(R.id.public_header_right_menu_imageview).performClick();
		detail.findViewById(R.id.id_WeFriendShare).performClick();
		// Two requests are expected in order: an authorisation request first, then the message
		// itself.
		assertEquals(2, WXAPIFactory.SENT.size());
		assertTrue(WXAPIFactory.SENT.get(0) instanceof SendAuth.Req);
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT.get(1);
		assertEquals(0, req.scene);
		String title = adapter.getItem(0).getTitle();
		assertEquals(title, req.message.title);
		assertEquals(adapter.getItem(0).getContent(), req.message.description);
		File pic = new File(((WXImageObject) req.message.mediaObject).imagePath);
		// File.length is 0 for a missing file as well as an empty one, so this checks that the
		// image path names a file with content.
		assertTrue(pic.length() > 0);
		assertNotNull(req.message.thumbData);
	}

	@Test
	public void aCaseAndItsPhotoGoToTheSohuReceiver() throws Exception {
		MainActivity main = SurveyTest.startLoggedIn("张三", PHONE);
		Context app = RuntimeEnvironment.getApplication();
		String base = AppStart.server().getBaseUrl();
		app.getSharedPreferences("setting", 0).edit().putString("sohu_proxy", base.substring(7, base.indexOf('/', 7))).commit();
		app.getSharedPreferences("sohu_account_setting", 0).edit().putString("sohu_user_name", "zhangsan")
				.putString("sohu_password", "secret").commit();

		final ShareActivity share = shareCase(main, "第1条投诉：道路旁垃圾未清理");
		// The first picture of the case; its local bytes are compared below with what the server
		// received.
		final File photo = new File(share.shareContent.getPicList().get(0));
		assertTrue(AppStart.idleUntil(() -> ShareActivity.getPicView(share).getDrawable() != null, 5000));

		share.findViewById(R.id.share_sohu).performClick();
		assertTrue(AppStart.idleUntil(() -> !AppStart.server().records("shares").isEmpty(), 5000));
		Map<String, String> posted = AppStart.server().records("shares").get(0);
		// The server record keeps the status URL-encoded, so it is decoded as UTF-8 before
		// comparing it with the whole share text.
		assertEquals(share.shareContent.getContent(), URLDecoder.decode(posted.get("status"), "UTF-8"));
		assertTrue(share.shareContent.getContent().endsWith("第1条投诉：道路旁垃圾未清理"));
		byte[] sent = Files.readAllBytes(photo.toPath());
		// The pic field is a path relative to the server base; fetching it back must give exactly
		// the bytes of the local photo.
		try (InputStream in = new URL(base + "/" + posted.get("pic")).openStream()) {
			assertArrayEquals(sent, in.readAllBytes());
		}
		assertEquals("zhangsan", posted.get("user"));
		// a case without a photo goes as text, under the same stored account
		share.finish();
		// Moving to the home tab first means shareCase switches to the my-case tab afresh; the
		// 1000 ms advance lets that switch settle.
		assertTrue(main.switchTab(MainActivity.getBtnPos(MainFunctionBtnBO.SHOUYE)));
		AppStart.advance(1000);
		shareCase(main, "第4条投诉：道路旁垃圾未清理").findViewById(R.id.share_sohu).performClick();
		assertTrue(AppStart.idleUntil(() -> AppStart.server().records("shares").size() == 2, 5000));
		assertEquals("zhangsan", AppStart.server().records("shares").get(1).get("user"));
	}

	@Test
	public void qqWithAnExpiredTokenSignsInAgainBeforeItPosts() {
		ShareActivity share = shareCase(SurveyTest.startLoggedIn("张三", PHONE), "第4条投诉：道路旁垃圾未清理");
		Context app = RuntimeEnvironment.getApplication();
		Util.saveSharePersistent(app, "ACCESS_TOKEN", "t-old");
		Util.saveSharePersistent(app, "EXPIRES_IN", "3600");
		// The token's 3600 s lifetime ran out an hour ago: authorised at now minus 7200 s, it
		// expired at now minus 3600 s.
		Util.saveSharePersistent(app, "AUTHORIZETIME", "" + (System.currentTimeMillis() / 1000 - 7200));
		WeiboAPI.POSTED.clear();
		ShadowToast.reset();
		share.findViewById(R.id.share_qq).performClick();
		// With only the expired token, the tap ends in this toast and posts nothing.
		assertEquals("没有安装腾讯微博客户端", ShadowToast.getTextOfLatestToast());
		assertTrue(WeiboAPI.POSTED.isEmpty());
		// signed in again: the tap that authorises saves the new token, the next one posts with it
		WeiboToken token = new WeiboToken();
		token.accessToken = "t-new";
		token.expiresIn = 3600;
		AuthHelper.signIn("张三", token);
		try {
			share.findViewById(R.id.share_qq).performClick();
			share.findViewById(R.id.share_qq).performClick();
		} finally {
			// Signing out in finally keeps this sign-in from reaching later tests even when a tap
			// throws.
			AuthHelper.signIn(null, null);
		}
		assertEquals(1, WeiboAPI.POSTED.size());
		assertEquals(share.shareContent.getContent(), WeiboAPI.POSTED.get(0).text);
	}

	@Test
	public void sinaWithoutSignInTakesTheAuthPath() {
		ShareActivity share = shareCase(SurveyTest.startLoggedIn("张三", PHONE), "第4条投诉：道路旁垃圾未清理");
		ShadowToast.reset();
		share.findViewById(R.id.share_sina).performClick();
		// Without a stored sign-in the tap goes down the authorisation path, which ends in this
		// toast.
		assertEquals("Auth cancel", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aCaseWhosePhotoFailsToDownloadShowsTheFailureToast() {
		MainActivity main = SurveyTest.startLoggedIn("张三", PHONE);
		Map<String, String> r = new LinkedHashMap<String, String>();
		r.put("uniqueID", "u-missing");
		r.put("reportID", "200");
		r.put("typeID", "1");
		r.put("stateID", "1");
		r.put("cellPhone", PHONE);
		r.put("content", "照片已删除的案件");
		r.put("reportTime", "2026-12-10 10:00:00");
		// The photo path names a file the server does not have, so its download fails.
		r.put("photoList", "view/media/9/gone.png");
		AppStart.server().add("reports", r);
		ShadowToast.reset();
		ShareActivity share = shareCase(main, "照片已删除的案件");
		assertTrue(AppStart.idleUntil(() -> "下载多媒体失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
		// After the failed download the share picture view stays without a drawable.
		assertEquals(null, ShareActivity.getPicView(share).getDrawable());
	}
}
