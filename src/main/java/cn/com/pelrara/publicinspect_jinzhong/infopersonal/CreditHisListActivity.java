/*
 * Shows the user's points history in the shared credit_list layout. onCreate reads the stored
 * phone number, finds the list, hint and progress views, attaches CreditHisLoadEvents to the
 * step-loading list and starts a CreditHisLoadTask right away. The static getters and setters let
 * classes in another package reach the activity's private views, phone, records and adapter.
 * onDestroy cancels the first-page task if one is still held.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.CreditHisLoadTask;
import cn.com.pelrara.publicinspect.CreditHisLoadEvents;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.widget.StepLoadListView;

import java.util.ArrayList;

/**
 * 积分明细
 */
public class CreditHisListActivity extends Activity {

	private static final String LOG_TAG = "[CreditHisListActivity]";

	/**
	 * Begins as an empty list, not null, so getRecords is usable before the first load; setRecords
	 * may replace it.
	 */
	private ArrayList<CreditAddBO> records = new ArrayList<CreditAddBO>();
	private TextView hintView;
	private String telPhone;
	private StepLoadListView listView;
	private View container;
	private View progressBar;
	private AsyncTask loadTask;
	private CreditHisAdapter adapter;

	/**
	 * Accessors take the activity as a parameter so the load task and events outside this package
	 * can use private fields.
	 */
	public static ArrayList<CreditAddBO> getRecords(CreditHisListActivity a) {
		return a.records;
	}

	public static void setRecords(CreditHisListActivity a, ArrayList<CreditAddBO> records) {
		a.records = records;
	}

	public static TextView getHintView(CreditHisListActivity a) {
		return a.hintView;
	}

	/**
	 * The phone getter here is named getTelPhone2; callers must use that name.
	 */
	public static String getTelPhone2(CreditHisListActivity a) {
		return a.telPhone;
	}

	public static StepLoadListView getListView(CreditHisListActivity a) {
		return a.listView;
	}

	public static View getContainer(CreditHisListActivity a) {
		return a.container;
	}

	public static View getProgressBar(CreditHisListActivity a) {
		return a.progressBar;
	}

	public static String getLogTag() {
		return LOG_TAG;
	}

	public static AsyncTask getLoadTask(CreditHisListActivity a) {
		return a.loadTask;
	}

	public static CreditHisAdapter getAdapter(CreditHisListActivity a) {
		return a.adapter;
	}

	public static void setAdapter(CreditHisListActivity a, CreditHisAdapter adapter) {
		a.adapter = adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_list);
		// The phone comes from the locally stored current user and is read only once, when the
		// screen is created.
		telPhone = new InfoPersonalDAO().queryCurinfoPersonal().getTelPhone();
		((TextView) findViewById(R.id.credit_list_title)).setText("积分明细");
		container = findViewById(R.id.credit_list_container);
		progressBar = findViewById(R.id.credit_list_progress);
		hintView = (TextView) findViewById(R.id.credit_list_hint);
		listView = (StepLoadListView) findViewById(R.id.credit_list_view);
		// Events are set before the first task starts, so further pages load against this
		// activity.
		listView.setStepLoadEvents(new CreditHisLoadEvents(this));
		findViewById(R.id.credit_list_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Kept so onDestroy can cancel it and getLoadTask can expose it.
		loadTask = new CreditHisLoadTask(this);
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			// Cancels with interruption, then drops the reference so a later destroy does nothing.
			loadTask.cancel(true);
			loadTask = null;
		}
	}
}
