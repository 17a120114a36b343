/*
 * On a dialog button click, counts the click, makes the dialog dismissible again, dismisses it and
 * finishes the VoteActivity. This is the same close-and-finish sequence as VoteCancelListener,
 * started by a button instead of a cancel.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.vote.VoteActivity;

public final class VoteConfirmClickListener
    implements android.content.DialogInterface.OnClickListener
{

    public VoteConfirmClickListener(VoteActivity voteactivity)
    {
        activity = voteactivity;
        clickCount = 0;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        clickCount = clickCount + 1;
        VoteActivity.setDialogDismissible(dialoginterface, true);
        dialoginterface.dismiss();
        activity.finish();
    }

    final VoteActivity activity;
    private int clickCount;
}
