/*
 * Checks the information tabs that MainActivity opens from the city's function buttons, each
 * against a fresh stub server: quick dial, Weibo, WeChat, download, QR code, website list and
 * settings. A test edits the seed data where needed, then launches the app to MainActivity through
 * AppStart. The tab helper switches tabs and waits for the full-screen fragment, and count tallies
 * server rows, so expected sizes follow the seed data. Taps are simulated on the fragments' views,
 * and results are read from the next started intent, the latest toast, or the server's stored
 * records.
 */
package cn.com.pelrara.publicinspect_jinzhong.website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionBtnBO;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.dial.DialFragment;
import cn.com.pelrara.publicinspect_jinzhong.feedback.FeedbackActivity;
import cn.com.pelrara.publicinspect_jinzhong.help.HelpActivity;
import cn.com.pelrara.publicinspect_jinzhong.qrcodeinfo.QRCodeInfoFragment;
import cn.com.pelrara.publicinspect_jinzhong.util.config.ConfigFragment;
import cn.com.pelrara.publicinspect_jinzhong.weibo.DownLoadFragment;
import cn.com.pelrara.publicinspect_jinzhong.weibo.WeiboFragment;
import cn.com.pelrara.publicinspect_jinzhong.weibo.WeixinFragment;
import cn.com.pelrara.publicinspect_jinzhong.widget.XListView;
import stubserver.StubServer;
import testsupport.AppStart;

/** The information tabs of the city config and the pages behind them, each from the start. */
@RunWith(RobolectricTestRunner.class)
public class InformationTabsTest {
	/**
	 * A new server is created for each test; tests seed and read its tables directly.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = AppStart.startServer();
	}

	@After
	public void tearDown() {
		AppStart.stopServer();
	}

	/** Opens the tab of the city button with this id and returns its fragment. */
	private static <T extends BaseFragment> T tab(MainActivity main, int buttonId, Class<T> cls) {
		// The button id is mapped to its tab position, and the test fails when switchTab returns
		// false.
		assertTrue(main.switchTab(MainActivity.getBtnPos(buttonId)));
		// Half a second of looper time lets the fragment transaction and delayed posts run;
		// AppStart.idle then lets background loading finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		AppStart.idle();
		// The tab's page is the fragment in the full-screen frame; the failure message names what
		// was found and the position tried.
		Fragment f = main.getSupportFragmentManager().findFragmentById(main.getFrameFull().getId());
		assertTrue(f + " pos " + MainActivity.getBtnPos(buttonId), cls.isInstance(f));
		return cls.cast(f);
	}

	/**
	 * Counts the rows of table whose key field equals value; rows without the key give null and
	 * are not counted.
	 */
	private int count(String table, String key, String value) {
		int n = 0;
		for (Map<String, String> r : server.records(table)) {
			if (value.equals(r.get(key))) {
				n++;
			}
		}
		return n;
	}

	/** The city's phone list; a tap calls the number, an empty number only shows the failure toast. */
	@Test
	public void quickDialCallsNumbers() {
		// A type-1 entry with an empty number is added before launch, so the app loads it with the
		// rest and it is expected as the last row.
		Map<String, String> blank = new HashMap<String, String>();
		blank.put("type", "1");
		blank.put("name", "空号");
		blank.put("value", "");
		server.add("officialdata", blank);
		MainActivity main = AppStart.startToMain();
		DialFragment dial = tab(main, MainFunctionBtnBO.QUICKDIAL, DialFragment.class);
		ViewGroup rows = (ViewGroup) dial.getView().findViewById(R.id.listViewPhone);
		// There is one row for each type-1 entry, the blank one included.
		assertEquals(count("officialdata", "type", "1"), rows.getChildCount());

		// The first seeded number is expected to be 12345, and ACTION_CALL shows the tap places
		// the call directly.
		rows.getChildAt(0).performClick();
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:12345", call.getDataString());

		// Tapping the blank last entry must start no activity and only show the failure toast.
		rows.getChildAt(rows.getChildCount() - 1).performClick();
		assertEquals("拨号失败!", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	/** Weibo accounts open their pages; WeChat accounts show their images; the download page shows its panel. */
	@Test
	public void weiboWeixinAndDownloadPages() {
		MainActivity main = AppStart.startToMain();
		WeiboFragment weibo = tab(main, MainFunctionBtnBO.WEIBO, WeiboFragment.class);
		ViewGroup accounts = (ViewGroup) weibo.getView().findViewById(R.id.main_function_layout);
		// There is one account row for each type-2 official entry; tapping the first one opens its
		// address as the intent data.
		assertEquals(count("officialdata", "type", "2"), accounts.getChildCount());
		accounts.getChildAt(0).performClick();
		assertEquals("http://weibo.example.org/jzfb", shadowOf(main).getNextStartedActivity().getDataString());

		WeixinFragment weixin = tab(main, MainFunctionBtnBO.WEIXIN, WeixinFragment.class);
		ViewGroup wx = (ViewGroup) weixin.getView().findViewById(R.id.main_function_layout);
		// Tapping the second WeChat account shows the download panel with the wx4 drawable as the
		// image background.
		wx.getChildAt(1).performClick();
		ImageView image = (ImageView) weixin.getView().findViewById(R.id.fatting);
		assertEquals(View.VISIBLE, weixin.getView().findViewById(R.id.download_panel).getVisibility());
		assertEquals(R.drawable.wx4, shadowOf(image.getBackground()).getCreatedFromResId());

		// On the download page, the panel's parent is main_function_layout itself and the image is
		// the pkglx drawable; 11 is passed as the button id directly.
		DownLoadFragment download = tab(main, 11, DownLoadFragment.class);
		View panel = download.getView().findViewById(R.id.download_panel);
		assertSame(download.getView().findViewById(R.id.main_function_layout), panel.getParent());
		assertEquals(R.drawable.pkglx, shadowOf(download.getView().findViewById(R.id.fatting).getBackground())
				.getCreatedFromResId());
	}

	/** The QR page downloads the server's image and shows it with the app version. */
	@Test
	public void qrCodeDownloadsAndShows() {
		MainActivity main = AppStart.startToMain();
		QRCodeInfoFragment qr = tab(main, 9, QRCodeInfoFragment.class);
		// The QR image is downloaded in the background, so the test polls up to 8 s for a
		// drawable.
		final ImageView image = QRCodeInfoFragment.getQrImage(qr);
		assertTrue(AppStart.idleUntil(() -> image.getDrawable() != null, 8000));
		String version = ((TextView) qr.getView().findViewById(R.id.curvertion_info_leftpart)).getText().toString();
		assertTrue(version, version.startsWith("当前版本："));
	}

	/** The website list loads group 3 page by page; a tap opens the address. */
	@Test
	public void websiteListPagesAndOpens() {
		MainActivity main = AppStart.startToMain();
		final WebsiteFragment sites = tab(main, 8, WebsiteFragment.class);
		// The expected total is the server's count of group-3 rows; the first load fills 10
		// entries and startLoadMore fetches the rest.
		final int all = count("websites", "groupID", "3");
		assertTrue(AppStart.idleUntil(() -> WebsiteFragment.getWebsiteList(sites).size() == 10, 5000));
		WebsiteFragment.getListView(sites).startLoadMore();
		assertTrue(AppStart.idleUntil(() -> WebsiteFragment.getWebsiteList(sites).size() == all, 5000));
		List<WebsiteBO> list = WebsiteFragment.getWebsiteList(sites);
		XListView lv = WebsiteFragment.getListView(sites);
		// Clicking list position 1 must open the address of entry 0 of the loaded list.
		lv.performItemClick(null, 1, 0);
		assertEquals(list.get(0).getAddress(), shadowOf(main).getNextStartedActivity().getDataString());
	}

	/** From the settings tab: an empty feedback is refused, a written one is stored; a help page shows. */
	@Test
	public void feedbackAndHelpFromSettings() {
		MainActivity main = AppStart.startToMain();
		ConfigFragment config = tab(main, 7, ConfigFragment.class);
		// The settings row starts FeedbackActivity, which follow builds from the started intent.
		config.getView().findViewById(R.id.config_item_feedback_rlt).performClick();
		FeedbackActivity feedback = AppStart.follow(FeedbackActivity.class);
		// A submit with empty content is refused with a toast and stores nothing on the server.
		feedback.findViewById(R.id.common_buttonRight).performClick();
		AppStart.idle();
		assertEquals("请输入反馈意见！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.records("feedback").size());

		((EditText) feedback.findViewById(R.id.feedback_content)).setText("路灯不亮");
		feedback.findViewById(R.id.common_buttonRight).performClick();
		// After a written submit, the activity finishes once the request is done; the stored
		// content is checked after that.
		assertTrue(AppStart.idleUntil(() -> feedback.isFinishing(), 5000));
		assertEquals("路灯不亮", server.records("feedback").get(0).get("content"));

		config.getView().findViewById(R.id.config_item_help_rlt).performClick();
		HelpActivity help = AppStart.follow(HelpActivity.class);
		String page = shadowOf((WebView) help.findViewById(R.id.webViewHelp)).getLastLoadedUrl();
		assertNotNull(page);
		assertTrue(page, new java.io.File(page.replace("file://", "")).exists());
	}
}
