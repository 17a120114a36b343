/*
 * Fetches the password change result from UpdatePasswordDAO off the UI thread and stores it on the
 * fragment. When the task completes, it calls fragment.update() on the UI thread.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.util.config.UpdatePasswordDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.config.UpdatePasswordFragment;

public final class UpdatePasswordTask extends AsyncTask<Object, Void, Object>
{

    public UpdatePasswordTask(UpdatePasswordFragment updatepasswordfragment, UpdatePasswordDAO updatepassworddao, int i, String s, String s1)
    {
        fragment = updatepasswordfragment;
        dao = updatepassworddao;
        type = i;
        oldPassword = s;
        newPassword = s1;
    }

    protected final Object doInBackground(Object aobj[])
    {
        UpdatePasswordFragment.setUpdateResult(fragment, dao.getUpdateResult(type, oldPassword, newPassword));
        // The result travels through the fragment rather than the return value. onPostExecute
        // ignores its argument, so update() must read what setUpdateResult stored.
        return null;
    }

    protected final void onPostExecute(Object obj)
    {
        fragment.update();
    }

    final UpdatePasswordFragment fragment;
    final UpdatePasswordDAO dao;
    final int type;
    final String oldPassword;
    final String newPassword;

}
