/*
 * Shows a pull-to-load list of service entries and sends a tapped entry to a web browser, a fixed
 * external app or an in-app activity named by the entry's address. onCreate picks the title from
 * the "type" extra, makes this class the XListView listener and calls startLoadMore, which leads
 * to onLoadMore starting a BaseAsyn task with SimpleServiceLoadMoreListener. The adapter reads the
 * same websiteList object this class holds, so whatever fills that list changes what the rows
 * show. The public static accessors and loadInfo hand private state and the info task to code
 * outside the class.
 */
package cn.com.pelrara.publicinspect_jinzhong.website;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.SimpleServiceInfoListener;
import cn.com.pelrara.publicinspect.SimpleServiceLoadMoreListener;
import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn;
import cn.com.pelrara.publicinspect_jinzhong.home.XGridViewAdapter;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.widget.XListView;
import cn.com.pelrara.publicinspect_jinzhong.widget.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class SimpleServiceWebsiteActivity extends BaseActivity implements
		IXListViewListener {

	private BaseAsyn loadMoreTask;
	/**
	 * Shared with listAdapter by reference; the adapter reads this exact list.
	 */
	private List<WebsiteBO> websiteList = new ArrayList<WebsiteBO>();
	private WebsiteListAdapter listAdapter;
	/**
	 * Paging offset, read and written within this class only through the static getStartIndex and
	 * setStartIndex accessors.
	 */
	private int startIndex = 0;
	private XListView listView;
	private Button backButton;
	private String serviceType = "public";
	/**
	 * Filled by loadInfo from the current personal record; stays null when no record is found.
	 */
	public String telPhone = null;

	private String title = "便民服务";  // 默认标题
	
	public static final int GROUPID = 3;

	/**
	 * Subtracted from an entry id to derive the helpType extra in the click handler.
	 */
	public static final int EcologeGROUPID = 4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_website_list);
		
		// A missing extra gives null, which fails the equals test and selects the second title,
		// the same as any value other than "public".
		serviceType = this.getIntent().getStringExtra("type");
		if ("public".equals(serviceType)) {
			title = "市民参与";
		} else
			title = "生态公益";
		backButton = (Button) findViewById(R.id.back_button);
		listView = (XListView) findViewById(R.id.website_list);
		TextView tv_titile = (TextView) findViewById(R.id.title_textview);
		tv_titile.setText(title);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listAdapter = new WebsiteListAdapter(this, websiteList);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Adapter items sit one position later in the list (see position - 1 below), so
				// the largest valid position equals getCount(); position 0 and anything larger are ignored.
				if (position < 1 || position > listAdapter.getCount())
					return;
				WebsiteBO website = listAdapter.getItem(position - 1);
				if (website.getAddress() != null
						&& !"".equalsIgnoreCase(website.getAddress())) {
					// Only the "http:" and "https:" prefixes are opened as web links; any other non-empty address
					// is handled below as an in-app target.
					if (website.getAddress().startsWith("http:")
							|| website.getAddress().startsWith("https:")) {
						// startActivity throws when no app handles the URI; the exception is
						// caught and the tap does nothing.
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(website.getAddress()));
							startActivity(intent);
						} catch (Exception ex) {
							// TODO 手机上未安装浏览器
							return;
						}
					} else {
						Intent intent = new Intent();
						if ("other_app".equals(website.getAddress())) {
							// 尝试打开，无则再下载，仍无则提示"正在开发中，敬请期待"
							try {
								// Explicit component in another package; startActivity throws if
								// that app is not installed, which leads to the download path in
								// the catch block.
								ComponentName componentName = new ComponentName(
										"com.seari.realtimebus",
										"com.seari.realtimebus.activity.SplashActivity");
								intent.setComponent(componentName);
								startActivity(intent);
							} catch (Exception e) {
								try {
									Toast.makeText(SimpleServiceWebsiteActivity.this, "正在后台下载中，请稍后...", Toast.LENGTH_SHORT).show();
									// If starting the download itself throws, the second toast is
									// shown instead.
									XGridViewAdapter.downLoadAndInstallAPK(
											SimpleServiceWebsiteActivity.this,
											"stcbus.apk");
								} catch (Exception e1) {
									Toast.makeText(
											SimpleServiceWebsiteActivity.this,
											"该功能开发中，敬请期待",
											Toast.LENGTH_SHORT).show();
								}
							}
						} else {
							try {
								// The address is a class name relative to the app package, e.g.
								// "mycase.MyCaseActivity" resolves to
								// cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseActivity.
								Class<?> clazz = Class
										.forName("cn.com.pelrara.publicinspect_jinzhong."
												+ website.getAddress());
								// Passes the entry id unchanged, e.g. id 2 gives report_type 2.
								intent.putExtra("report_type", website.getId());
								// Ids above EcologeGROUPID are shifted down by it and anything
								// else becomes 1: id 6 gives 2, id 3 gives 1.
								int type = website.getId() - EcologeGROUPID > 0 ? website
										.getId() - EcologeGROUPID
										: 1;
								intent.putExtra("helpType", type + "");
								intent.setClass(
										SimpleServiceWebsiteActivity.this,
										clazz);
								startActivity(intent);
							} catch (ClassNotFoundException e) {
								// Only logged, so an unknown class name opens nothing.
								e.printStackTrace();
							}
						}
					}
				}
			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 加载便民服务网站列表
		listView.startLoadMore();
	}

	/**
	 * These static accessors take the activity as an argument and hand out its private fields,
	 * including the live list and adapter, so changes made through them affect the shown list
	 * directly.
	 */
	public static int setStartIndex(SimpleServiceWebsiteActivity activity,
			int startIndex) {
		activity.startIndex = startIndex;
		return startIndex;
	}

	public static WebsiteListAdapter getListAdapter(
			SimpleServiceWebsiteActivity activity) {
		return activity.listAdapter;
	}

	public static String getServiceType(SimpleServiceWebsiteActivity activity) {
		return activity.serviceType;
	}

	public static List<WebsiteBO> getWebsiteList(
			SimpleServiceWebsiteActivity activity) {
		return activity.websiteList;
	}

	public static int getStartIndex(SimpleServiceWebsiteActivity activity) {
		return activity.startIndex;
	}

	public static XListView getListView(SimpleServiceWebsiteActivity activity) {
		return activity.listView;
	}

	public static void loadInfo(SimpleServiceWebsiteActivity activity) {
		// A pending load-more task is cancelled before the info task starts; telPhone keeps its
		// old value when no current personal record exists.
		activity.cancelLoadMore();
		InfoPersonalDAO infoPersonaDAO = new InfoPersonalDAO();
		InfoPersonalBO curinfopersional = infoPersonaDAO
				.queryCurinfoPersonal();
		if (curinfopersional != null) {

			activity.telPhone = curinfopersional.getTelPhone();

		}

		activity.infoTask = new BaseAsyn(activity);
		activity.infoTask
				.setOnAysnListener(new SimpleServiceInfoListener(activity));
		activity.infoTask.execute();
	}

	private BaseAsyn infoTask;

	/**
	 * Cancels loadMoreTask when it is not already cancelled and clears its reference.
	 */
	private void cancelLoadMore() {
		if (loadMoreTask != null && !loadMoreTask.isCancelled()) {
			loadMoreTask.cancel(true);
			loadMoreTask = null;
		}
	}

	@Override
	public void onRefresh() {
		// Stops both pull indicators and cancels a running load-more, but unlike cancelLoadMore it
		// leaves loadMoreTask set.
		Logger.debug("[DialFragment]", "refresh");
		// 释放上拉和下拉
		listView.stopRefresh();
		listView.stopLoadMore();
		if (loadMoreTask != null && !loadMoreTask.isCancelled()) {
			loadMoreTask.cancel(true);
		}
	}

	@Override
	public void onLoadMore() {
		// 加载便民服务网站列表
		cancelLoadMore();
		// Each call builds a new BaseAsyn whose listener receives this activity.
		loadMoreTask = new BaseAsyn(this);
		loadMoreTask.setOnAysnListener(new SimpleServiceLoadMoreListener(this));
		loadMoreTask.execute();
	}

}
