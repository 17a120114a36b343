/*
 * Runs the app's data-access calls against a fresh stub server and checks both the parsed objects
 * and the records the server keeps. Each test starts the server and walks the app to its main
 * screen with city code 3005. It then calls the DAO methods directly, and tearDown stops the
 * server. The last test stops the server early, so the same poll call meets a dead address.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.netaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.feedback.FeedbackDAO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.mycase.CaseDAO;
import cn.com.pelrara.publicinspect_jinzhong.mycase.CaseStatInfoBO;
import cn.com.pelrara.publicinspect_jinzhong.poll.PollMessageBO;
import cn.com.pelrara.publicinspect_jinzhong.poll.PollMessageDAO;
import stubserver.StubServer;
import testsupport.AppStart;

/** The app's requests through DataAccessFacade reach the backend stand-in and come back as BOs. */
@RunWith(RobolectricTestRunner.class)
public class BackendRoundTripTest {

	private static final String PHONE = "13800000001";

	private StubServer server;

	@Before
	public void setUp() {
		server = AppStart.startServer();
		AppStart.startToMain("3005");
	}

	@After
	public void tearDown() {
		AppStart.stopServer();
	}

	@Test
	public void userReportsComeBackWithTheirMediaAndCounts() {
		// The seed data is expected to hold four reports for this phone, and the first one
		// returned carries index 4.
		List<PublicReportBO> reports = CaseDAO.getReportListData(1, 10, 0, PHONE);
		assertEquals(4, reports.size());
		assertEquals(4, reports.get(0).getIndex());
		PublicReportBO withPhoto = null;
		for (PublicReportBO r : reports) {
			if (r.getReportID() == 1) {
				withPhoto = r;
			}
		}
		// Media paths come back prefixed with the server's base URL, so the expected path is built
		// from getBaseUrl rather than a fixed host.
		assertEquals(server.getBaseUrl() + "/view/media/1/photo1.png",
				withPhoto.getPhotoList().get(0).getHttpPath());

		CaseStatInfoBO stat = CaseDAO.getReportListStatInfo(PHONE).get(0);
		assertEquals(4, stat.getReportCount());
		// Of the four reports, two are expected to be counted as responded to.
		assertEquals(2, stat.getmReportResponseCount());
	}

	@Test
	public void whatTheAppSendsIsStoredAndAReplyToAReportIsFetched() {
		InfoPersonalBO me = new InfoPersonalBO();
		me.setName("张三");
		me.setTelPhone(PHONE);
		// The angle brackets in the text check that the content reaches the server unchanged; the
		// expected return value is 0.
		assertEquals(0, FeedbackDAO.sumbit(null, "路灯<不亮>", me));
		List<Map<String, String>> stored = server.records("feedback");
		// The newest stored feedback record is the one this call wrote.
		assertEquals("路灯<不亮>", stored.get(stored.size() - 1).get("content"));

		// Report 4 gets an opinion and a reply time later than the cutoff passed below, which
		// makes it the one new reply the poll call should find.
		server.update("reports", "reportID", "4", "checkOpinion", "已派人修复");
		server.update("reports", "reportID", "4", "replyTime", "2099-01-01 00:00:00");
		Hashtable<String, Object> got = new PollMessageDAO().getNewsFromServivceByType(PHONE, 1,
				"2098-12-31 00:00:00");
		List<?> list = (List<?>) got.get(PollMessageDAO.KEY_RESULT);
		assertEquals(1, list.size());
		assertEquals("已派人修复", ((PollMessageBO) list.get(0)).getMessageContent());
	}

	@Test
	public void aStoppedServerGivesTheNetworkCode() {
		// Stopping the server first leaves the app pointed at a dead address; the poll then
		// returns code -999 with an empty result list.
		AppStart.stopServer();
		Hashtable<String, Object> got = new PollMessageDAO().getNewsFromServivceByType(PHONE, 1, null);
		assertEquals(-999, got.get(PollMessageDAO.KEY_CODE));
		assertTrue(((List<?>) got.get(PollMessageDAO.KEY_RESULT)).isEmpty());
	}
}
