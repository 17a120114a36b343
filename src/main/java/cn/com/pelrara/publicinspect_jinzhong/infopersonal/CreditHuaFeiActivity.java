/*
 * Lets the user trade points for phone credit. onCreate wires five amount buttons to
 * HuaFeiExchangeClickListener and three navigation buttons, then logs in again on a worker thread
 * to get the current points from the server. Back on the UI thread, loadRules shows the points and
 * starts CreditGuiZeLoadTask. The click listener checks selectedRule (set through setSelectedRule)
 * against curMark and asks for confirmation. On success, sendDataAsyncTask updates curMark, saves
 * it to shared preferences and calls loadRules again. The destroyed flag and onDestroy stop the
 * late login callback and the load task from acting on a closed screen.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.CreditGuiZeLoadTask;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.home.UserBO;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

/**
 * 积分兑换话费: 5/10/20/30/50 元, 每元所需积分由兑换规则给出
 */
public class CreditHuaFeiActivity extends Activity {

	/**
	 * Stays null until a rule is set; HuaFeiExchangeClickListener then shows only the no-activity
	 * text.
	 */
	private CreditGuiZeBO selectedRule;
	private sendDataAsyncTask exchangeTask;
	private AsyncTask loadTask;
	private String telPhone;
	/**
	 * Starts from the stored profile and is then replaced by the server's figure after login and
	 * by the balance reported after an exchange.
	 */
	private int curMark;
	/**
	 * Written in onDestroy and read inside runOnUiThread; both run on the main thread, so no
	 * further synchronization is needed.
	 */
	private boolean destroyed;
	private TextView markText;
	private TextView rule10Points, rule20Points, rule30Points, rule50Points;
	private TextView rule10Status, rule20Status, rule30Status, rule50Status;

	public static CreditGuiZeBO getSelectedRule(CreditHuaFeiActivity a) {
		return a.selectedRule;
	}

	public static void setSelectedRule(CreditHuaFeiActivity a, CreditGuiZeBO rule) {
		a.selectedRule = rule;
	}

	public static sendDataAsyncTask getExchangeTask(CreditHuaFeiActivity a) {
		return a.exchangeTask;
	}

	public static void setExchangeTask(CreditHuaFeiActivity a, sendDataAsyncTask task) {
		a.exchangeTask = task;
	}

	public static String getTelPhone(CreditHuaFeiActivity a) {
		return a.telPhone;
	}

	public static int getCurMark(CreditHuaFeiActivity a) {
		return a.curMark;
	}

	public static AsyncTask getLoadTask(CreditHuaFeiActivity a) {
		return a.loadTask;
	}

	public static TextView getRule10Points(CreditHuaFeiActivity a) {
		return a.rule10Points;
	}

	public static TextView getRule20Points(CreditHuaFeiActivity a) {
		return a.rule20Points;
	}

	public static TextView getRule30Points(CreditHuaFeiActivity a) {
		return a.rule30Points;
	}

	public static TextView getRule50Points(CreditHuaFeiActivity a) {
		return a.rule50Points;
	}

	public static TextView getRule10Status(CreditHuaFeiActivity a) {
		return a.rule10Status;
	}

	public static TextView getRule20Status(CreditHuaFeiActivity a) {
		return a.rule20Status;
	}

	public static TextView getRule30Status(CreditHuaFeiActivity a) {
		return a.rule30Status;
	}

	public static TextView getRule50Status(CreditHuaFeiActivity a) {
		return a.rule50Status;
	}

	/**
	 * Shown by the amount buttons when selectedRule is null.
	 */
	public static String getNoActivityText() {
		return "暂无兑换活动";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_huafei);
		// final because the login thread below uses the same profile.
		final InfoPersonalBO info = new InfoPersonalDAO().queryCurinfoPersonal();
		telPhone = info.getTelPhone();
		curMark = info.getCurMark();
		markText = (TextView) findViewById(R.id.credit_cur_mark);
		rule10Points = (TextView) findViewById(R.id.credit_rule10_points);
		rule20Points = (TextView) findViewById(R.id.credit_rule20_points);
		rule30Points = (TextView) findViewById(R.id.credit_rule30_points);
		rule50Points = (TextView) findViewById(R.id.credit_rule50_points);
		rule10Status = (TextView) findViewById(R.id.credit_rule10_status);
		rule20Status = (TextView) findViewById(R.id.credit_rule20_status);
		rule30Status = (TextView) findViewById(R.id.credit_rule30_status);
		rule50Status = (TextView) findViewById(R.id.credit_rule50_status);
		// Each button passes its amount in yuan; the listener turns it into points using the
		// rule's needMark.
		findViewById(R.id.credit_exchange5).setOnClickListener(new HuaFeiExchangeClickListener(this, 5));
		findViewById(R.id.credit_exchange10).setOnClickListener(new HuaFeiExchangeClickListener(this, 10));
		findViewById(R.id.credit_exchange20).setOnClickListener(new HuaFeiExchangeClickListener(this, 20));
		findViewById(R.id.credit_exchange30).setOnClickListener(new HuaFeiExchangeClickListener(this, 30));
		findViewById(R.id.credit_exchange50).setOnClickListener(new HuaFeiExchangeClickListener(this, 50));
		View.OnClickListener nav = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.credit_back) {
					finish();
					return;
				}
				// Only the three buttons wired below share this listener, so any id other than
				// back and history opens the exchange records.
				Class<?> target = v.getId() == R.id.credit_his_button ? CreditHisListActivity.class : CreditExchangedListActivity.class;
				startActivity(new Intent(CreditHuaFeiActivity.this, target));
			}
		};
		findViewById(R.id.credit_back).setOnClickListener(nav);
		findViewById(R.id.credit_his_button).setOnClickListener(nav);
		findViewById(R.id.credit_exchanged_button).setOnClickListener(nav);
		// 先从服务器取当前积分, 再加载兑换规则
		new Thread(new Runnable() {
			public void run() {
				// The login call runs on a plain thread; its result is handed to the UI thread
				// before any view is touched.
				final UserBO user = InfoPersonalDAO.userLogin(info);
				runOnUiThread(new Runnable() {
					public void run() {
						// If the screen closed while login ran, skip updating views and do not
						// start a new load task.
						if (destroyed)
							return;
						// When login returns null, the stored curMark is kept and the rules still
						// load.
						if (user != null)
							curMark = user.getCurMark();
						loadRules();
					}
				});
			}
		}).start();
	}

	private void loadRules() {
		// Also called after a successful exchange, so the points text is redrawn with the new
		// balance.
		markText.setText("当前积分:" + curMark);
		loadTask = new CreditGuiZeLoadTask(this);
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Only the rule load is cancelled here; the login thread is not stopped, and the destroyed
		// flag makes its callback do nothing.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	/**
	 * 兑换话费: 成功后保存剩余积分并刷新各档状态
	 */
	public static class sendDataAsyncTask extends AsyncTask<Object, Object, CommonResult> {

		/**
		 * All values are fixed at construction: count is the yuan amount shown in the toast, and
		 * points is the total passed to the server as mark.
		 */
		private final CreditHuaFeiActivity activity;
		private final int guiZeId;
		private final int count;
		private final int points;
		private final String tel;

		public sendDataAsyncTask(CreditHuaFeiActivity activity, int guiZeId, int count, int points, String tel) {
			this.activity = activity;
			this.guiZeId = guiZeId;
			this.count = count;
			this.points = points;
			this.tel = tel;
		}

		@Override
		protected CommonResult doInBackground(Object... params) {
			return CreditGuiZeDAO.exchange(guiZeId, count, points, tel);
		}

		@Override
		protected void onPostExecute(CommonResult result) {
			if (result != null && result.getErrorCode() == 0) {
				// errorDesc is parsed as the remaining balance; TypeConvert.parseInt also receives
				// curMark minus points, a local figure. For example, curMark 500 and points 100
				// give 400.
				activity.curMark = TypeConvert.parseInt(result.getErrorDesc(), activity.curMark - points);
				// Saved to shared preferences so the new balance lasts beyond this screen.
				SharedPrefTool.setValue("SP_USER_INFO", "USER_INFO_CURMARK", String.valueOf(activity.curMark));
				Toast.makeText(activity, "兑换成功，已兑换话费" + count + "元", Toast.LENGTH_SHORT).show();
				// Redraws the points text and reloads the rules after the balance changes.
				activity.loadRules();
			} else if (result != null && result.getErrorCode() == CreditGuiZeDAO.ERROR_MARK_NOT_ENOUGH) {
				Toast.makeText(activity, "积分不足，兑换失败", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "兑换失败，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
