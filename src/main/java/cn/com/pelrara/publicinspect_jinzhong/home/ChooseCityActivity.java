/*
 * Lets the user pick a supported city from a pinyin-sorted list, a text filter or the located
 * city, then fetches that city's configuration. onCreate builds the display list, registers a
 * receiver for location results and binds the basic data and location services. setSelectedCity
 * maps a located city onto a supported one and starts the configuration task, whose result goes to
 * CityChooseFinishCallback. Static accessors expose the lists and services to the listener and
 * callback objects the activity creates.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.BroadcastReceiver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.CityBasicServiceConnection;
import cn.com.pelrara.publicinspect.CityChoiceClickListener;
import cn.com.pelrara.publicinspect.CityChooseFinishCallback;
import cn.com.pelrara.publicinspect.CityFilterTextWatcher;
import cn.com.pelrara.publicinspect.CityFinishClickListener;
import cn.com.pelrara.publicinspect.CityNoOpClickListener;
import cn.com.pelrara.publicinspect.CityPinyinComparator;
import cn.com.pelrara.publicinspect.CityViewHolder;
import cn.com.pelrara.publicinspect.LocateServiceConnection;
import cn.com.pelrara.publicinspect.LocateSuccessReceiver;
import cn.com.pelrara.publicinspect_jinzhong.BasicDataService;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionBtnBO;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionDAO;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市选择：支持城市列表（按拼音排序，可按汉字或拼音过滤）、定位城市
 */
public class ChooseCityActivity extends Activity {

	public static final String IS_FIRST_TIME = "isFirstTime";

	/**
	 * Static, so the last located city outlives this screen and fills the located slot at once on
	 * the next open.
	 */
	private static CityBo locatedCity;

	public ProgressDialog progressDialog;
	private BasicDataService basicDataService;
	private LocateService locateService;
	private ChooseCityAdaptor cityAdaptor;
	/**
	 * Holds only the supported cities, sorted by pinyin; setSelectedCity accepts nothing else.
	 */
	private List<CityBo> cityList = new ArrayList<CityBo>();
	private List<CityBo> defaultCityList = new ArrayList<CityBo>();
	private List<CityBo> filteredList = new ArrayList<CityBo>();
	private boolean firstLaunch;
	private ServiceConnection basicConnection = new CityBasicServiceConnection(this);
	private ServiceConnection locateConnection = new LocateServiceConnection(this);
	private BroadcastReceiver locateReceiver;

	public static BasicDataService getBasicDataService(ChooseCityActivity a) {
		return a.basicDataService;
	}

	public static void setBasicDataService(ChooseCityActivity a, BasicDataService service) {
		a.basicDataService = service;
	}

	/** 定位服务连上后请求一次定位，结果由LocateSuccessReceiver显示在定位城市一栏 */
	public static void setLocateService(ChooseCityActivity a, LocateService service) {
		a.locateService = service;
		// A null service only clears the field and starts no request.
		if (service != null) {
			LocateService.setSendBroadcast(true);
			service.requestLocation();
		}
	}

	public static LocateService getMapManager(ChooseCityActivity a) {
		return a.locateService;
	}

	public static ChooseCityAdaptor getCityAdaptor(ChooseCityActivity a) {
		return a.cityAdaptor;
	}

	public static List<CityBo> getCityList(ChooseCityActivity a) {
		return a.cityList;
	}

	public static List<CityBo> getDefaultCityList(ChooseCityActivity a) {
		return a.defaultCityList;
	}

	public static List<CityBo> getFilteredList(ChooseCityActivity a) {
		return a.filteredList;
	}

	public static CityBo getLocatedCity() {
		return locatedCity;
	}

	public static void setLocatedCity(CityBo city) {
		locatedCity = city;
	}

	public static boolean isFirstLaunch(ChooseCityActivity a) {
		return a.firstLaunch;
	}

	/**
	 * 选定城市：定位城市一栏带的是定位编码，按各城市的定位编码换成该城市；不在支持列表中时提示，
	 * 否则获取该城市的配置（完成后由CityChooseFinishCallback处理）
	 */
	public static void setSelectedCity(ChooseCityActivity a, CityBo city) {
		// The loop runs only while city is not yet a supported city. Any entry whose locate code
		// equals the given code replaces it, and the contains test then ends the loop. A city with
		// no locate code is matched by its own code.
		for (int i = 0; city != null && !a.cityList.contains(city) && i < a.cityList.size(); i++) {
			if (a.cityList.get(i).getLocateCode().equals(city.getCityCode())) {
				city = a.cityList.get(i);
			}
		}
		// Still unmatched, or null: nothing is fetched and only a toast is shown.
		if (city == null || !a.cityList.contains(city)) {
			Toast.makeText(a, "对不起，你选择的城市暂时不支持", Toast.LENGTH_SHORT).show();
			return;
		}
		SysConfig.isPelraraData = true;
		MainFunctionDAO.GetCityConfigAsyTask task = new MainFunctionDAO.GetCityConfigAsyTask();
		task.setCaller(new CityChooseFinishCallback(a, city));
		task.execute(city.getCityCode());
		// Stored in a field so onDestroy can dismiss the dialog if it is still open.
		a.progressDialog = ProgressDialog.show(a, null, "正在获取城市配置信息，请稍候...");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_city);
		firstLaunch = getIntent().getBooleanExtra(IS_FIRST_TIME, false);

		if (SysConfig.supportedCityList != null) {
			cityList.addAll(SysConfig.supportedCityList);
		}
		// Sorted before being copied into the display list, so the all-cities part appears in
		// pinyin order.
		Collections.sort(cityList, new CityPinyinComparator(this));
		// Display layout: 0 is a header, 1 is the located city or a placeholder, 2 is a header,
		// then the cities. Headers and the placeholder have empty codes, which the click listener
		// ignores; CityClickListener reads index 1.
		defaultCityList.add(new CityBo("", "定位城市"));
		defaultCityList.add(locatedCity != null ? new CityBo(locatedCity.getCityCode(), locatedCity.getCityName())
				: new CityBo("", "正在定位..."));
		defaultCityList.add(new CityBo("", "全部城市"));
		defaultCityList.addAll(cityList);

		cityAdaptor = new ChooseCityAdaptor(this);
		// The adapter keeps this list itself, not a copy.
		cityAdaptor.setMdata(defaultCityList);
		ListView listView = (ListView) findViewById(R.id.choose_city_list);
		listView.setAdapter(cityAdaptor);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CityBo city = (CityBo) cityAdaptor.getItem(position);
				if (!"".equals(city.getCityCode())) {
					setSelectedCity(ChooseCityActivity.this, city);
				}
			}
		});
		((EditText) findViewById(R.id.choose_city_search_content)).addTextChangedListener(new CityFilterTextWatcher(this));
		findViewById(R.id.choose_city_locate_bar).setOnClickListener(new CityClickListener(this));

		locateReceiver = new LocateSuccessReceiver(this);
		// Registered before the location service is bound, so the receiver is already listening
		// when the location requested on connection is reported.
		registerReceiver(locateReceiver, new IntentFilter(
				"cn.com.pelrara.publicinspect_jinzhong.generalsearch.locateService.locate_success"));
		bindService(new Intent(this, BasicDataService.class), basicConnection, Context.BIND_AUTO_CREATE);
		bindService(new Intent(this, LocateService.class), locateConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed and a confirm dialog is shown instead; the message differs on a
			// first launch, when no city has been chosen yet.
			new AlertDialog.Builder(this).setTitle("提示").setMessage(firstLaunch ? "尚未选择城市，确定退出吗？" : "确定放弃选择城市吗？")
					.setPositiveButton("确定", new CityFinishClickListener(this))
					.setNegativeButton("取消", new CityNoOpClickListener(this)).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Dismissing an open dialog keeps its window from leaking; the receiver and both bindings
		// from onCreate are then released.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		unregisterReceiver(locateReceiver);
		unbindService(basicConnection);
		unbindService(locateConnection);
		super.onDestroy();
	}

	/**
	 * 支持的城市；城市编码相同即为同一城市
	 */
	public static class CityBo implements Serializable {
		private static final long serialVersionUID = 1L;

		private String cityCode;
		private String cityName;
		private String locateCode;
		private String locateName;
		private String sortKey;
		private char tag;

		public CityBo() {
		}

		public CityBo(String cityCode, String cityName) {
			this.cityCode = cityCode;
			this.cityName = cityName;
		}

		public String getCityCode() {
			return cityCode;
		}

		public void setCityCode(String cityCode) {
			this.cityCode = cityCode;
		}

		public String getCityName() {
			return cityName;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
		}

		/** 定位用的城市编码，没有时为城市编码 */
		public String getLocateCode() {
			// A city without its own locate code is matched by location through its city code.
			return locateCode == null || locateCode.length() == 0 ? cityCode : locateCode;
		}

		/** 定位用的城市名称，没有时为城市名称 */
		public String getLocateName() {
			return locateName == null || locateName.length() == 0 ? cityName : locateName;
		}

		public char getTag() {
			return tag;
		}

		public void setTag(char tag) {
			this.tag = tag;
		}

		public static String getSortKey(CityBo city) {
			// Sorting falls back to the name when no key is set.
			return city.sortKey == null || city.sortKey.length() == 0 ? city.cityName : city.sortKey;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof CityBo && String.valueOf(cityCode).equals(((CityBo) o).cityCode);
		}

		@Override
		public int hashCode() {
			return String.valueOf(cityCode).hashCode();
		}
	}

	/**
	 * Shows only each city's name; setMdata swaps which list is shown.
	 */
	public static class ChooseCityAdaptor extends BaseAdapter {
		private final Context context;
		private List<CityBo> mdata = new ArrayList<CityBo>();

		public ChooseCityAdaptor(Context context) {
			this.context = context;
		}

		public void setMdata(List<CityBo> mdata) {
			this.mdata = mdata;
		}

		@Override
		public int getCount() {
			return mdata.size();
		}

		@Override
		public Object getItem(int position) {
			return mdata.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CityViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.choose_city_list_item, null);
				holder = new CityViewHolder(this);
				holder.cityNameView = (TextView) convertView.findViewById(R.id.choose_city_list_item);
				convertView.setTag(holder);
			} else {
				holder = (CityViewHolder) convertView.getTag();
			}
			holder.cityNameView.setText(mdata.get(position).getCityName());
			return convertView;
		}
	}

	/**
	 * 重新获取城市配置，结果交给CityChooseFinishCallback
	 */
	public static class ServerAsyncTask extends AsyncTask<Void, Void, List<MainFunctionBtnBO>> {
		private final ChooseCityActivity activity;
		private final CityBo cityBo;

		public ServerAsyncTask(ChooseCityActivity activity, CityBo cityBo) {
			this.activity = activity;
			this.cityBo = cityBo;
		}

		@Override
		protected List<MainFunctionBtnBO> doInBackground(Void... params) {
			// Runs on a worker thread: sets the same global flag as setSelectedCity and fetches
			// the city's buttons by its code.
			SysConfig.isPelraraData = true;
			return MainFunctionDAO.getPelraraBtns(cityBo.getCityCode());
		}

		@Override
		protected void onPostExecute(List<MainFunctionBtnBO> result) {
			// Runs on the UI thread and reuses the finish handling of a normal selection.
			new CityChooseFinishCallback(activity, cityBo).onFinish(result);
		}
	}

	/**
	 * 定位栏点击：在定位城市和全部城市中选择
	 */
	public static class CityClickListener implements View.OnClickListener {
		public final ChooseCityActivity activity;

		CityClickListener(ChooseCityActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Slot 1 of the display list is the located city, or the placeholder while locating is
			// still going on.
			CityBo cityBo = activity.defaultCityList.get(1);
			// One extra entry for the located city: with three supported cities the dialog lists
			// four names.
			String[] items = new String[activity.cityList.size() + 1];
			items[0] = cityBo.getCityName();
			for (int i = 0; i < activity.cityList.size(); i++) {
				items[i + 1] = activity.cityList.get(i).getCityName();
			}
			new AlertDialog.Builder(activity).setTitle("选择城市")
					.setItems(items, new CityChoiceClickListener(this, cityBo, activity.cityList)).show();
		}
	}
}
