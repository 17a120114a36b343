package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.home.XGridViewAdapter;
import cn.com.pelrara.publicinspect_jinzhong.website.SimpleServiceWebsiteActivity;
import cn.com.pelrara.publicinspect_jinzhong.website.WebsiteBO;

/**
 * 填入Key值为要打开的页面，如菜单项
 * 
 */
public class ListSearchListener implements GeneralSearchFragment.ISeachClick {
	private Context context;
	public  static final String NOT_REACT = "clickNotReacted";

	public ListSearchListener(Context mContext) {
		super();
		this.context = mContext;
	}

	// 填入Key值为要打开的地址
	@Override
	public void onSearch(GeneralSearchFragment.SearchItem item) {
		// An empty key or the header's "all" does nothing; ecology opens the website screen without
		// reading the item's key object.
		if (item.getSkey().equals("") || item.getSkey().equals("all"))
			return;
		if (item.getSkey().equalsIgnoreCase("ecology")) {
			Intent intent = new Intent(context, SimpleServiceWebsiteActivity.class);
			intent.putExtra("type", "ecology");
			context.startActivity(intent);
			return;
		}
		// Other keys expect a WebsiteBO as the item's key. Addresses starting with http: or https:
		// open in a viewer, and any failure there is ignored.
		WebsiteBO temp = (WebsiteBO) item.getKey();
		if (temp.getAddress().startsWith("http:") || temp.getAddress().startsWith("https:")) {  
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(temp.getAddress()));
				context.startActivity(intent);
			} catch (Exception e) {
			}
		} else {
			Intent intent = new Intent();
			// other_app launches another app by component. If that fails, its package is
			// downloaded and installed; if that also fails, a toast is shown.
			if("other_app".equals(temp.getAddress())){
				try {				
					intent.setComponent(new ComponentName("com.seari.realtimebus","com.seari.realtimebus.activity.SplashActivity"));
					context.startActivity(intent);
				} catch (Exception e) {
					try {
						Toast.makeText(context, "正在后台下载中，请稍后...", Toast.LENGTH_SHORT).show();	  
						XGridViewAdapter.downLoadAndInstallAPK(context,"stcbus.apk");
					} catch (Exception e1) {						
						Toast.makeText(context, "该功能开发中，敬请期待", Toast.LENGTH_SHORT).show();
					}
				}
			}else{
				try {
					// Any other address is a class name relative to this package. For example, a.B
					// loads cn.com.pelrara.publicinspect_jinzhong.a.B.
					Class<?> myclass = Class.forName("cn.com.pelrara.publicinspect_jinzhong." + temp.getAddress());
					intent.setClass(context, myclass);
					intent.putExtra("helpType", "2");
					context.startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}

	}

}
