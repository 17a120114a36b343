/*
 * Shows a grid of service shortcuts under a title taken from HomeFragment and sends each tap, by
 * the item's type id, to the matching screen. refreshGrid runs on create and again on every
 * resume. It reloads the read-news IDs from shared preferences into NewsListActivity's static
 * lists and writes unread counts into HomeFragment.subGridDataList. It then rebuilds the adapter
 * and the click listener over that shared list. Most types open WebUrlShowActivity with the type
 * id as an extra; report types need a stored phone number or go to login; type 17 launches an
 * external app or installs it from a bundled APK.
 */
package cn.com.pelrara.publicinspect_jinzhong.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.StringConfigDAO;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeFragment;
import cn.com.pelrara.publicinspect_jinzhong.home.NewsListActivity;
import cn.com.pelrara.publicinspect_jinzhong.home.UserListActivity;
import cn.com.pelrara.publicinspect_jinzhong.home.XGridViewAdapter;
import cn.com.pelrara.publicinspect_jinzhong.home.XGridViewBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalLoginActivity;
import cn.com.pelrara.publicinspect_jinzhong.poi.ChoosePoiActivity;
import cn.com.pelrara.publicinspect_jinzhong.poi.PoiGridViewActivity;
import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.DateUtil;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SubHomeActivity extends BaseActivity implements View.OnClickListener
{
	private Button closeButton = null;
	private TextView titleView = null;
	private GridView gridView = null;
	
	/**
	 * iconIds, itemNames and itemTypeIds are parallel arrays: index i gives one item's icon, label
	 * and type id, so all three must keep the same length (8).
	 */
	private int[] iconIds = {R.drawable.news_shenbianchengshi, R.drawable.news_fujingongyuan, R.drawable.news_bianjiechuxing,
			 R.drawable.news_tianqiyubao, R.drawable.news_bianmingfuwu, R.drawable.news_fujinchaoshi, 
			 R.drawable.news_fujinyiyuan, R.drawable.news_banjiagongsi};

	private XGridViewAdapter gridAdapter;
	List<XGridViewBO> gridItems;
	private String[] itemNames = {"身边城事","附近公厕","便捷出行","天气预报","便民服务","附近超市","附近医院","搬家公司"};
	/**
	 * These ids match cases of the click switch, e.g. 24 opens WebUrlShowActivity with type 24.
	 */
	private int[] itemTypeIds = {7,24,16,23,31,30,28,33};
	Context context;
	/**
	 * Counts of read entries for news types 1 and 6, subtracted from HomeFragment totals to get
	 * the badge numbers.
	 */
	int newsRead1Count = 0;
	int newsRead6Count = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subhome_grid);
		closeButton = (Button)this.findViewById(R.id.main_head_close);
		titleView = (TextView)this.findViewById(R.id.main_head_top_text);
		gridView = (GridView)this.findViewById(R.id.subhome_grids);
		refreshGrid();
	}
	
	@Override
	protected void onResume() {
		// The grid is rebuilt on each resume, so counts reflect news read on screens opened from
		// here.
		refreshGrid();
		super.onResume();
	}
	
	private void refreshGrid(){
		try{
			// The stored IDs string is merged into the static list by
			// HomeFragment.share2NewsListOthers; if that throws, the previous count stays in
			// place.
			String readedIds = SharedPrefTool.getValue("SP_APK", "news_read_1", "");
			NewsListActivity.newsReadList_1 = HomeFragment.share2NewsListOthers(NewsListActivity.newsReadList_1, readedIds);
			newsRead1Count = NewsListActivity.newsReadList_1.size();
		}catch (Exception e) {
			e.printStackTrace();
		}
		try{
			String readedIds = SharedPrefTool.getValue("SP_APK", "news_read_6", "");
			NewsListActivity.newsReadList_6 = HomeFragment.share2NewsListOthers(NewsListActivity.newsReadList_6, readedIds);
			newsRead6Count = NewsListActivity.newsReadList_6.size();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// The click listener built below starts activities through this field.
		context = this;
		titleView.setText(HomeFragment.subHomePageTitle);
		closeButton.setOnClickListener(this);
		gridItems = new ArrayList<XGridViewBO>();
		// Keys are i+4, which differ for each i, so every pass adds one key and setIndex receives
		// i: i=0 adds 4 and sets index 0; i=7 adds 11 and sets index 7.
		Set<Integer> iconIDs = new HashSet<Integer>();
		for (int i = 0; i < itemNames.length; i++) {
				if (!iconIDs.contains(i+4)) {
					iconIDs.add(i+4);
					XGridViewBO bo = new XGridViewBO();
		  		 	bo.setItemName(itemNames[i]);
		  		 	bo.setItemTypeID(itemTypeIds[i]);
		  		 	bo.setItemDrawable(iconIds[i]);
		  		 	for(int j = 0 ;j<HomeFragment.subGridDataList.size() ;j++)
		  		 	{
		  		 		//城事
		  		 		if (HomeFragment.subGridDataList.get(j).getItemTypeID() == 7) {
		  		 			// The badge is total minus read: with cityNews 10 and 3 read IDs, the
		  		 			// type-7 item shows 7.
		  		 			HomeFragment.subGridDataList.get(j).setNum(HomeFragment.cityNews - newsRead1Count);
		  		 		}
		  		 		//城市反馈
		  		 		if (HomeFragment.subGridDataList.get(j).getItemTypeID() == 35) {
		  		 			// Same rule for type 35, using the type-6 read list.
		  		 			HomeFragment.subGridDataList.get(j).setNum(HomeFragment.cityFeedBackNews - newsRead6Count);
		  		 		}
		  		 	}
		  		 	bo.setIndex(iconIDs.size() - 1);
		  		 	gridItems.add(bo);
				}
		}
		// The adapter and the click handler both read HomeFragment.subGridDataList, so a grid
		// position maps to the same entry in both.
		gridAdapter = new XGridViewAdapter(this,HomeFragment.subGridDataList);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			int typeId = HomeFragment.subGridDataList.get(position).getItemTypeID();
			Intent intent = new Intent();
			// A stored phone number is taken as being logged in; without one, report types 1 to 3
			// open the login screen instead.
			String phone = SharedPrefTool.getValue("SP_USER_INFO","USER_INFO_PHONE",null);
			// Type ids with no case here leave the switch without doing anything, so such a tap
			// has no effect.
			switch (typeId) {
			case 1:
				if (phone != null) {
					intent.setClass(context, ReportActivity.class);
					// Each report type reads its page type from SHOUYE_CONTENT at index 0, 1 or 2,
					// with 0 passed to parseInt as the fallback.
					String homePageReportParkingtypes = HomeFragment.SHOUYE_CONTENT.get(0).getContentvalue();
					int parkingTypes=TypeConvert.parseInt(homePageReportParkingtypes,0);
					intent.putExtra("item",1);
					intent.putExtra("pageType", parkingTypes);
					intent.putExtra("title", StringConfigDAO.ShouYeCanstant.reportHomeType1);
				} else {
					intent.setClass(context, InfoPersonalLoginActivity.class);
				}
				context.startActivity(intent);
				break;
			case 2:
				if (phone != null) {
					intent.setClass(context, ReportActivity.class);
					String homePageReportShiguantypes = HomeFragment.SHOUYE_CONTENT.get(1).getContentvalue();
					int shiguantypes=TypeConvert.parseInt(homePageReportShiguantypes,0);
					intent.putExtra("pageType", shiguantypes);
					intent.putExtra("item",2);
					intent.putExtra("title", StringConfigDAO.ShouYeCanstant.reportHomeType2);
				} else {
					intent.setClass(context, InfoPersonalLoginActivity.class);
				}
				context.startActivity(intent);
				break;
			case 3:
				if (phone != null) {
					intent.setClass(context, ReportActivity.class);
					String homePageReportAnquantypes = HomeFragment.SHOUYE_CONTENT.get(2).getContentvalue();
					int anquantypes=TypeConvert.parseInt(homePageReportAnquantypes,0);
					intent.putExtra("pageType", anquantypes);
					intent.putExtra("item",3);
					intent.putExtra("title", StringConfigDAO.ShouYeCanstant.reportHomeType3);
				} else {
					intent.setClass(context, InfoPersonalLoginActivity.class);
				}
				context.startActivity(intent);
				break;
			case 4:
				intent.setClass(context, UserListActivity.class);
				context.startActivity(intent);
				break;
			case 7:
				//城事
				intent.setClass(context, NewsListActivity.class);
				// Saves the current time as the last-read date for type-1 news before the list
				// opens.
				SharedPrefTool.setValue("SP_APK", "news_read_date_1", DateUtil.getTimeStringSub());
				context.startActivity(intent);
				break;
			case 8:
				intent.setClass(context, PoiGridViewActivity.class);
				context.startActivity(intent);
				break;
			case 9:
				intent.setClass(context, WebUrlShowActivity.class);
				intent.putExtra("type", 9);
				context.startActivity(intent);
				break;
			case 16:
			    // 便捷出行
			    intent.setClass(context, WebUrlShowActivity.class);
                intent.putExtra("type", 16);
                context.startActivity(intent);
                break;
			case 17:
				// 共享单车
				Intent intent2 = new Intent(Intent.ACTION_MAIN);
				// A launcher intent aimed at a fixed activity of another package, used to test
				// whether it is installed and to start it.
				intent2.addCategory(Intent.CATEGORY_LAUNCHER);
				ComponentName cn2 = new ComponentName("com.thx.ty_publicbike",  
						"com.thx.ty_publicbike.GuideActivity");
				intent2.setComponent(cn2);
				if (isIntentAvailable(context,intent2)) {
					startActivity(intent2);
				} else {
					// 安装路径。
					String filename = "bike.apk";
					String path =
							Directory.ROOT_PATH + "/" + filename;
					// If the app is missing, the bundled APK is copied to Directory.ROOT_PATH and
					// its file URI is handed to the package installer; if the copy fails, nothing
					// is shown.
					if (copyApkFromAssets(context,filename,path)) {
						//打开安装程序界面进行一个应用的安装。
						Intent intent3 = new Intent(Intent.ACTION_VIEW);
						intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent3.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
						context.startActivity(intent3);
					}
				}
				break;
			case 19:
				intent.setClass(context, WebUrlShowActivity.class);
				intent.putExtra("type", 19);
				context.startActivity(intent);
				break;
			case 20:
				intent.setClass(context, WebUrlShowActivity.class);
				intent.putExtra("type", 20);
				context.startActivity(intent);
				break;
			case 21:
				intent.setClass(context, WebUrlShowActivity.class);
                intent.putExtra("type", 21);
				context.startActivity(intent);
				break;
			case 22:
				intent.setClass(context, ChoosePoiActivity.class);
				context.startActivity(intent);
				break;
			case 23:
				intent.setClass(context, WebUrlShowActivity.class);
				intent.putExtra("type", 23);
				context.startActivity(intent);
				break;
			case 24:
				intent.setClass(context, WebUrlShowActivity.class);
				intent.putExtra("type", 24);
				context.startActivity(intent);
				break;
			case 25:
				intent.setClass(context, WebUrlShowActivity.class);
				intent.putExtra("type", 25);
				context.startActivity(intent);
				break;
			case 26:
				intent.setClass(context, WebUrlShowActivity.class);
				intent.putExtra("type", 26);
				context.startActivity(intent);
				break;	
			case 27:
				intent.setClass(context, WebUrlShowActivity.class);
				intent.putExtra("type", 27);
				context.startActivity(intent);
				break;
			case 28:
				intent.setClass(context, WebUrlShowActivity.class);
				intent.putExtra("type", 28);
				context.startActivity(intent);
				break;
			case 29:
				intent.setClass(context, WebUrlShowActivity.class);
				intent.putExtra("type", 29);
				context.startActivity(intent);
				break;
			case 30:
				//超市列表
				intent.setClass(context, WebUrlShowActivity.class);
				intent.putExtra("type", 30);
				context.startActivity(intent);
				break;
			case 31:
				intent.setClass(context, WebUrlShowActivity.class);
				intent.putExtra("type", 31);
				context.startActivity(intent);
				break;	
			case 32:
				intent.setClass(context, WebUrlShowActivity.class);
				intent.putExtra("type", 32);
				context.startActivity(intent);
				break;	
			case 33:
				//搬家公司
				intent.setClass(context, WebUrlShowActivity.class);
				intent.putExtra("type", 33);
				context.startActivity(intent);
				break;	
			case 35:
				// 城市反馈 情况
				intent.setClass(context, NewsListActivity.class);
				// Opens the news list as type 6; the read date is saved only after the start call.
				intent.putExtra("type", 6);
				context.startActivity(intent);
				SharedPrefTool.setValue("SP_APK", "news_read_date_6", DateUtil.getTimeStringSub());
				break;
			case 36:
				intent.setClass(context, NewsListActivity.class);
				intent.putExtra("type", 100);
				context.startActivity(intent);
				break;
			case 38:
				intent.setClass(context, WebUrlShowActivity.class);
				intent.putExtra("type", 38);
				context.startActivity(intent);
				break;
			}
		 }
	 });
	}

	/**
	 * True when at least one activity on the device can handle the intent.
	 */
	public static boolean isIntentAvailable(Context context, Intent intent) {
		final PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> resolveInfo =
				packageManager.queryIntentActivities(intent,
						PackageManager.GET_ACTIVITIES);
		if (resolveInfo.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Copies an asset to path in 1024-byte chunks, overwriting any existing file. Returns true
	 * only when the whole copy finished without an IOException; other exceptions propagate to the
	 * caller.
	 */
	public boolean copyApkFromAssets(Context context, String fileName, String path) {  
		boolean copyIsFinish = false;  
		InputStream is = null;
		FileOutputStream fos = null;
		try {  
			is = context.getAssets().open(fileName);  
			File file = new File(path);  
			// createNewFile does nothing if the file already exists; the output stream then
			// truncates it.
			file.createNewFile();  
			fos = new FileOutputStream(file);  
			byte[] temp = new byte[1024];  
			int i = 0;  
			// read returns -1 at end of stream, which ends the loop.
			while ((i = is.read(temp)) > 0) {  
				fos.write(temp, 0, i);  
			}  
			fos.close();  
			is.close();  
			copyIsFinish = true;  
		} catch (IOException e) {  
			e.printStackTrace();  
		} finally {
			// Closes the streams when an exception stopped the copy before the closes above.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return copyIsFinish;  
	}

	@Override
	public void onClick(View v) {
		// Only the close button is registered with this listener.
		switch(v.getId()){
		case R.id.main_head_close:
			finish();
			break;
		}
	}
}
