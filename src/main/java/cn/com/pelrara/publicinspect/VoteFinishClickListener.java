/*
 * Only finishes the VoteActivity. Unlike VoteConfirmClickListener, it neither changes the dialog's
 * dismissibility nor dismisses the dialog itself.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.vote.VoteActivity;

public final class VoteFinishClickListener
    implements android.content.DialogInterface.OnClickListener
{

    public VoteFinishClickListener(VoteActivity voteactivity)
    {
        activity = voteactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }

    final VoteActivity activity;
}
