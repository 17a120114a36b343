/*
 * A multi-choice click listener that keeps a ConfigFragment reference but does nothing when an
 * item is checked or unchecked.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.util.config.ConfigFragment;

public final class CacheItemChoiceListener
    implements android.content.DialogInterface.OnMultiChoiceClickListener
{

    public CacheItemChoiceListener(ConfigFragment configfragment)
    {
        configFragment = configfragment;
    }

    public final void onClick(DialogInterface dialoginterface, int i, boolean flag)
    {
    }

    final ConfigFragment configFragment;
}
