package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.util.config.UpdatePasswordSubmitClickListener;

/**
 * Keeps a reference to the UpdatePasswordSubmitClickListener instance but takes no action on click.
 */
public final class UpdatePasswordDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    public UpdatePasswordDismissListener(UpdatePasswordSubmitClickListener _pcls2)
    {
        fragment = _pcls2;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final UpdatePasswordSubmitClickListener fragment;
}
