/*
 * Forwards WebView loading progress to the help activity's window progress bar.
 */
package cn.com.pelrara.publicinspect;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.com.pelrara.publicinspect_jinzhong.help.HelpActivity;

public final class HelpChromeClient extends WebChromeClient
{
	final HelpActivity helpActivity;

	public HelpChromeClient(HelpActivity activity)
	{
		helpActivity = activity;
	}

	/**
	 * WebView reports 0 to 100 while Activity.setProgress takes 0 to 10000, so 45 percent becomes
	 * 4500.
	 */
	@Override
	public final void onProgressChanged(WebView view, int newProgress)
	{
		// 设定加载进度
		helpActivity.setProgress(newProgress * 100);
	}

}
