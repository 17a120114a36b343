package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.util.config.UpdatePasswordFragment$2;

/**
 * Keeps a reference to the UpdatePasswordFragment$2 instance but takes no action on click.
 */
public final class UpdatePasswordDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    public UpdatePasswordDismissListener(UpdatePasswordFragment$2 _pcls2)
    {
        fragment = _pcls2;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final UpdatePasswordFragment$2 fragment;
}
