/*
 * Listener for the prompt dialog's 确定 button; it reads the dialog's EditText at click time and
 * confirms the JsPromptResult with that text.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

final class PromptConfirmClickListener implements DialogInterface.OnClickListener{
	final DialogChromeClient chromeClient;
	final JsPromptResult result;
	final EditText text;

	 PromptConfirmClickListener ( DialogChromeClient chromeClient,final JsPromptResult result,final EditText text){
		 this.chromeClient=chromeClient;
		 this.result=result;
		 this.text=text;
	 }

	@Override
	public final void onClick ( DialogInterface dialog , int which )
	{
		// Reading the field here, and not when the dialog was built, captures the user's edits to
		// the default value.
		result.confirm(text.getText().toString());
	}
	
}
