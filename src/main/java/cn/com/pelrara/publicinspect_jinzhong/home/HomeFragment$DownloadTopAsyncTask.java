/*
 * Loads the points ranking list in the background and renders up to HomeFragment.TOP_NUM rows into
 * HomeFragment's top list container. The data comes from UserDAO, either from the local database
 * or remotely depending on SysConfig.isDBdata(). onPostExecute then fills the fragment's
 * package-visible progress, empty-state, adapter and container fields.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

import java.util.ArrayList;

public  class HomeFragment$DownloadTopAsyncTask extends AsyncTask<Object,Object,ArrayList<UserBO>>{

    final HomeFragment fragment;

    public HomeFragment$DownloadTopAsyncTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected ArrayList<UserBO> doInBackground(Object... values) {
        if(SysConfig.isDBdata()){
            return UserDAO.getUserMarkList();
        }else{
        	// The remote branch asks for the list sorted by "mark desc" with arguments 1 and 10,
        	// and the cast requires that call to return an ArrayList.
        	UserDAO dao = new UserDAO();
        	return (ArrayList<UserBO>) dao.getUserListData("mark desc",1, 10, "");
        }
    }

    @Override
    protected void onPostExecute(ArrayList<UserBO> result) {
        fragment.topProgress.setVisibility(View.GONE);
        fragment.topListAdapter = new HomeTopListAdapter(fragment.getActivity());
        Logger.debug(HomeFragment.getLogTag(),"积分排行：" + result);
        // A null result means the load failed, while an empty list shows a placeholder text
        // instead.
        if (result == null ) {
            if (fragment.topListAdapter.getmData() == null) {
                fragment.topEmptyView.setVisibility(View.VISIBLE);
                fragment.topEmptyView.setText("获取排行榜失败");
            }
        }else {
            if (result.size() == 0) {
                if (fragment.topListAdapter.getmData() != null) {
                    fragment.topListAdapter.setmData(result);
                    fragment.topListAdapter.notifyDataSetChanged();
                }
                fragment.topEmptyView.setVisibility(View.VISIBLE);
                fragment.topEmptyView.setText("榜单信息");
            } else {
                fragment.topListAdapter.setmData(result);
                // Adds min(count, TOP_NUM) rows, e.g. 3 results give 3 rows and 8 give 5,
                // appending to the container without clearing it.
                for (int i = 0; i < (fragment.topListAdapter.getCount() < HomeFragment.TOP_NUM ? fragment.topListAdapter.getCount() : HomeFragment.TOP_NUM); i++) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    View listItem = fragment.topListAdapter.getView(i, null,
                            fragment.topListContainer);
                    // A null row view ends the method at once, so later rows are not added and
                    // notifyDataSetChanged is not called.
                    if (listItem == null) {
                        return;
                    }
                    fragment.topListContainer.addView(listItem, layoutParams);

                }
                fragment.topListAdapter.notifyDataSetChanged();
            }
        }
    }
}
