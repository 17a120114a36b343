/*
 * Closes the help activity when the dialog button it is attached to is pressed, regardless of
 * which button index is passed.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.help.HelpActivity;

public final class HelpExitClickListener implements DialogInterface.OnClickListener
{
	final HelpActivity helpActivity;

	public HelpExitClickListener(HelpActivity activity)
	{
		helpActivity = activity;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		helpActivity.finish();
	}
}
