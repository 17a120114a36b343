/*
 * Loads the latest case reports off the UI thread and renders up to HomeFragment.CASE_NUM of them
 * into HomeFragment's case list container. doInBackground picks the local database or the remote
 * source through SysConfig.isDBdata(), and onPostExecute writes straight into the fragment's
 * package-visible progress, empty-state, adapter and container fields.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.pelrara.publicinspect_jinzhong.PublicInspectApp;
import cn.com.pelrara.publicinspect_jinzhong.mycase.CaseDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

import java.util.List;

public class HomeFragment$DownloadLatestAsyncTask extends AsyncTask<Object, Object, Object>{
		final HomeFragment fragment;
		private String keyword;
		private int categoryId;

		public HomeFragment$DownloadLatestAsyncTask(HomeFragment fragment, int categoryId, String keyword) {
			this.fragment = fragment;
			this.categoryId = categoryId;
			this.keyword = keyword;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected Object doInBackground(Object... params) {
			if(SysConfig.isDBdata()){
				// The database call gets 1, 5 and the remote call gets 1, 10; either list is
				// returned as a plain Object and cast back in onPostExecute.
				return CaseDAO.getReportListFromDB(1, 5,categoryId,keyword);
			}else{
				return  CaseDAO.getReportListData(1, 10, categoryId,keyword);
			}
		}

		@Override
		protected void onPostExecute(Object result) {

			// Runs on the UI thread and does nothing when the fragment's layout has no news
			// container.
			if (fragment.newsContainer != null) {

				fragment.caseProgress.setVisibility(View.GONE);

				fragment.caseListAdapter = new HomePRListAdapter(fragment.getActivity());
				@SuppressWarnings({ "unchecked", "rawtypes" })
				List caseList = (List) result;
				// Null means loading failed and an empty list means there are no cases yet; each
				// case shows its own text.
				if (caseList == null) {
					if (fragment.caseListAdapter.getmData() == null) {
						fragment.caseEmptyView.setVisibility(View.VISIBLE);

						fragment.caseEmptyView.setText("获取最新回复案件出错");
					}
				} else {
					if (caseList.size() == 0) {
						if (fragment.caseListAdapter.getmData() != null) {
							fragment.caseListAdapter.setmData(caseList);
							fragment.caseListAdapter.notifyDataSetChanged();
						}
						fragment.caseEmptyView.setVisibility(View.VISIBLE);
						fragment.caseEmptyView.setText("目前还没有回复案件");
					} else {
						fragment.caseListAdapter.setmData(caseList);
						
						// Renders min(count, CASE_NUM) rows, e.g. 10 results give 4 rows; rows are
						// appended without clearing the container first.
						for (int i = 0; i < (fragment.caseListAdapter.getCount() < HomeFragment.CASE_NUM ? fragment.caseListAdapter.getCount() : HomeFragment.CASE_NUM); i++) {
							View listItem = fragment.caseListAdapter.getView(i, null, fragment.caseListContainer);
							fragment.caseListContainer.addView(listItem,
									new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											LinearLayout.LayoutParams.WRAP_CONTENT));
							// 设置分割线
							if(i< (fragment.caseListAdapter.getCount() < HomeFragment.CASE_NUM ? fragment.caseListAdapter.getCount() - 1 : HomeFragment.CASE_NUM -1)){
								// Every shown row except the last gets a separator: 2 results give
								// one after row 0, and 10 results give three, after rows 0 to 2.
								LinearLayout line = new LinearLayout(fragment.getActivity());
								
								LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,PublicInspectApp.dip2px(2));
								param.leftMargin = 30;
								param.rightMargin = 30;
								line.setBackgroundResource(2130837669);			
								line.setLayoutParams(param);			
								fragment.caseListContainer.addView(line);
							}
						}
						fragment.caseListAdapter.notifyDataSetChanged();
					}
				}
			}
		}

	}
