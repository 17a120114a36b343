/*
 * Cancel listener for the confirm dialog: when the dialog is cancelled without a button press, the
 * held JsResult is cancelled, so the page is still answered.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsDialogCancelListener implements DialogInterface.OnCancelListener{
     final DialogChromeClient chromeClient;
	 final JsResult result;

	 JsDialogCancelListener ( DialogChromeClient chromeClient,final JsResult result){
		 this.chromeClient=chromeClient;
		 this.result=result;
	 }
		
	@Override
	public final void onCancel ( DialogInterface dialog )
	{
		result.cancel();
	}
	
}
