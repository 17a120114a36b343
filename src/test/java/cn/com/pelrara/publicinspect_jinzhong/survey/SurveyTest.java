/*
 * Robolectric tests for surveys. startLoggedIn stores a user and starts the app with the stub
 * server, and openSurvey walks from the home survey block through the survey list to the vote
 * screen. choose and widget address rows of the SingleVoteWidget, while toastAfter and answers
 * read back what the app showed and what the server recorded. The tests rely on the server's
 * seeded data: two surveys, the first titled 市容环境满意度调查 with ID 1 and the second 公共厕所使用调查 with ID 2
 * and three options.
 */
package cn.com.pelrara.publicinspect_jinzhong.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeFragment;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;
import cn.com.pelrara.publicinspect_jinzhong.vote.SingleVoteWidget;
import cn.com.pelrara.publicinspect_jinzhong.vote.VoteActivity;
import testsupport.AppStart;

/** The survey list, voting (with the register dialog) and the results. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
	/**
	 * The logged-in user's phone, also used to count that user's answers on the server.
	 */
	static final String PHONE = "13800000001";

	@After
	public void tearDown() {
		AppStart.stopServer();
	}

	/** From the start, with a stored user (name may be "") whose age is set. */
	public static MainActivity startLoggedIn(String name, String phone) {
		// The server is started here rather than in a @Before method, so every test must begin
		// with startLoggedIn. tearDown stops it.
		AppStart.startServer();
		// commit() writes synchronously before the app starts, so the start sees this user. An
		// empty name is allowed, and it makes submitting open the register dialog.
		RuntimeEnvironment.getApplication().getSharedPreferences("SP_USER_INFO", Context.MODE_PRIVATE).edit()
				.putString("USER_INFO_NAME", name).putString("USER_INFO_PHONE", phone).putString("USER_INFO_AGE", "30")
				.putString("USER_INFO_CERTIFICATENO", "140702198001010001").commit();
		// Starts with the city code 3005.
		return AppStart.startToMain("3005");
	}

	/** The home survey block, then the survey at index in the list; the vote screen once loaded. */
	static VoteActivity openSurvey(MainActivity main, int index) {
		final HomeFragment h = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("full");
		// The survey list must have loaded before the block is clicked.
		assertTrue(AppStart.idleUntil(() -> HomeFragment.getSurveyList(h) != null, 5000));
		main.findViewById(R.id.home_fragment_survey_layout).performClick();
		MySurVeyActivity surveys = AppStart.follow(MySurVeyActivity.class);
		ListView list = (ListView) surveys.findViewById(R.id.survey_list);
		// Two surveys are listed, so index must be 0 or 1.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("市容环境满意度调查", list.getAdapter().getItem(0));
		list.performItemClick(null, index, index);
		final VoteActivity vote = AppStart.follow(VoteActivity.class);
		// The vote layout becomes visible once the survey's options have loaded.
		assertTrue(AppStart.idleUntil(() -> VoteActivity.getVoteLayout(vote).getVisibility() == View.VISIBLE, 5000));
		return vote;
	}

	static SingleVoteWidget widget(View root, int containerId) {
		// The SingleVoteWidget is the first child of the given container.
		return (SingleVoteWidget) ((ViewGroup) root.findViewById(containerId)).getChildAt(0);
	}

	static void choose(VoteActivity vote, int option) {
		// option is the zero-based row. The server stores it as option + 1, so choosing 1 yields
		// answer "2".
		widget(vote.getWindow().getDecorView(), R.id.vote_widget_container).getChildAt(option)
				.findViewById(R.id.vote_item_check).performClick();
	}

	static String count(SingleVoteWidget w, int option) {
		// Reads a row's tally text, such as "1票".
		return ((TextView) w.getChildAt(option).findViewById(R.id.vote_item_count)).getText().toString();
	}

	static String toastAfter(Runnable action) {
		// Resetting first stops an older toast from satisfying the wait. If no toast comes before
		// the limit, the latest text, possibly null, is returned anyway.
		ShadowToast.reset();
		action.run();
		AppStart.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		return ShadowToast.getTextOfLatestToast();
	}

	static int answers(String phone) {
		int n = 0;
		// Counts answers from this phone across every survey.
		for (Map<String, String> a : AppStart.server().records("surveyanswers")) {
			n += phone.equals(a.get("cellPhone")) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void theHomeSurveyBlockListsTheSurveysAndOpensOneToVoteOn() {
		VoteActivity vote = openSurvey(startLoggedIn("张三", PHONE), 1);
		// Index 1 in the list opens the survey with ID 2.
		assertEquals("2", vote.SURVEY_ID);
		assertEquals("公共厕所使用调查", ((TextView) vote.findViewById(R.id.vote_title)).getText().toString());
		SingleVoteWidget w = widget(vote.getWindow().getDecorView(), R.id.vote_widget_container);
		assertEquals(3, w.getChildCount());
		assertEquals("不干净", ((TextView) w.getChildAt(1).findViewById(R.id.vote_item_check)).getText().toString());
		assertEquals(View.VISIBLE, vote.findViewById(R.id.vote_submit).getVisibility());
	}

	@Test
	public void aVoteIsCountedAndASecondVoteOnlyShowsTheResults() {
		MainActivity main = startLoggedIn("张三", PHONE);
		VoteActivity vote = openSurvey(main, 0);
		choose(vote, 1);
		String toast = toastAfter(() -> vote.findViewById(R.id.vote_submit).performClick());
		assertEquals("投票成功,感谢您的参与和支持", toast);
		// A successful vote finishes the vote screen and opens the result screen.
		assertTrue(vote.isFinishing());
		// get(0) is this vote only because no answers are seeded before it.
		Map<String, String> answer = AppStart.server().records("surveyanswers").get(0);
		assertEquals("1", answer.get("surveyID"));
		assertEquals("2", answer.get("answer"));
		assertEquals("张三", answer.get("personName"));

		final MySurVeyDetailActivity detail = AppStart.follow(MySurVeyDetailActivity.class);
		assertTrue(AppStart.idleUntil(() -> ((ViewGroup) detail.findViewById(R.id.survey_detail_container)).getChildCount() > 0, 5000));
		assertEquals("共1人参与", ((TextView) detail.findViewById(R.id.survey_detail_hint)).getText().toString());
		SingleVoteWidget result = widget(detail.getWindow().getDecorView(), R.id.survey_detail_container);
		assertEquals("0票", count(result, 0));
		assertEquals("1票", count(result, 1));

		// Reopening the same survey: the app sees the earlier vote, shows the toast, hides submit
		// and shows the tallies in the vote widget. The server still holds a single answer from
		// this phone.
		AppStart.finishActivities();
		ShadowToast.reset();
		VoteActivity again = openSurvey(main, 0);
		assertEquals("您已经参与过此项调查，可以查看结果", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, again.findViewById(R.id.vote_submit).getVisibility());
		assertEquals("1票", count(widget(again.getWindow().getDecorView(), R.id.vote_widget_container), 1));
		assertEquals(1, answers(PHONE));
	}

	@Test
	public void theResultBarsGrowToTheirShareOfTheVotes() {
		MainActivity main = startLoggedIn("张三", PHONE);
		// Two other phones vote for answer "1", which is row 0, before the screen opens. Together
		// with this user's vote on row 0 that makes 3票 on the first row and none on the others.
		for (String other : new String[] { "13900000001", "13900000002" }) {
			Map<String, String> a = new LinkedHashMap<String, String>();
			a.put("surveyID", "1");
			a.put("cellPhone", other);
			a.put("answer", "1");
			AppStart.server().add("surveyanswers", a);
		}
		VoteActivity vote = openSurvey(main, 0);
		choose(vote, 0);
		vote.findViewById(R.id.vote_submit).performClick();
		assertTrue(AppStart.idleUntil(() -> AppStart.started(MySurVeyDetailActivity.class), 5000));
		MySurVeyDetailActivity detail = AppStart.follow(MySurVeyDetailActivity.class);
		assertTrue(AppStart.idleUntil(() -> ((ViewGroup) detail.findViewById(R.id.survey_detail_container)).getChildCount() > 0, 5000));
		SingleVoteWidget result = widget(detail.getWindow().getDecorView(), R.id.survey_detail_container);
		assertEquals("3票", count(result, 0));
		List<?> bars = SingleVoteWidget.getBarLayouts(result);
		// The first bar's width only grows after the results show, so the test waits for at least
		// 5 px. Rows with no votes stay at width 0.
		assertTrue(AppStart.idleUntil(() -> ((View) bars.get(0)).getLayoutParams().width >= 5, 5000));
		assertEquals(0, ((View) bars.get(1)).getLayoutParams().width);
		assertEquals(0, ((View) bars.get(2)).getLayoutParams().width);
	}

	@Test
	public void anUnnamedVoterMustRegisterAValidNameAndPhone() {
		// The empty name makes submitting open the register dialog, with the stored phone filled
		// in.
		MainActivity main = startLoggedIn("", PHONE);
		VoteActivity vote = openSurvey(main, 1);
		choose(vote, 2);
		vote.findViewById(R.id.vote_submit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = (EditText) dialog.findViewById(R.id.vote_person_name);
		EditText tel = (EditText) dialog.findViewById(R.id.vote_person_tel);
		assertEquals(PHONE, tel.getText().toString());
		View ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

		// The name is checked first, then the phone: "12345" fails the phone check. No answer
		// reaches the server until both pass.
		assertEquals("对不起，姓名不能为空", toastAfter(() -> ok.performClick()));
		name.setText("钱七");
		tel.setText("12345");
		assertEquals("对不起，电话号码不合法", toastAfter(() -> ok.performClick()));
		assertEquals(0, AppStart.server().records("surveyanswers").size());

		// With a valid phone the vote is saved under the new name and phone. The new user row and
		// the locally stored name appear after the toast, so the test waits for each of them.
		tel.setText("13900000009");
		assertEquals("投票成功,感谢您的参与和支持", toastAfter(() -> ok.performClick()));
		assertEquals(1, answers("13900000009"));
		assertEquals("钱七", AppStart.server().records("surveyanswers").get(0).get("personName"));
		assertTrue(AppStart.idleUntil(() -> {
			for (Map<String, String> u : AppStart.server().records("users")) {
				if ("13900000009".equals(u.get("cellPhone")) && "钱七".equals(u.get("userName"))) {
					return true;
				}
			}
			return false;
		}, 5000));
		assertTrue(AppStart.idleUntil(() -> "钱七".equals(SharedPrefTool.getValue("SP_USER_INFO", "USER_INFO_NAME", "")), 5000));
	}

	@Test
	public void refusedVotesShowTheMessageOfTheirCode() {
		MainActivity main = startLoggedIn("张三", PHONE);
		final VoteActivity vote = openSurvey(main, 0);
		choose(vote, 0);
		final View submit = vote.findViewById(R.id.vote_submit);

		// The screen had loaded without an answer from PHONE, so submit is still shown. Adding one
		// now makes the server refuse the vote as already given.
		Map<String, String> before = new LinkedHashMap<String, String>();
		before.put("surveyID", "1");
		before.put("cellPhone", PHONE);
		before.put("answer", "3");
		AppStart.server().add("surveyanswers", before);
		assertEquals("对不起，您已经参与过此项调查", toastAfter(() -> submit.performClick()));

		// The duplicate answer stays in place, yet an ended survey gives the ended message. When
		// both conditions hold, that message is the one shown.
		AppStart.server().update("surveys", "surveyID", "1", "endTime", "2000-01-01 00:00:00");
		assertEquals("对不起，没有对应调查或者调查已结束", toastAfter(() -> submit.performClick()));

		// A network failure shows its own message and leaves the vote screen open.
		AppStart.stopServer();
		assertEquals("网络连接错误，请检查您的网络连接是否正常", toastAfter(() -> submit.performClick()));
		assertFalse(vote.isFinishing());
	}
}
