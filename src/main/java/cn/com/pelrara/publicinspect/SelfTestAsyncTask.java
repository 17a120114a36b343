/*
 * Runs the self-tests off the UI thread, then shows their results in the SelfTestingActivity list.
 * A network test and two service tests run in order through an iterator. Each non-empty result map
 * is appended to the activity's results list, which onPostExecute then binds through a new
 * SelfTestingAdapter.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;
import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.selftest.ConcreteAggregate;
import cn.com.pelrara.publicinspect_jinzhong.selftest.ConcreteIterator;
import cn.com.pelrara.publicinspect_jinzhong.selftest.NetworkTestor;
import cn.com.pelrara.publicinspect_jinzhong.selftest.SelfTestingActivity;
import cn.com.pelrara.publicinspect_jinzhong.selftest.ServiceTestor;
import cn.com.pelrara.publicinspect_jinzhong.selftest.TestorIterator;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

import java.util.HashMap;

/**
 * 自检的异步线程类
 * 
 */
public final class SelfTestAsyncTask extends AsyncTask {
	final SelfTestingActivity activity;

	private SelfTestAsyncTask(SelfTestingActivity activity) {
		this.activity = activity;
	}

	public SelfTestAsyncTask(SelfTestingActivity activity, byte unused) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return runSelfTests();
	}

	/**
	 * Any exception stops the remaining tests and is only logged, so the results gathered so far
	 * are still shown. The returned 1 is the same in every case.
	 */
	private Integer runSelfTests() {
		try {
			ConcreteAggregate aggregate = new ConcreteAggregate();
			aggregate.set(new NetworkTestor(this.activity));
			aggregate.set(new ServiceTestor(true));
			aggregate.set(new ServiceTestor(false));
			TestorIterator iter = new ConcreteIterator(aggregate);
			for (iter.first(); !iter.isDone(); iter.next()) {
				HashMap<String, String> result = iter.currentItem().doTest();
				// Null or empty maps are skipped, so a test that returns nothing adds no row.
				if (result != null && result.size() != 0) {
					SelfTestingActivity.getResults(this.activity).add(result);// 获取每项测试结果
					Logger.debug("[SelfTestingActivity]", "add");
					Logger.info("[SelfTestingActivity]", "add");
				}
			}
		} catch (Exception e) {
			Logger.error("[SelfTestingActivity]", "SelfTestingAsyncTask", e);
		}
		return 1;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Runs on the UI thread after doInBackground. A new adapter is created on each run, then
		// set on the list and refreshed.
		SelfTestingActivity.getProgressView(this.activity).setVisibility(View.GONE);
		SelfTestingActivity.setAdapter(this.activity,
				new SelfTestingActivity.SelfTestingAdapter(this.activity, this.activity));
		this.activity.setListAdapter(SelfTestingActivity.getAdapter(this.activity));
		SelfTestingActivity.getAdapter(this.activity).notifyDataSetChanged();
	}
}
