/*
 * Listener for the prompt dialog's 取消 button; cancelling the held JsPromptResult makes the
 * script's prompt() return null and discards whatever was typed.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

final class PromptCancelClickListener implements DialogInterface.OnClickListener{
			final DialogChromeClient chromeClient;
			final JsPromptResult result;

			 PromptCancelClickListener ( DialogChromeClient chromeClient,final JsPromptResult result){
				 this.chromeClient=chromeClient;
				 this.result=result;
			 }

			@Override
			public final void onClick ( DialogInterface dialog , int which )
			{
				result.cancel();
			}
}
