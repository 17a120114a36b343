/*
 * Button listener for the confirm dialog's 取消 button; it answers the page's pending confirm() with
 * cancel, which the script sees as false.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsCancelClickListener implements DialogInterface.OnClickListener{
     final DialogChromeClient chromeClient;
	 final JsResult result;

	 JsCancelClickListener ( DialogChromeClient chromeClient,final JsResult result){
		 this.chromeClient=chromeClient;
		 this.result=result;
	 }
		
	@Override
	public final void onClick ( DialogInterface dialog , int which )
	{
		result.cancel();
	}
	
}
