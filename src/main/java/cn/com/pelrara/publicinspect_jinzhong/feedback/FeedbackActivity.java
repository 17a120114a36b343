/*
 * Runs the feedback screen: onCreate wires the title bar's left button to close and its right
 * button to submit, and onResume loads the current personal profile. Submitting goes through the
 * static submitFeedback, which refuses empty text and otherwise starts a FeedbackSubmitTask with
 * this activity. The static getters expose the edit box and the profile to other classes.
 */
package cn.com.pelrara.publicinspect_jinzhong.feedback;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.FeedbackSubmitTask;
import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;

public class FeedbackActivity extends BaseActivity {

	private Button closeButton;
	private Button submitButton;
	private TextView titleText;
	EditText feedbackEdit;
	private InfoPersonalBO personalInfo;

	static void submitFeedback(FeedbackActivity activity) {
		// Only the exact empty string is refused; text made of spaces alone is submitted.
		if ("".equals(activity.feedbackEdit.getText().toString())) {
			Toast.makeText(activity.getApplicationContext(), "请输入反馈意见！",
					Toast.LENGTH_SHORT).show();
		} else {
			new FeedbackSubmitTask(activity).execute();
		}
	}

	public static EditText getFeedbackEdit(FeedbackActivity dialogActivity) {
		return dialogActivity.feedbackEdit;
	}

	public static InfoPersonalBO getPersonalInfo(FeedbackActivity dialogActivity) {
		return dialogActivity.personalInfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);

		closeButton = (Button) findViewById(R.id.common_buttonLeft);
		submitButton = (Button) findViewById(R.id.common_buttonRight);
		titleText = (TextView) findViewById(R.id.common_titleTxt);
		feedbackEdit = (EditText) findViewById(R.id.feedback_content);
		titleText.setText("意见反馈");
		closeButton.setOnClickListener(new FeedbackCloseClickListener(this));
		submitButton.setText("提交");
		submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		InfoPersonalDAO dao = new InfoPersonalDAO();
		// Read on every resume, so the profile is refreshed each time the screen comes back to the
		// front; it stays null until the first onResume.
		personalInfo = dao.queryCurinfoPersonal();
	}

}
