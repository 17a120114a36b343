/*
 * Shows a web page inside the app, picked by the integer "type" extra of the launching intent.
 * onCreate binds the layout views and sets up the WebView with JavaScript, zoom, DOM storage and
 * geolocation. It then reads the last known position from the location service shared through
 * MainActivity and converts it with BaiDu.convertLL2MC into "x"/"y" map values. A switch on the
 * type sets the title and builds the URL before loading it: nearby-place searches put the x/y
 * values into the query string, and type 101 takes both title and URL from the intent. The back
 * key steps back through the WebView history before it leaves the activity.
 */
package cn.com.pelrara.publicinspect_jinzhong.service;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.DialogChromeClient;
import cn.com.pelrara.publicinspect.WebUrlChromeClient;
import cn.com.pelrara.publicinspect.WebUrlViewClient;
import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;
import cn.com.pelrara.publicinspect_jinzhong.util.BaiDu;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.widget.ProgressBarWithText;

import java.util.HashMap;
import java.util.Map;

public class WebUrlShowActivity extends BaseActivity{

	private WebView webView;
	private ViewGroup contentContainer;
	private Button backButton;
	private ProgressBarWithText progressBar;
	private TextView placeholderText;
	private TextView titleView;
	/**
	 * Any type the switch does not match loads this server URL, and the title keeps the layout's
	 * default text.
	 */
	private String url = SysConfig.getServerURL();
	private String extraUrl = "";
	private String extraTitle = "";
	private String typeCode = "";
	private String placeholder = "";
	/**
	 * Holds the converted position under the keys "x" and "y". It stays the initial empty map when
	 * no location service exists, so lookups on it return null.
	 */
	Map<String, Double> mapCoordinates = new HashMap<String, Double>();
	/**
	 * Set to -1 when the intent has no "type" extra, which matches no case and so falls back to
	 * the server URL.
	 */
	private int pageType;
	private AsyncTask<Void, Void, String> loadTask;
	/**
	 * Copied from MainActivity's static field. When it is null, every position step is skipped.
	 */
	public LocateService locateService;
	
	/**
	 * Gives code that holds a page reference access to the otherwise private progress bar.
	 */
	public static ProgressBarWithText getProgressBar(WebUrlShowActivity page) {
		return page.progressBar;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_url);
		//获取页面传参
		pageType =  getIntent().getIntExtra("type", -1);
		extraUrl = getIntent().getStringExtra("url");
		extraTitle = getIntent().getStringExtra("title");
		locateService = MainActivity.locateService;
		contentContainer = (ViewGroup) findViewById(R.id.webview_container);
		backButton = (Button) findViewById(R.id.webview_btn_back);
		progressBar = (ProgressBarWithText) findViewById(R.id.progress_bar_with_text_webview);
		placeholderText = (TextView) findViewById(R.id.webview_text_placeholder);
		titleView = (TextView) findViewById(R.id.webview_tv_title);
		webView = (WebView) findViewById(R.id.webview_wv_document);
		
		webView.getSettings().setAllowFileAccess(true);// 设置文件访问
		webView.getSettings().setBuiltInZoomControls(true);// 获得更多的缩放比例
		webView.getSettings().setJavaScriptEnabled(true);// 允许使用Javascript
		
		// 设置支持屏幕缩放控件可以缩放页面
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		// Wide viewport plus overview mode shows the whole page width at first, and NARROW_COLUMNS
		// wraps text to fit the screen.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setGeolocationEnabled(true);
		// Geolocation needs a database path, so the app's private files directory is used.
		webSettings.setGeolocationDatabasePath(getFilesDir().getPath());
		webSettings.setDomStorageEnabled(true);
		webView.requestFocus();
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		// All page navigation and chrome events go to the app's own client classes, each built
		// with this activity.
		webView.setWebViewClient(new WebUrlViewClient(this));
		
		DialogChromeClient chromeClient = new DialogChromeClient(this);
		webView.setWebChromeClient(chromeClient);
		
		webView.setWebChromeClient(new WebUrlChromeClient(this));

		// 返回按钮：关闭页面
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Fills the position fields and mapCoordinates once. Cases 26 to 33 and 28 read
		// mapCoordinates from here without converting again.
		if(locateService!=null)
		{
			latitude = locateService.getLastLocation().getLatitude();
			longitude = locateService.getLastLocation().getLongitude();
			Logger.debug("Map", "经纬度：" + longitude + "," + latitude);
			mapCoordinates = BaiDu.convertLL2MC(longitude,latitude);
		}
		// The bar is shown before the switch so it is visible while the page loads.
		progressBar.setVisibility(View.VISIBLE);
		Logger.debug("[WebUrlShowActivity]","type:"+pageType);
		switch (pageType) {
			case 24://附近公厕
			{
				titleView.setText("附近公厕");	
				// These locals shadow the fields of the same names and repeat the same lookup and
				// conversion for this case only.
				double latitude;
				double longitude;
				if(locateService!=null)
				{
					latitude = locateService.getLastLocation().getLatitude();
					longitude = locateService.getLastLocation().getLongitude();
					Logger.debug("Map", "经纬度：" + longitude + "," + latitude);
					mapCoordinates = BaiDu.convertLL2MC(longitude,latitude);
				}else
				{
					longitude = 0;
					latitude = 0;
				}
				// Only a strictly positive latitude and longitude count as a fix. With no service
				// both are forced to 0 and the fixed-view URL is used. For example, longitude
				// 112.7 and latitude 37.7 pass the check, and the nearby search gets nb_x and nb_y
				// from the converted map values.
				if(longitude>0&&latitude>0)
				{
					// The city parameter comes from SysConfig's current located city code, and the
					// converted x/y values are placed as nb_x and nb_y.
					url = "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%85%AC%E5%8E%95&c=" + SysConfig.getNowLocateCitycode()+"&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=0&nb_x="+String.valueOf(mapCoordinates.get("x"))+"&nb_y="+String.valueOf(mapCoordinates.get("y"))+"&center_rank=1/vt=";
					Logger.debug("Map", "url"+url);
				}else
				{
					// Without a position, this opens the map at a fixed center and zoom level and
					// runs a keyword search in the located city.
					url = "http://map.baidu.com/?newmap=1&shareurl=1&l=13&tn=B_NORMAL_MAP&hb=B_SATELLITE_STREET&"+
							"c=12525813,4536018&s=s%26da_src%3DsearchBox.button%26wd%3D%E5%85%AC%E5%8E%95%26c%3D"+ SysConfig.getNowLocateCitycode() +"%26src%3D0%26wd2%3D%26sug%3D0%26l%3D13"+
							"%26from%3Dwebmap%26biz_forward%3D%7B%22scaler%22%3A1%2C%22styles%22%3A%22pl%22%7D%26sug_forward%3D";
				}
				break;
			}
			case 25://公共自行车点
			{
				titleView.setText("公共自行车点");
				double latitude;
				double longitude;
				if(locateService!=null)
				{
					latitude = locateService.getLastLocation().getLatitude();
					longitude = locateService.getLastLocation().getLongitude();
					mapCoordinates = BaiDu.convertLL2MC(longitude,latitude);
				}else
				{
					longitude = 0;
					latitude = 0;
				}

				// Same rule as the case above, but both URLs use a fixed city parameter instead of
				// the located city code.
				if(longitude>0&&latitude>0)
				{
					url = "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%85%AC%E5%85%B1%E8%87%AA%E8%A1%8C%E8%BD%A6&c=238&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=2&nb_x="+String.valueOf(mapCoordinates.get("x"))+"&nb_y="+String.valueOf(mapCoordinates.get("y"))+"&center_rank=1/vt=";
				}else
				{
					url = "http://map.baidu.com/?newmap=1&shareurl=1&l=12&tn=B_NORMAL_MAP&hb=B_SATELLITE_STREET&c=12515714,4531738&s=s" +
							"%26da_src%3DsearchBox.button%26wd%3D%E5%85%AC%E5%85%B1%E8%87%AA%E8%A1%8C%E8%BD%A6%E7%82%B9%26c%3D238%26src%3D0%26wd2%3D%26sug%3D0%26" +
							"l%3D13%26b%3D(12516693%2C4525922%3B12547669%2C4546114)%26from%3Dwebmap%26biz_forward%3D%26sug_forward%3D";
				}
				break;
			}
			// This case and the ones that follow build a nearby search from mapCoordinates as
			// filled before the switch. They do no check of their own, so when there is no
			// position each coordinate appears as "null" in the query.
			case 26:
				titleView.setText("加油站");
				url = "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%8A%A0%E6%B2%B9%E7%AB%99&c=238&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=1&nb_x="+String.valueOf(mapCoordinates.get("x"))+"&nb_y="+String.valueOf(mapCoordinates.get("y"))+"&center_rank=1/vt=";
				break;
			case 27:								
				titleView.setText("充电站");	
				url = "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%85%85%E7%94%B5%E7%AB%99&c=238&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=2&nb_x="+String.valueOf(mapCoordinates.get("x"))+"&nb_y="+String.valueOf(mapCoordinates.get("y"))+"&center_rank=1/vt=";
				
				break;
			case 28:
				titleView.setText("医院");	
				url = "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%8C%BB%E9%99%A2&searchFlag=more_cate&c=238&nb_x="+String.valueOf(mapCoordinates.get("x"))+"&nb_y="+String.valueOf(mapCoordinates.get("y"))+"&sfrom=map&src_from=webapp_all_nearby/";
				
				break;
			case 29:
				titleView.setText("停车场");
				url = "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%81%9C%E8%BD%A6%E5%9C%BA&c=238&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=0&nb_x="+String.valueOf(mapCoordinates.get("x"))+"&nb_y="+String.valueOf(mapCoordinates.get("y"))+"&center_rank=1/vt=";
				break;
			case 30:
				titleView.setText("附近超市");
				url = "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E8%B6%85%E5%B8%82&c=238&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=0&nb_x="+String.valueOf(mapCoordinates.get("x"))+"&nb_y="+String.valueOf(mapCoordinates.get("y"))+"&center_rank=1/vt=";
				break;
			case 31:
				titleView.setText("家政服务");	
				url = "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%AE%B6%E6%94%BF&c=238&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=1&nb_x="+String.valueOf(mapCoordinates.get("x"))+"&nb_y="+String.valueOf(mapCoordinates.get("y"))+"&center_rank=1/vt=";
				break;
			case 32:
				titleView.setText("旅行社");
				url = "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E6%97%85%E8%A1%8C%E7%A4%BE&c=238&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=0&nb_x="+String.valueOf(mapCoordinates.get("x"))+"&nb_y="+String.valueOf(mapCoordinates.get("y"))+"&center_rank=1/vt=";
				
				break;
			case 33:
				titleView.setText("搬家公司");
				url = "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E6%90%AC%E5%AE%B6%E6%90%AC%E5%AE%B6&c=238&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=0&nb_x="+String.valueOf(mapCoordinates.get("x"))+"&nb_y="+String.valueOf(mapCoordinates.get("y"))+"&center_rank=1/vt=";
				break;
			// Pages with fixed addresses like this one ignore the position entirely.
			case 16:
				url ="http://kuai.nuomi.com/webapp/train/index.html?us=tr_wise_tit&ala_adapt=iphone";
				titleView.setText("火车票查询");
				break;
			case 19:
				url = "http://sx.122.gov.cn/views/inquiry.html";
				titleView.setText("违章查询");
				break;
			case 38:
			{
				titleView.setText("公园绿地");
				double latitude;
				double longitude;
				if(locateService!=null)
				{
					latitude = locateService.getLastLocation().getLatitude();
					longitude = locateService.getLastLocation().getLongitude();
					Logger.debug("Map", "经纬度：" + longitude + "," + latitude);
					mapCoordinates = BaiDu.convertLL2MC(longitude,latitude);
				}else
				{
					longitude = 0;
					latitude = 0;
				}
				if(longitude>0&&latitude>0)
				{
					url = "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%85%AC%E5%9B%AD&c=" + SysConfig.getNowLocateCitycode()+"&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=0&nb_x="+String.valueOf(mapCoordinates.get("x"))+"&nb_y="+String.valueOf(mapCoordinates.get("y"))+"&center_rank=1/vt=";
					Logger.debug("Map", "url"+url);
				}else
				{
					url = "http://map.baidu.com/?newmap=1&shareurl=1&l=13&tn=B_NORMAL_MAP&hb=B_SATELLITE_STREET&"+
							"c=12525813,4536018&s=s%26da_src%3DsearchBox.button%26wd%3D%E5%85%AC%E5%9B%AD%26c%3D"+ SysConfig.getNowLocateCitycode() +"%26src%3D0%26wd2%3D%26sug%3D0%26l%3D13"+
							"%26from%3Dwebmap%26biz_forward%3D%7B%22scaler%22%3A1%2C%22styles%22%3A%22pl%22%7D%26sug_forward%3D";
				}
				break;
			}
			case 21:
				titleView.setText("快递查询");
				url = "http://www.kuaidi100.com/?from=openv";
				break;
			case 9:
				url = "http://ditu.amap.com/dir";
				titleView.setText("晋中公交");
				break;
			case 23:
				titleView.setText("天气预报");
				url = "http://tianqi.moji.com/weather/china/shanxi/jinzhong";
				break;
			case 20:
				url = "http://www.tyszcg.gov.cn/telephone.html";
				titleView.setText("便民电话");
				break;
			// The caller supplies both values through the "title" and "url" extras, so any page
			// can be shown under any title.
			case 101://使用调用方传入的标题和地址
				titleView.setText(extraTitle);
				url = extraUrl;
				break;
		}
		
		// The placeholder is hidden and the WebView shown before loading, so the page is visible
		// as soon as it starts to render.
		placeholderText.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// If a task is held, it is cancelled with interrupt allowed and then dropped, so it cannot
		// outlive the activity.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// Back first walks the WebView history. For example, after following two links, two
		// presses return to the first page and a third press goes to the superclass. Other keys
		// always go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/**
	 * These fields are written only by the position block near the top of onCreate. The case
	 * blocks use locals of the same names instead.
	 */
	double latitude = 0.0;
	double longitude = 0.0;
}
