/*
 * Keeps link navigation inside the help page's WebView instead of handing it to an outside
 * browser.
 */
package cn.com.pelrara.publicinspect;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.pelrara.publicinspect_jinzhong.help.HelpActivity;

public final class HelpWebViewClient extends WebViewClient
{
	final HelpActivity helpActivity;

	public HelpWebViewClient(HelpActivity activity)
	{
		helpActivity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// 使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
		view.loadUrl(url);
		// Returning true tells WebView the load is already handled, since loadUrl above has
		// started it.
		return true;
	}

}
