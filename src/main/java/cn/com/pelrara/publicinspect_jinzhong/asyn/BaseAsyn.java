/*
 * Callers set the message and the listener before execute. The progress dialog is indeterminate
 * and cannot be cancelled by the user. It is closed on both completion and cancellation, but the
 * listener's result callback runs only on completion.
 */
package cn.com.pelrara.publicinspect_jinzhong.asyn;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * 通用异步任务: 后台执行OnAysnListener.doInBackground, 完成后在界面线程回调onPostExecute;
 * 设置了提示文字时执行期间显示进度框.
 */
public class BaseAsyn extends AsyncTask<Object, Integer, Object> {

	public interface OnAysnListener {
		Object doInBackground();

		void onPostExecute(Object result);
	}

	private final Context context;

	private String preExecuteMsg;

	private ProgressDialog progressDialog;

	private OnAysnListener listener;

	public BaseAsyn(Context context) {
		this.context = context;
	}

	public void setPreExecuteMsg(String msg) {
		this.preExecuteMsg = msg;
	}

	public void setOnAysnListener(OnAysnListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		// Both a message and a context are needed; otherwise the task runs with no dialog.
		if (preExecuteMsg != null && context != null) {
			progressDialog = ProgressDialog.show(context, null, preExecuteMsg, true, false);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// With no listener, the task completes with a null result and nothing is called back.
		return listener == null ? null : listener.doInBackground();
	}

	@Override
	protected void onPostExecute(Object result) {
		dismiss();
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

	@Override
	protected void onCancelled() {
		// On cancellation only the dialog is closed; the listener's onPostExecute is not called.
		dismiss();
	}

	private void dismiss() {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
				// 窗口已关闭
			}
		}
		// Cleared in every case, so a second dismiss call does nothing.
		progressDialog = null;
	}
}
