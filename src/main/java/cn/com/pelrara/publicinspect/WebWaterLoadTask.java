/*
 * Fetches a page's HTML off the UI thread through WebWaterActivity.fetchMemberPage and shows it in
 * the activity's WebView, keeping the progress bar visible only while the task runs.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;
import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.website.WebWaterActivity;

/**
 * 后台读取水费缴纳页面, 完成后在 WebView 中显示
 */
public final class WebWaterLoadTask extends AsyncTask<Void, Void, String>
{
	final WebWaterActivity activity;

	public WebWaterLoadTask(WebWaterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params)
	{
		return WebWaterActivity.fetchMemberPage(activity);
	}

	@Override
	protected void onPreExecute()
	{
		WebWaterActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPostExecute(String html)
	{
		WebWaterActivity.getProgressBar(activity).setVisibility(View.GONE);
		// A null result counts as failure: the title shows an error and the WebView keeps its
		// previous visibility.
		if (html == null)
		{
			WebWaterActivity.getTitleView(activity).setText("页面加载失败");
			return;
		}
		WebWaterActivity.getWebView(activity).setVisibility(View.VISIBLE);
		// The fixed base URL lets relative links and resources in the fetched HTML resolve against
		// that host.
		WebWaterActivity.getWebView(activity).loadDataWithBaseURL("https://www.jft.net.cn:4433/", html, "text/html", "utf-8", null);
	}
}
