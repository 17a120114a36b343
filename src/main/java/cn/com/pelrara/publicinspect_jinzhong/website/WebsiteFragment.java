/*
 * Shows a pull-to-load list of web links inside the main activity and opens a tapped entry's
 * address with ACTION_VIEW. The whole view is built once in onCreate, and onCreateView only
 * returns it. Loading follows the same path as SimpleServiceWebsiteActivity: startLoadMore leads
 * to onLoadMore, which starts a BaseAsyn with WebsiteFragmentLoadListener, and the adapter reads
 * the websiteList held here. Static accessors give outside code the list, adapter, list view and
 * paging offset.
 */
package cn.com.pelrara.publicinspect_jinzhong.website;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import cn.com.pelrara.publicinspect.WebsiteFragmentLoadListener;
import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity.BackButtonBO;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.widget.XListView;
import cn.com.pelrara.publicinspect_jinzhong.widget.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class WebsiteFragment extends BaseFragment implements View.OnClickListener,
		IXListViewListener {

	private XListView listView;
	private Button quickDialButton;
	private WebsiteListAdapter listAdapter;
	private BaseAsyn loadMoreTask;
	private List<WebsiteBO> websiteList = new ArrayList<WebsiteBO>();
	private int startIndex=0;

	ViewGroup rootView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with a null parent because no container is known in onCreate; every
		// onCreateView call returns this same view.
		rootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_website_list, null);
		// Registers a back-button entry with the main activity, while the layout's own back button
		// is hidden below.
		getMainActivity().addBackButton(
				new BackButtonBO("快速拨号", null));
		quickDialButton = (Button) rootView
				.findViewById(R.id.back_button);
		listView = (XListView) rootView
				.findViewById(R.id.website_list);
		quickDialButton.setVisibility(View.GONE);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listAdapter = new WebsiteListAdapter(getActivity(), websiteList);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions beyond the adapter count are ignored; the offset of 1 below maps list
				// position 1 to item 0.
				if (position > listAdapter.getCount())
					return;
				final int listPositon = 1;
				WebsiteBO website = listAdapter.getItem(position - listPositon);
				if (website.getAddress() != null
						&& !"".equalsIgnoreCase(website.getAddress())) {

					// Unlike the activity's handler, this passes every non-empty address to
					// ACTION_VIEW without a scheme check; when no app handles it the exception is
					// logged and the tap does nothing.
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(website.getAddress()));
						startActivity(intent);
					} catch (Exception ex) {
						// TODO 手机上未安装浏览器
						Logger.debug("[DialFragment]", ex.getMessage());
						return;
					}
				}

			}
		});
		quickDialButton.setOnClickListener(this);

		// 加载便民服务网站列表
		listView.startLoadMore();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returns the view built in onCreate rather than inflating a new one.
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}


	@Override
	public void onClick(View v) {
		
	}


	@Override
	public void onRefresh() {
		Logger.debug("[DialFragment]", "refresh");
		// 释放上拉和下拉
		listView.stopRefresh();
		listView.stopLoadMore();
		// Stops both pull indicators; the cancelled task stays referenced until the next
		// onLoadMore replaces it.
		if (loadMoreTask != null && !loadMoreTask.isCancelled()) {
			loadMoreTask.cancel(true);
		}
	}

	@Override
	public void onLoadMore() {
		// 加载便民服务网站列表
		if (loadMoreTask != null && !loadMoreTask.isCancelled()) {
			loadMoreTask.cancel(true);
			loadMoreTask = null;
		}
		// Each call builds a new task that runs on the host activity, with a listener that
		// receives this fragment.
		loadMoreTask = new BaseAsyn(this.getActivity());
		loadMoreTask.setOnAysnListener(new WebsiteFragmentLoadListener(this));
		loadMoreTask.execute();
	}

	/**
	 * Stores the new offset on the given fragment and returns it.
	 */
	public static int setStartIndex(WebsiteFragment fragment, int startIndex) {
		fragment.startIndex = startIndex;
		return startIndex;
	}

	public static WebsiteListAdapter getListAdapter(WebsiteFragment fragment) {
		return fragment.listAdapter;
	}

	public static int getStartIndex(WebsiteFragment fragment) {
		return fragment.startIndex;
	}

	public static List<WebsiteBO> getWebsiteList(WebsiteFragment fragment) {
		return fragment.websiteList;
	}

	public static XListView getListView(WebsiteFragment fragment) {
		return fragment.listView;
	}
}
