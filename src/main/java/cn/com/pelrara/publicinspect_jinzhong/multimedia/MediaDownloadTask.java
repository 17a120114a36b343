/*
 * Downloads the URL in params[0] to the local path in params[1] on a background thread, while a
 * modal, non-cancelable progress dialog is shown. Data goes to a ".part" file beside the target,
 * which is renamed to the target only after the whole body has been read. On the main thread the
 * dialog is closed and either the success or the fail listener runs. The title and listeners are
 * read when the task runs, so set them before execute.
 */
package cn.com.pelrara.publicinspect_jinzhong.multimedia;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载多媒体文件: execute(url, 本地路径), 完成后回调成功或失败监听.
 */
public class MediaDownloadTask extends AsyncTask<String, Integer, Boolean> {

	public interface OnDownloadSuccessListener {
		void doWhenDownloadSuccess();
	}

	public interface OnDownloadFailListener {
		void doWhenDownloadFail();
	}

	private Context context;
	private String preViewTitle = "正在下载多媒体";
	private ProgressDialog progressDialog;
	private OnDownloadSuccessListener successListener;
	private OnDownloadFailListener failListener;

	public MediaDownloadTask(Context context) {
		this.context = context;
	}

	public void setPreViewTitle(String title) {
		this.preViewTitle = title;
	}

	public void setOnDownloadSuccessListener(OnDownloadSuccessListener listener) {
		this.successListener = listener;
	}

	public void setOnDownloadFailListener(OnDownloadFailListener listener) {
		this.failListener = listener;
	}

	@Override
	protected void onPreExecute() {
		// The dialog is indeterminate and cannot be cancelled by the user; onPostExecute dismisses
		// it.
		progressDialog = ProgressDialog.show(context, preViewTitle, "请稍候...", true, false);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		File target = new File(params[1]);
		// Writing to a separate ".part" file keeps the target path from ever holding a
		// half-written download.
		File part = new File(params[1] + ".part");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// Any status other than 200 fails at once, before directories or files are created.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			// Creates missing parent directories; a bare file name has no parent, so the step is
			// skipped.
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buf = new byte[8192];
			int n;
			// read returns -1 at end of stream, which ends the loop; each chunk is at most 8192
			// bytes.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			conn.disconnect();
			// The task's result is the rename outcome, so a failed rename also reports failure.
			return part.renameTo(target);
		} catch (Exception e) {
			Logger.error("[MediaDownloadTask]", "下载失败:" + params[0], e);
			// Removes a partial ".part" file left by a failed transfer.
			part.delete();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean ok) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Only one listener runs; either may be null, in which case nothing is called for that
		// outcome.
		if (ok) {
			if (successListener != null) {
				successListener.doWhenDownloadSuccess();
			}
		} else if (failListener != null) {
			failListener.doWhenDownloadFail();
		}
	}
}
