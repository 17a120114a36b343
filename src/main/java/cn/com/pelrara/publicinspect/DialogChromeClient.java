/*
 * Replaces the WebView's own JavaScript alert, confirm and prompt dialogs with native AlertDialogs
 * titled 对话框, and passes its other callbacks to WebChromeClient unchanged. Each dialog gets small
 * listener objects that hold the page's JsResult and answer it: confirm or cancel for confirm(),
 * the typed text or cancel for prompt(). The alert() call is answered as soon as its dialog is
 * shown. Returning true from each JavaScript handler tells the WebView that the client has taken
 * over the dialog, so the WebView shows none of its own.
 */
package cn.com.pelrara.publicinspect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import cn.com.pelrara.publicinspect_jinzhong.service.WebUrlShowActivity;

/**
 * 各种弹窗设置
 */
public final class DialogChromeClient extends WebChromeClient {
     final WebUrlShowActivity activity;
	public DialogChromeClient(WebUrlShowActivity activity)
    {
		 this.activity=activity;
	}
	
		@Override
		public final void onCloseWindow ( WebView view )
		{
			super.onCloseWindow ( view );
		}
		@Override
		public final boolean onCreateWindow ( WebView view , boolean  isDialog , boolean  isUserGesture , Message resultMsg )
		{
			return super.onCreateWindow ( view , isDialog , isUserGesture , resultMsg);
		}
		
		@Override
		public final boolean onJsAlert ( WebView view , String url, String message, JsResult result)
		{
			AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
    	    b.setTitle("对话框").setMessage(message).setPositiveButton("确定", null);
    	    DialogInterface.OnKeyListener keyListener = new AlertKeyListener(this);
    	    b.setOnKeyListener(keyListener);
    		// With setCancelable(false) and the key listener consuming keys, the OK button is the
    		// only way to close the alert.
    		b.setCancelable(false);
    	    b.create().show();
    	    // The page is answered right after show(), so the script's alert() returns without
    	    // waiting for OK, and the dialog stays up on its own.
    	    result.confirm();
    	    return true;
		}
		@Override
		public final boolean onJsBeforeUnload ( WebView view , String url , String message , JsResult result )
		{
			return super.onJsBeforeUnload ( view , url , message , result );
		}
		
		@Override
		public final boolean onJsConfirm ( WebView view, String url, String message, JsResult result)
		{
			 AlertDialog.Builder b2 = new AlertDialog.Builder(view.getContext());
	     	    // 确定 confirms the held result, which the script sees as true; 取消 cancels it, which
	     	    // the script sees as false.
	     	    b2.setTitle("对话框").setMessage(message).
	     	    setPositiveButton("确定", new JsConfirmClickListener(this,result)).
	     	    setNeutralButton("取消",  new JsCancelClickListener(this,result));
	     	    // If the dialog is cancelled without a button press, the page is still answered
	     	    // with cancel rather than left waiting.
	     	    b2.setOnCancelListener(new JsDialogCancelListener(this,result));
	     	    DialogInterface.OnKeyListener keyListener2 = new ConfirmKeyListener(this);
	     	    b2.setOnKeyListener(keyListener2);
	     	    b2.create().show();
	     	    return true;			
		}
		
		/**
		 * For prompt(), the text field starts with the page's default value, and OK returns
		 * whatever the field holds when it is pressed.
		 */
		@Override
		public final boolean onJsPrompt ( WebView view , String url , String message , String defaultValue , JsPromptResult result )
		{
			AlertDialog.Builder b3 = new AlertDialog.Builder(view.getContext());
 	        b3.setTitle("对话框").setMessage(message);
 	       final EditText et = new EditText(view.getContext());
 	        et.setSingleLine();
 	        et.setText(defaultValue);
 	        b3.setView(et)
 	        .setPositiveButton("确定",  new PromptConfirmClickListener(this,result,et))
 	        .setNeutralButton("取消",  new PromptCancelClickListener(this,result));
 	        // Unlike the confirm dialog, no cancel listener is set here, and the prompt key
 	        // listener consumes only Back.
 	        DialogInterface.OnKeyListener keyListener3 = new PromptKeyListener(this);
 	        b3.setOnKeyListener(keyListener3);
 	        b3.create().show();
 	        return true;
		}
		 @Override
		 public final void onProgressChanged(WebView view, int newProgress)
		 {           
			 super.onProgressChanged(view, newProgress);
		 }
		 
		 @Override
		 public final void onReceivedIcon ( WebView view , Bitmap icon )
		 {
			 super.onReceivedIcon ( view , icon );
		 }
		 
		 @Override
		 public final void onReceivedTitle ( WebView view , String title )
		 {
			 super.onReceivedTitle ( view , title );
		 }
		 
		 @Override
		 public final void onRequestFocus ( WebView view )
		 {
			 super.onRequestFocus ( view );
		 }
		 
	}
