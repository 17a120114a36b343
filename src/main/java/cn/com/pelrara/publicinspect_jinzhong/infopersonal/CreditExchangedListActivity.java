/*
 * Shows the user's exchange records in the shared credit_list layout. onCreate reads the phone
 * number of the locally stored current user, finds the list, hint and progress views, attaches
 * CreditExchangedLoadEvents to the step-loading list and starts a CreditExchangedLoadTask straight
 * away. The static getters and setters let classes in another package read and replace the
 * activity's private views, phone, records and adapter, since these fields are not public.
 * onDestroy cancels the first-page task if it is still held.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.CreditExchangedLoadTask;
import cn.com.pelrara.publicinspect.CreditExchangedLoadEvents;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.widget.StepLoadListView;

import java.util.ArrayList;

/**
 * 兑换记录
 */
public class CreditExchangedListActivity extends Activity {

	private static final String LOG_TAG = "[CreditExchangedListActivity]";

	/**
	 * Starts as an empty list rather than null, so getRecords returns a usable list before any
	 * load has finished; setRecords can swap in a different list.
	 */
	private ArrayList<CreditDelBO> records = new ArrayList<CreditDelBO>();
	private TextView hintView;
	private String telPhone;
	private StepLoadListView listView;
	private View container;
	private View progressBar;
	private AsyncTask loadTask;
	private CreditExchangedAdapter adapter;

	/**
	 * Static accessors take the activity as an argument, which lets the load task and load events
	 * in another package reach private state without public fields.
	 */
	public static ArrayList<CreditDelBO> getRecords(CreditExchangedListActivity a) {
		return a.records;
	}

	public static void setRecords(CreditExchangedListActivity a, ArrayList<CreditDelBO> records) {
		a.records = records;
	}

	public static TextView getHintView(CreditExchangedListActivity a) {
		return a.hintView;
	}

	public static String getTelPhone(CreditExchangedListActivity a) {
		return a.telPhone;
	}

	public static StepLoadListView getStepListView(CreditExchangedListActivity a) {
		return a.listView;
	}

	public static View getContainer(CreditExchangedListActivity a) {
		return a.container;
	}

	public static View getProgressBar(CreditExchangedListActivity a) {
		return a.progressBar;
	}

	public static String getLogTag() {
		return LOG_TAG;
	}

	public static AsyncTask getLoadTask(CreditExchangedListActivity a) {
		return a.loadTask;
	}

	public static CreditExchangedAdapter getAdapter(CreditExchangedListActivity a) {
		return a.adapter;
	}

	public static void setAdapter(CreditExchangedListActivity a, CreditExchangedAdapter adapter) {
		a.adapter = adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_list);
		// The phone is read once from local storage here and is later handed to the load helpers
		// through getTelPhone.
		telPhone = new InfoPersonalDAO().queryCurinfoPersonal().getTelPhone();
		((TextView) findViewById(R.id.credit_list_title)).setText("兑换记录");
		container = findViewById(R.id.credit_list_container);
		progressBar = findViewById(R.id.credit_list_progress);
		hintView = (TextView) findViewById(R.id.credit_list_hint);
		listView = (StepLoadListView) findViewById(R.id.credit_list_view);
		// The events are attached before the first task runs, so loading later pages from the list
		// works against this same activity instance.
		listView.setStepLoadEvents(new CreditExchangedLoadEvents(this));
		findViewById(R.id.credit_list_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The reference is kept so onDestroy can cancel the task and getLoadTask can expose it.
		loadTask = new CreditExchangedLoadTask(this);
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			// cancel(true) may interrupt a running background call; clearing the field drops the
			// reference and prevents a second cancel.
			loadTask.cancel(true);
			loadTask = null;
		}
	}
}
