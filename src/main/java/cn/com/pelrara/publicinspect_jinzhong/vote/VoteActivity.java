/*
 * Shows one survey's options, lets the user check some and submit them, or shows vote counts when
 * the user has already taken part. onCreate reads the survey from the intent and the current
 * user's stored details. It then loads the options on a background thread, which reports an
 * outcome code through the static handler. Submitting checks for options, a choice, and the user's
 * name and phone; missing details open a registration dialog. Otherwise submitVote shows a
 * progress dialog and runs SurveyReportTask on another thread. The static accessors give the
 * listener, handler and task classes access to this activity's fields.
 */
package cn.com.pelrara.publicinspect_jinzhong.vote;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.RegisterClickListener;
import cn.com.pelrara.publicinspect.SurveyReportTask;
import cn.com.pelrara.publicinspect.VoteCancelListener;
import cn.com.pelrara.publicinspect.VoteConfirmClickListener;
import cn.com.pelrara.publicinspect.VoteFinishClickListener;
import cn.com.pelrara.publicinspect.VoteMessageHandler;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.survey.SurveyBO;
import cn.com.pelrara.publicinspect_jinzhong.survey.SurveyDAO;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 调查投票: 加载选项, 勾选后提交; 未登记姓名或电话的用户先在对话框中登记
 */
public class VoteActivity extends Activity {

	/** 当前投票界面的消息处理器 */
	private static Handler handler;

	/**
	 * Taken from the "surveyID" intent extra; loadOptions passes it to SurveyDAO.
	 */
	public String SURVEY_ID;
	private SurveyBO surveyBO;
	private String userId;
	private String userName;
	private String userPhone;
	private List<VoteBO> voteList;
	/**
	 * Set from the DAO flag when the options load and forced to true by enterIntoResPage; it puts
	 * the widget in result mode and hides the submit button.
	 */
	private boolean answered;
	private SingleVoteWidget voteWidget;
	private View voteLayout;
	private ViewGroup widgetContainer;
	private View submitButton;
	/**
	 * Null until the registration dialog is first shown.
	 */
	private View registerView;
	private ProgressDialog progressDialog;

	public static Handler getHandler() {
		return handler;
	}

	/** 对话框按钮点击后是否关闭: 置 false 时 dismiss 不起作用, 对话框保持打开 */
	public static void setDialogDismissible(DialogInterface dialog, boolean dismissible) {
		try {
			// Reflection on Dialog's private mShowing field; if the field cannot be set, the
			// exception is only printed and the dialog closes as usual.
			Field field = Dialog.class.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, Boolean.valueOf(dismissible));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showToast(VoteActivity activity, String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	public static void setUserPhone(VoteActivity activity, String phone) {
		activity.userPhone = phone;
	}

	public static String getUserId(VoteActivity activity) {
		return activity.userId;
	}

	/** 勾选的选项, 随调查结果一起提交 */
	public static String getAnswer(VoteActivity activity) {
		return activity.voteWidget == null ? "" : activity.voteWidget.getCheckedOptions();
	}

	public static void initVoteList(VoteActivity activity) {
		// Each call builds a new widget and replaces whatever the container held, so checked
		// states in an earlier widget are lost.
		activity.voteWidget = new SingleVoteWidget(activity, activity.voteList, activity.answered);
		activity.widgetContainer.removeAllViews();
		activity.widgetContainer.addView(activity.voteWidget);
	}

	public static View getVoteLayout(VoteActivity activity) {
		return activity.voteLayout;
	}

	public static void refreshVoteView(VoteActivity activity) {
		SingleVoteWidget.getVoteAdapter(activity.voteWidget).notifyDataSetChanged();
		// The submit button stays hidden once the survey counts as answered.
		activity.submitButton.setVisibility(activity.answered ? View.GONE : View.VISIBLE);
	}

	/** 提交调查结果 (姓名取登记对话框中填写的) */
	public static void submitVote(VoteActivity activity) {
		// The name starts as the stored one but is read from the dialog's name field once
		// registerView exists; the phone is always userPhone, which setUserPhone may have changed.
		String name = activity.userName;
		if (activity.registerView != null)
			name = ((TextView) activity.registerView.findViewById(R.id.vote_person_name)).getText().toString().trim();
		// Indeterminate and not cancelable, so it stays until code that holds it through
		// getProgressDialog dismisses it.
		activity.progressDialog = ProgressDialog.show(activity, null, "正在提交...", true, false);
		new Thread(new SurveyReportTask(activity, name, activity.userPhone)).start();
	}

	public static ProgressDialog getProgressDialog(VoteActivity activity) {
		return activity.progressDialog;
	}

	public static Serializable getSurveyBO(VoteActivity activity) {
		return activity.surveyBO;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vote);
		// The static handler is replaced on every create, so messages from loadOptions go to the
		// newest activity's handler.
		handler = new VoteMessageHandler(this);
		SURVEY_ID = getIntent().getStringExtra("surveyID");
		surveyBO = (SurveyBO) getIntent().getSerializableExtra("surveyBO");
		// Without a surveyBO extra, a bare object carrying only the ID is built and supplies the
		// title.
		if (surveyBO == null) {
			surveyBO = new SurveyBO();
			surveyBO.setSurveyID(SURVEY_ID);
		}
		InfoPersonalBO info = new InfoPersonalDAO().queryCurinfoPersonal();
		// The numeric id is kept as text for getUserId.
		userId = String.valueOf(info.getId());
		userName = info.getName();
		userPhone = info.getTelPhone();
		((TextView) findViewById(R.id.vote_title)).setText(surveyBO.getTitle());
		voteLayout = findViewById(R.id.vote_layout);
		widgetContainer = (ViewGroup) findViewById(R.id.vote_widget_container);
		submitButton = findViewById(R.id.vote_submit);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSubmit();
			}
		});
		findViewById(R.id.vote_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		new Thread(new Runnable() {
			public void run() {
				loadOptions();
			}
		}).start();
	}

	/** 后台加载选项: 1 显示投票, 5 已参与过只看结果, 6 加载失败只看结果 */
	private void loadOptions() {
		// A one-element array used as an out value: after the call, flag[0] tells whether this
		// phone has already answered.
		boolean[] flag = new boolean[1];
		List<VoteBO> list = SurveyDAO.getSurveyOptions(SURVEY_ID, userPhone, flag);
		Message message = new Message();
		// On a null list voteList keeps its old value, so a failed first load leaves it null and
		// enterIntoResPage then returns early.
		if (list == null) {
			message.arg1 = 6;
		} else {
			// Both fields are written before the message is sent, so the handler sees them already
			// set.
			voteList = list;
			answered = flag[0];
			message.arg1 = answered ? 5 : 1;
		}
		handler.sendMessage(message);
	}

	private void onSubmit() {
		// With no options, an alert is shown and its button goes to VoteFinishClickListener.
		if (voteList == null || voteList.isEmpty()) {
			new AlertDialog.Builder(this).setMessage("该调查暂无选项").setPositiveButton("确定", new VoteFinishClickListener(this)).show();
			return;
		}
		// "" from getAnswer means nothing is checked or the widget has not been built yet.
		if ("".equals(getAnswer(this))) {
			showToast(this, "请选择您的意见");
			return;
		}
		// A missing name or a missing phone opens the dialog; its phone field is prefilled with
		// whatever phone is known.
		if (userName == null || "".equals(userName) || userPhone == null || "".equals(userPhone)) {
			registerView = LayoutInflater.from(this).inflate(R.layout.vote_register, null);
			((EditText) registerView.findViewById(R.id.vote_person_tel)).setText(userPhone);
			new AlertDialog.Builder(this).setTitle("请填写您的姓名和电话").setView(registerView)
					.setPositiveButton("确定", new RegisterClickListener(this, registerView))
					.setNegativeButton("取消", new VoteConfirmClickListener(this))
					.setOnCancelListener(new VoteCancelListener(this)).show();
			return;
		}
		submitVote(this);
	}

	/** 进入结果页: 显示各选项票数 */
	public void enterIntoResPage() {
		// Set before the null check, so later widgets and refreshVoteView use result mode even
		// when no options were loaded.
		answered = true;
		if (voteList == null)
			return;
		// The order is needed: the widget is rebuilt in result mode, the layout is shown, the
		// submit button is hidden, and then the bars start growing.
		initVoteList(this);
		voteLayout.setVisibility(View.VISIBLE);
		refreshVoteView(this);
		voteWidget.startBarAnimation();
	}
}
