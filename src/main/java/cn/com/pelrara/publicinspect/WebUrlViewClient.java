/*
 * Web view client for WebUrlShowActivity that sends telephone links to the dialer and hides the
 * activity's progress bar when a page finishes loading.
 */
package cn.com.pelrara.publicinspect;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.pelrara.publicinspect_jinzhong.service.WebUrlShowActivity;

public final class WebUrlViewClient extends WebViewClient
{
	final WebUrlShowActivity activity;
	
	public WebUrlViewClient(WebUrlShowActivity activity)
	{
		this.activity = activity;
	}
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // A tel: link opens the dialer with the number filled in, since ACTION_DIAL needs no call
        // permission, and returning true stops the web view from trying to load it; any other URL
        // gets the default handling.
        if(url.startsWith("tel:"))
        {
        	Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            activity.startActivity(intent);
            return true;
        }
        else return super.shouldOverrideUrlLoading(view, url);
    }
    
	@Override
	public void onPageFinished(WebView view, String url)
	{
		// The progress bar is hidden after every finished page; nothing here shows it again.
		WebUrlShowActivity.getProgressBar(activity).setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
}
