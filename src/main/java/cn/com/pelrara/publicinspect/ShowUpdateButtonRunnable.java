/*
 * When run, makes the update button of the VersionCheckActivity held by the given
 * GetUpdateItemsAsyTask visible. It reads task.activity at run time, not at construction.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;
import cn.com.pelrara.publicinspect_jinzhong.util.config.VersionCheckActivity;

public final class ShowUpdateButtonRunnable
    implements Runnable
{

    public ShowUpdateButtonRunnable(VersionCheckActivity.GetUpdateItemsAsyTask getupdateitemsasytask)
    {
        task = getupdateitemsasytask;
    }

    public final void run()
    {
        VersionCheckActivity.getUpdateButton(task.activity).setVisibility(View.VISIBLE);
    }

    final VersionCheckActivity.GetUpdateItemsAsyTask task;
}
