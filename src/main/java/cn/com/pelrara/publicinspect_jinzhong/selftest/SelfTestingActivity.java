/*
 * Shows self-test results as a list, computed in the background by a SelfTestAsyncTask started in
 * onCreate. The results list, progress view and adapter are private, and they are exposed to other
 * classes through static accessors that take the activity. SelfTestingAdapter reads the activity's
 * results list directly, so each redraw shows whatever entries the list holds at that moment. Each
 * entry is a map keyed by Testor NAME, PASSED and DETAIL.
 */
package cn.com.pelrara.publicinspect_jinzhong.selftest;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.SelfTestAsyncTask;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.util.config.AppSetting;
import cn.com.pelrara.publicinspect_jinzhong.util.config.ThemeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 系统自检：后台依次执行网络和服务自检，完成后列出每项的结果
 */
public class SelfTestingActivity extends ListActivity {
	/**
	 * Filled elsewhere through getResults, and read by SelfTestingAdapter without copying.
	 */
	private final List<HashMap<String, String>> results = new ArrayList<HashMap<String, String>>();
	private View progressView;
	private SelfTestingAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selftesting);
		progressView = findViewById(R.id.selftesting);
		findViewById(R.id.selftesting_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Started on every creation, so a recreated activity runs the tests again.
		new SelfTestAsyncTask(this, (byte) 0).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set on every resume, so a theme colour changed elsewhere shows when the user returns
		// here; index 0 of the selected theme's row is used.
		findViewById(R.id.page_title).setBackgroundColor(
				getResources().getColor(ThemeUtils.themeColorArr[AppSetting.getThemeColor()][0]));
	}

	public static List<HashMap<String, String>> getResults(SelfTestingActivity a) {
		// Returns the live list, not a copy, so additions made through it appear in the adapter.
		return a.results;
	}

	public static View getProgressView(SelfTestingActivity a) {
		return a.progressView;
	}

	public static SelfTestingAdapter getAdapter(SelfTestingActivity a) {
		return a.adapter;
	}

	public static void setAdapter(SelfTestingActivity a, SelfTestingAdapter adapter) {
		a.adapter = adapter;
	}

	/**
	 * 自检结果列表：图标表示通过与否，标题为自检项名称和结果，下面一行为说明
	 */
	public static class SelfTestingAdapter extends BaseAdapter {
		private final LayoutInflater inflater;
		private final SelfTestingActivity activity;

		public SelfTestingAdapter(Context context, SelfTestingActivity activity) {
			this.inflater = LayoutInflater.from(context);
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.results.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.results.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused, and every field is set again below, so no data from the
			// previous position remains.
			View view = convertView != null ? convertView : inflater.inflate(R.layout.selftesting_result_item,
					parent, false);
			HashMap<String, String> result = activity.results.get(position);
			// Only the string "1" counts as passed; a missing value or any other value shows as
			// failed.
			boolean passed = "1".equals(result.get(Testor.PASSED));
			((ImageView) view.findViewById(R.id.selftesting_result_item_imgvIcon))
					.setImageResource(passed ? R.drawable.selftest_pass : R.drawable.selftest_fail);
			((TextView) view.findViewById(R.id.selftesting_result_item_tvTitle_1)).setText(result.get(Testor.NAME));
			((TextView) view.findViewById(R.id.selftesting_result_item_tvTitle_2)).setText(passed ? "通过" : "未通过");
			((TextView) view.findViewById(R.id.selftesting_result_row_tv1)).setText("说明：");
			((TextView) view.findViewById(R.id.selftesting_result_row_tv2)).setText(result.get(Testor.DETAIL));
			return view;
		}
	}
}
