/*
 * When the vote dialog is cancelled, makes it dismissible, dismisses it and finishes the
 * VoteActivity, so backing out of the dialog also leaves the screen.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.vote.VoteActivity;

public final class VoteCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    public VoteCancelListener(VoteActivity voteactivity)
    {
        activity = voteactivity;
        cancelCount = 0;
    }

    public final void onCancel(DialogInterface dialoginterface)
    {
        VoteActivity.setDialogDismissible(dialoginterface, true);
        dialoginterface.dismiss();
        activity.finish();
    }

    final VoteActivity activity;
    private int cancelCount;
}
