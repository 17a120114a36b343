/*
 * Key listener for the confirm dialog built in DialogChromeClient.onJsConfirm.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ConfirmKeyListener implements DialogInterface.OnKeyListener{
	final DialogChromeClient chromeClient;

	 ConfirmKeyListener ( DialogChromeClient chromeClient){
		 this.chromeClient=chromeClient;
	 }
	
	@Override
	public final boolean onKey ( DialogInterface dialog , int keyCode , KeyEvent event )
	{
	    // Every key is consumed, so Back cannot cancel the dialog; the page is answered by a
	    // button or by some other cancellation.
	    return true;
	}
	
}
