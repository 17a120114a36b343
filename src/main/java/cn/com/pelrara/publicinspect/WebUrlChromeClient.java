/*
 * Chrome client for WebUrlShowActivity's WebView that grants each page's geolocation request at
 * once, without asking the user. Its JavaScript dialog and progress callbacks defer to
 * WebChromeClient.
 */
package cn.com.pelrara.publicinspect;

import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.com.pelrara.publicinspect_jinzhong.service.WebUrlShowActivity;

/**
 * 自动允许网页的定位请求
 */
public final class WebUrlChromeClient extends WebChromeClient {
     final WebUrlShowActivity activity;
	public WebUrlChromeClient(WebUrlShowActivity activity)
    {
		 this.activity=activity;
	}
		@Override
		public final boolean onJsAlert ( WebView view , String url, String message, JsResult result)
		{
			return super.onJsAlert ( view , url,  message,  result);
		}
		
		@Override
		public final boolean onJsConfirm ( WebView view, String url, String message, JsResult result)
		{
			return super.onJsConfirm ( view,  url,  message,  result);
		}
		
		 @Override
		 public final void onProgressChanged(WebView view, int newProgress)
		 {           
			 super.onProgressChanged(view, newProgress);
		 }
		 
		 @Override
		 public final void onGeolocationPermissionsShowPrompt( String origin, GeolocationPermissions.Callback callback)
		 {
			 // The arguments are origin, allow and retain: location is allowed, but because retain
			 // is false the grant is not remembered, so each later request from that origin comes
			 // here again.
			 callback.invoke(origin, true, false);
			 super.onGeolocationPermissionsShowPrompt(origin, callback);
		 }
	}
