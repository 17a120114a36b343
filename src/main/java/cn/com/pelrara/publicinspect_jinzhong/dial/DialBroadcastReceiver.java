/*
 * On any broadcast it receives, starts a phone call to a fixed tel: number and ignores the
 * intent's contents.
 */
package cn.com.pelrara.publicinspect_jinzhong.dial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DialBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	    Intent callIntent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:123"));
	    // A receiver's context is not an activity, so the call screen needs a new task to start
	    // in.
	    callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(callIntent);
	}

}
