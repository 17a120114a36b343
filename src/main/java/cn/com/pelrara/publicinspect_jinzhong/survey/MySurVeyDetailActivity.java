/*
 * Shows vote counts for one survey. The survey arrives as the "surveyBO" extra, and its options
 * and counts are fetched on a worker thread using the current user's phone. The result is handed
 * back to the UI thread for SingleVoteWidget to draw.
 */
package cn.com.pelrara.publicinspect_jinzhong.survey;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.vote.SingleVoteWidget;
import cn.com.pelrara.publicinspect_jinzhong.vote.VoteBO;

import java.util.List;

/**
 * 调查结果: 各选项的票数
 */
public class MySurVeyDetailActivity extends Activity {

	private SurveyBO surveyBO;
	private TextView hintText;
	private ViewGroup container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.survey_detail);
		// The extra is required; the next line reads the title from it straight away.
		surveyBO = (SurveyBO) getIntent().getSerializableExtra("surveyBO");
		((TextView) findViewById(R.id.survey_detail_title)).setText(surveyBO.getTitle());
		hintText = (TextView) findViewById(R.id.survey_detail_hint);
		container = (ViewGroup) findViewById(R.id.survey_detail_container);
		findViewById(R.id.survey_detail_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		final String phone = new InfoPersonalDAO().queryCurinfoPersonal().getTelPhone();
		new Thread(new Runnable() {
			public void run() {
				// Passing null for answered skips the already-answered flag, since only the
				// options and counts are needed here.
				final List<VoteBO> votes = SurveyDAO.getSurveyOptions(surveyBO.getSurveyID(), phone, null);
				// Views may only be touched on the UI thread, so showResult is posted there.
				runOnUiThread(new Runnable() {
					public void run() {
						showResult(votes);
					}
				});
			}
		}).start();
	}

	private void showResult(List<VoteBO> votes) {
		// null means the request or the server failed; the hint shows the error and no widget is
		// added.
		if (votes == null) {
			hintText.setText("调查结果加载失败");
			return;
		}
		SingleVoteWidget widget = new SingleVoteWidget(this, votes, true);
		container.addView(widget);
		// The participant count comes from the widget's adapter, read after the widget has been
		// added.
		hintText.setText("共" + ((SingleVoteWidget.VoteListAdapter) SingleVoteWidget.getVoteAdapter(widget)).getVoteCount() + "人参与");
		widget.startBarAnimation();
	}
}
