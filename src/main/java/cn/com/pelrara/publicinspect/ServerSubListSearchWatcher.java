/*
 * Text watcher for the server sub-list search field that only reacts before an edit.
 */
package cn.com.pelrara.publicinspect;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerSubListActivity;

public final class ServerSubListSearchWatcher implements TextWatcher
{
    final ServerSubListActivity activity;
    public ServerSubListSearchWatcher(ServerSubListActivity activity)
    {
        this.activity = activity;
    }
    public void afterTextChanged(Editable arg0)
    {
    }
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
    {
        // Checks the text as it was before the change; this watcher only ever makes the clear view
        // VISIBLE and never hides it.
        if (arg0 != null && !"".equals(arg0))
        {
        	ServerSubListActivity.getClearView(activity).setVisibility(View.VISIBLE);
        }
    }
    public void onTextChanged(CharSequence s, int start, int before,int count)
    {
    }
}
