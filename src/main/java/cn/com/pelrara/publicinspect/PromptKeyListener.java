package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PromptKeyListener implements DialogInterface.OnKeyListener{

		final DialogChromeClient chromeClient;

		 PromptKeyListener ( DialogChromeClient chromeClient){
			 this.chromeClient=chromeClient;
		 }
		
		@Override
		public final boolean onKey ( DialogInterface dialog , int keyCode , KeyEvent event )
		{
		    // Back stays consumed: the prompt has no cancel listener, so closing it would leave the
		    // page's prompt unanswered.
		    return keyCode == KeyEvent.KEYCODE_BACK;
		}
		
}
