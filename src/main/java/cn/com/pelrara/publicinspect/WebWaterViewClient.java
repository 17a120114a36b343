/*
 * WebView client that keeps every navigation inside the same WebView: each requested URL is loaded
 * there, and returning true marks the request as handled.
 */
package cn.com.pelrara.publicinspect;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.pelrara.publicinspect_jinzhong.website.WebWaterActivity;

public final class WebWaterViewClient extends WebViewClient
{
	final WebWaterActivity activity;

	public WebWaterViewClient(WebWaterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		return true;
	}
}
