/*
 * Keeps link navigation inside the PM2.5 web view.
 */
package cn.com.pelrara.publicinspect;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.pelrara.publicinspect_jinzhong.service.PM25Activity;

public final class PM25WebViewClient extends WebViewClient
{
	final PM25Activity activity;
	
	public PM25WebViewClient(PM25Activity activity)
	{
		this.activity = activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Loading the URL in the same view and returning true stops the system from handing the
		// link to another app.
		view.loadUrl(url);
		return true;
	}
}
