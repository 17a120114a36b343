/*
 * Shows a grid of nine local-service categories and, when one is tapped, opens a map web URL for
 * that category in whichever app handles it. onCreate builds the grid items from three parallel
 * arrays. It reads the last known position from the location service held by MainActivity and
 * converts it into map x/y coordinates. The click handler picks a pair of URLs by the tapped
 * item's type ID: a nearby search that embeds those coordinates, and a fixed map view that
 * doesn't. The stored latitude and longitude decide which of the two is launched, and onCreate
 * sets them before any click can arrive.
 */
package cn.com.pelrara.publicinspect_jinzhong.poi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;
import cn.com.pelrara.publicinspect_jinzhong.home.XGridViewAdapter;
import cn.com.pelrara.publicinspect_jinzhong.home.XGridViewBO;
import cn.com.pelrara.publicinspect_jinzhong.util.BaiDu;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.widget.XGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiGridViewActivity extends BaseActivity {
	private static String logTag5="[PoiGridViewActivity]";
	
	/**
	 * Type IDs matched by the click switch. They must stay final with constant initializers to be
	 * usable as case labels. Only the first nine are placed in itemTypeIds.
	 */
	private final int typeHomeService=1;	//家政服务
	private final int typeSupermarket=2;	//超市
	private final int typeTravelAgency=3;	//旅行社
	private final int typeWaterStation=4;	//供水站
	private final int typeLocksmith=5;		//开锁公司
	private final int typeHospital=6; 		//医院
	private final int typeParking=7;		//停车场
	private final int typeMoving=8;			//搬家公司
	private final int typeRepair=9;			//维修公司
	private final int typePublicToilet=10;	//公共厕所
	private final int typeSharedBike=11;	//公共自行车点
	
	private Button backButton;
	/**
	 * Same list and order the adapter is built over, so a clicked position indexes it directly.
	 */
	List<XGridViewBO> gridItems;
	private XGridViewAdapter gridAdapter;
	
	/**
	 * Fields rather than locals because the anonymous click listener assigns them. They keep the
	 * last click's values until the next click overwrites them.
	 */
	String targetUrl = "";
	String searchUrl = "";
	String mapUrl = "";
	public LocateService locateService;
	/**
	 * Filled from the converted position and read with the keys "x" and "y" when search URLs are
	 * built.
	 */
	Map<String,Double> mercatorCoords = null;
	/**
	 * Stay 0 when no location service is available. The click handler treats a non-positive value
	 * as no location.
	 */
	double latitude = 0;
	double longitude = 0;
	
	/**
	 * Parallel arrays: entry i of each describes the same grid cell, e.g. index 1 is 超市 with type
	 * 2 and the second drawable. All three hold nine entries. The loop in onCreate runs to
	 * itemNames.length, so a shorter drawable or ID array would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] itemDrawables={R.drawable.men_bar_homeservicess,R.drawable.men_bar_aaaaa,R.drawable.men_bar_travelagency,R.drawable.men_bar_bbbbb,R.drawable.men_bar_locksmith,R.drawable.men_bar_hospital,R.drawable.men_bar_parking,R.drawable.men_bar_movingcompany,R.drawable.men_bar_ccccc};
	private String[] itemNames={"家政服务","超市","旅行社","供水站","开锁公司","医院","停车场","搬家公司","维修公司"};
	private int[] itemTypeIds={typeHomeService,typeSupermarket,typeTravelAgency,typeWaterStation,typeLocksmith,typeHospital,typeParking,typeMoving,typeRepair};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poi_gridview);
		
		gridItems = new ArrayList<XGridViewBO>();
		// Builds one grid item per name, taking the type ID and drawable at the same index.
		for(int i=0;i<itemNames.length;i++){
			XGridViewBO gridItem = new XGridViewBO();
			gridItem.setItemName(itemNames[i]);
			gridItem.setItemTypeID(itemTypeIds[i]);
			gridItem.setItemDrawable(itemDrawables[i]);
			gridItems.add(gridItem);
		}
		
		// Static field shared from MainActivity. It can be null here, which the check below
		// handles.
		locateService = MainActivity.locateService;
		XGridView gridView=(XGridView)this.findViewById(R.id.poi_view);
		backButton = (Button)this.findViewById(R.id.btn_back);
		gridAdapter=new XGridViewAdapter(PoiGridViewActivity.this,gridItems);
		gridView.setAdapter(gridAdapter);
		
		if(locateService!=null){
			latitude = locateService.getLastLocation().getLatitude();
			longitude = locateService.getLastLocation().getLongitude();
			Logger.debug("Map", "经纬度："+longitude+","+latitude);
			// Longitude is passed before latitude.
			mercatorCoords =BaiDu.convertLL2MC(longitude,latitude);
		}
		// without a location the search URLs are built but not used
		if(mercatorCoords==null){
			// An empty map keeps mercatorCoords.get from throwing NullPointerException in the
			// click handler. Lookups then return null, which String.valueOf turns into the text
			// "null" inside the search URL.
			mercatorCoords = new HashMap<String,Double>();
		}
		
		// finish() closes this screen and returns to the previous activity on the back stack.
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Each tap rebuilds the URLs from the coordinates captured once in onCreate, then launches
		// one of them.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The type ID, not the position, selects the URLs, so reordering the arrays keeps
				// each category's links intact. For example, tapping the third cell gives type 3
				// and the travel-agency pair.
				switch(gridItems.get(position).getItemTypeID())
				{
					case typeHomeService:
						// Each search URL appends the current x and y as nb_x and nb_y. Each
						// mapUrl is a fixed string that does not depend on the device position.
						searchUrl = "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%AE%B6%E6%94%BF&c=3005&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=1&nb_x="+String.valueOf(mercatorCoords.get("x"))+"&nb_y="+String.valueOf(mercatorCoords.get("y"))+"&center_rank=1/vt=";
						mapUrl = "http://map.baidu.com/?newmap=1&shareurl=1&l=12&tn=B_NORMAL_MAP&hb=B_SATELLITE_STREET&c=12529931,4535537&s=s%26da_src%3DsearchBox.button%26wd%3D%E5%AE%B6%E6%94%BF%E6%9C%8D%E5%8A%A1%26c%3D176%26src%3D0%26wd2%3D%26sug%3D0%26l%3D12%26from%3Dwebmap%26biz_forward%3D%7B%22scaler%22%3A1%2C%22styles%22%3A%22pl%22%7D%26sug_forward%3D";
						break;
					case typeSupermarket:
						searchUrl="http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E8%B6%85%E5%B8%82&c=3005&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=0&nb_x="+String.valueOf(mercatorCoords.get("x"))+"&nb_y="+String.valueOf(mercatorCoords.get("y"))+"&center_rank=1/vt=";
						mapUrl="http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E8%B6%85%E5%B8%82&c=176&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=0/vt=";
						break;
					case typeTravelAgency:
						searchUrl="http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E6%97%85%E8%A1%8C%E7%A4%BE&c=3005&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=0&nb_x="+String.valueOf(mercatorCoords.get("x"))+"&nb_y="+String.valueOf(mercatorCoords.get("y"))+"&center_rank=1/vt=";
						mapUrl="http://map.baidu.com/?newmap=1&shareurl=1&l=12&tn=B_NORMAL_MAP&hb=B_SATELLITE_STREET&c=12529931,4535505&s=s%26da_src%3DsearchBox.button%26wd%3D%E6%97%85%E8%A1%8C%E7%A4%BE%26c%3D176%26src%3D0%26wd2%3D%26sug%3D0%26l%3D12%26from%3Dwebmap%26biz_forward%3D%7B%22scaler%22%3A1%2C%22styles%22%3A%22pl%22%7D%26sug_forward%3D";
						break;
					case typeWaterStation:
						searchUrl="http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E4%BE%9B%E6%B0%B4&c=3005&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=0&nb_x="+String.valueOf(mercatorCoords.get("x"))+"&nb_y="+String.valueOf(mercatorCoords.get("y"))+"&center_rank=1/vt=";
						mapUrl="http://map.baidu.com/?newmap=1&shareurl=1&l=11&tn=B_NORMAL_MAP&hb=B_SATELLITE_STREET&c=12496660,4519071&s=s%26da_src%3DsearchBox.button%26wd%3D%E4%BE%9B%E6%B0%B4%E7%AB%99%26c%3D176%26src%3D0%26wd2%3D%26sug%3D0%26l%3D11%26b%3D(12477972%2C4490719%3B12601876%2C4571487%26from%3Dwebmap%26biz_forward%3D%26sug_forward%3D";
						break;
					case typeLocksmith:
						searchUrl="http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%BC%80%E9%94%81%E5%BC%80%E9%94%81&c=3005&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=0&nb_x="+String.valueOf(mercatorCoords.get("x"))+"&nb_y="+String.valueOf(mercatorCoords.get("y"))+"&center_rank=1/vt=";
						mapUrl="http://map.baidu.com/?newmap=1&shareurl=1&l=11&tn=B_NORMAL_MAP&hb=B_SATELLITE_STREET&c=12514452,4531103&s=s%26da_src%3DsearchBox.button%26wd%3D%E5%BC%80%E9%94%81%E5%85%AC%E5%8F%B8%26c%3D176%26src%3D0%26wd2%3D%26sug%3D0%26l%3D11%26from%3Dwebmap%26biz_forward%3D%26sug_forward%3D";
						break;
					case typeHospital:
						// This search URL uses a different parameter set from the other
						// categories, with nb_x/nb_y placed before its trailing source parameters.
						searchUrl="http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%8C%BB%E9%99%A2&searchFlag=more_cate&c=3005&nb_x="+String.valueOf(mercatorCoords.get("x"))+"&nb_y="+String.valueOf(mercatorCoords.get("y"))+"&sfrom=map&src_from=webapp_all_nearby/";
						mapUrl="http://map.baidu.com/?newmap=1&shareurl=1&l=12&tn=B_NORMAL_MAP&hb=B_SATELLITE_STREET&c=12509396,4519039&s=s%26da_src%3DsearchBox.button%26wd%3D%E5%8C%BB%E9%99%A2%26c%3D176%26src%3D0%26wd2%3D%26sug%3D0%26l%3D12%26from%3Dwebmap%26biz_forward%3D%7B%22scaler%22%3A1%2C%22styles%22%3A%22pl%22%7D%26sug_forward%3D";
						break;
					case typeParking:
						searchUrl = "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%81%9C%E8%BD%A6%E5%9C%BA&c=3005&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=0&nb_x="+String.valueOf(mercatorCoords.get("x"))+"&nb_y="+String.valueOf(mercatorCoords.get("y"))+"&center_rank=1/vt=";
						mapUrl = "http://map.baidu.com/?newmap=1&shareurl=1&l=12&tn=B_NORMAL_MAP&hb=B_SATELLITE_STREET&c=12511188,4526431&s=s%26da_src%3DsearchBox.button%26wd%3D%E5%81%9C%E8%BD%A6%E5%9C%BA%26c%3D176%26src%3D0%26wd2%3D%26sug%3D0%26l%3D12%26b%3D(12491156%2C4498847%3B12553108%2C4539231)%26from%3Dwebmap%26biz_forward%3D%7B%22scaler%22%3A1%2C%22styles%22%3A%22pl%22%7D%26sug_forward%3D";
						break;
					case typeMoving:
						searchUrl="http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E6%90%AC%E5%AE%B6%E6%90%AC%E5%AE%B6&c=3005&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=0&nb_x="+String.valueOf(mercatorCoords.get("x"))+"&nb_y="+String.valueOf(mercatorCoords.get("y"))+"&center_rank=1/vt=";
						mapUrl = "http://map.baidu.com/?newmap=1&shareurl=1&l=12&tn=B_NORMAL_MAP&hb=B_SATELLITE_STREET&c=12511188,4526399&s=s%26da_src%3DsearchBox.button%26wd%3D%E6%90%AC%E5%AE%B6%E5%85%AC%E5%8F%B8%26c%3D176%26src%3D0%26wd2%3D%26sug%3D0%26l%3D12%26b%3D(12492948%2C4506239%3B12554900%2C4546623)%26from%3Dwebmap%26biz_forward%3D%7B%22scaler%22%3A1%2C%22styles%22%3A%22pl%22%7D%26sug_forward%3D";
						break;
					case typeRepair:
						searchUrl="http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E7%BB%B4%E4%BF%AE&c=3005&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&sug_forward=&src=0&nb_x="+String.valueOf(mercatorCoords.get("x"))+"&nb_y="+String.valueOf(mercatorCoords.get("y"))+"&center_rank=1/vt=";
						mapUrl = "http://map.baidu.com/?newmap=1&shareurl=1&l=12&tn=B_NORMAL_MAP&hb=B_SATELLITE_STREET&c=12519445,4536034&s=con%26from%3Dwebmap%26c%3D176%26wd%3D%E7%BB%B4%E4%BF%AE%E5%85%AC%E5%8F%B8%26wd2%3D%26pn%3D0%26nn%3D0%26db%3D0%26sug%3D0%26addr%3D0%26%26";
						break;
					case typePublicToilet:
						targetUrl = "http://map.baidu.com/?newmap=1&shareurl=1&l=13&tn=B_NORMAL_MAP&hb=B_SATELLITE_STREET&c=12525813,4536018&s=s%26da_src%3DsearchBox.button%26wd%3D%E5%85%AC%E5%8E%95%26c%3D176%26src%3D0%26wd2%3D%26sug%3D0%26l%3D13%26from%3Dwebmap%26biz_forward%3D%7B%22scaler%22%3A1%2C%22styles%22%3A%22pl%22%7D%26sug_forward%3D";
						break;
					case typeSharedBike:
						targetUrl = "http://map.baidu.com/?newmap=1&shareurl=1&l=12&tn=B_NORMAL_MAP&hb=B_SATELLITE_STREET&c=12515714,4531738&s=s%26da_src%3DsearchBox.button%26wd%3D%E5%85%AC%E5%85%B1%E8%87%AA%E8%A1%8C%E8%BD%A6%E7%82%B9%26c%3D176%26src%3D0%26wd2%3D%26sug%3D0%26l%3D13%26b%3D(12516693%2C4525922%3B12547669%2C4546114)%26from%3Dwebmap%26biz_forward%3D%26sug_forward%3D";
						break;								
					default:
						break;								
				}
				
				// nearby search when a location is known, otherwise the fixed map view
				if(longitude > 0 && latitude > 0){
					targetUrl = searchUrl;
				} else{
					targetUrl = mapUrl;
				}
				
				// ACTION_VIEW hands the parsed URL to whichever installed app handles it.
				// startActivity throws ActivityNotFoundException if no app does.
				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(targetUrl));
				startActivity(intent);
			}
		});
	}

	/**
	 * The lifecycle overrides only delegate to BaseActivity. The location is read once in onCreate
	 * and is not refreshed on resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
