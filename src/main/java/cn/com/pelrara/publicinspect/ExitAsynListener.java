/*
 * Async listener for exit: the background step does nothing and returns null, and completion
 * finishes the main activity.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn;

/**
 * 退出：后台无事可做，完成后关闭主界面（其onDestroy停止各服务）
 */
public final class ExitAsynListener implements BaseAsyn.OnAysnListener {
	final MainActivity activity;

	public ExitAsynListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object doInBackground() {
		return null;
	}

	@Override
	public void onPostExecute(Object result) {
		activity.finish();
	}
}
