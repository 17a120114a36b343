/*
 * Shows a map screen that centres on the device's last location fix or a configured city centre.
 * When started with a layer type, it also searches for nearby places of that kind and lets the
 * user tap them to see details and plan a route. onCreate reads the intent extras, wires the
 * layer, map-control and route buttons, and picks marker drawables by layer type. It then adds the
 * location overlay, the selection overlay and the place overlay, in that order. When the map
 * reports it has loaded, finishMapLoad runs a nearby keyword search through MKSearch and starts
 * LoadLayerAsyncTask for the visible bounds. Marker taps in PublicPOIOverlay and calls to
 * setSelectedPoiInfo both write the shared selection fields that the route button reads, while the
 * lifecycle methods attach and detach the geo decoder caller and reread IS_TEST.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.EmptyGeoDecoderCaller;
import cn.com.pelrara.publicinspect.MapLoadCallback;
import cn.com.pelrara.publicinspect.MapPoiResultListener;
import cn.com.pelrara.publicinspect.MapTouchListener;
import cn.com.pelrara.publicinspect.MyMapOverlay;
import cn.com.pelrara.publicinspect.NetworkStateLogger;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicPOIBO;
import cn.com.pelrara.publicinspect_jinzhong.poi.PoiGridViewActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Uses mapView, pullImg, mapLocation, locateService, locData, mBMapMan, mapPoiSimpleInfo and
 * poiSimpleInfo without declaring them, so they come from MapActivity.
 */
public class MyMapActivity extends MapActivity
{

    private LinearLayout layerContainer;

    private ImageView cesuoIcon;

    private ImageView partIcon;

    private ImageView busIcon;

    private ImageView subwayIcon;

    private ImageView developingIcon;

    private ImageView developingIconTwo;

    private ImageView schoolIcon;

    private ImageView hospitalIcon;

    private LoadLayerAsyncTask layerLoadTask;

    private ImageView searchIcon;

    protected ImageView btn_search;

    private ImageView normalMapButton;

    private ImageView satelliteButton;
    private LinearLayout routePanel;

    protected EditText et_searchContent;

    /**
     * Static, so every instance of this screen shares it; once a usable fix exists,
     * requestLocClick pans to the configured map centre instead of the fix while it is true.
     */
    public static boolean IS_TEST = false;

    private BMapManager mapManager = null;

    /**
     * Page number that search() asks for next; it starts at 0 and is only ever incremented.
     */
    private int pageIndex = 0;

    public BDLocation myLocatoin;

    private MyLocationOverlay locationOverlay = null;

    private GeoPoint mapCenterPoint;

    private LayerGestureListener layerGestureListener = null;

    private BaseItemedOverlay itemOverlay;

    private PublicPOIOverlay publicPoiOverlay = null;

    /**
     * Filled by loadPoiItems with one CustomOverlayItem per PublicPOIBO, each using the mini
     * marker.
     */
    private ArrayList<CustomOverlayItem<PublicPOIBO>> poiItems = new ArrayList<CustomOverlayItem<PublicPOIBO>>();

    protected Drawable mini;
    protected Drawable mid;

    /**
     * Index of the place marker currently drawn with the mid icon, or -1 when none is; onTap and
     * setSelectedPoiInfo keep it current.
     */
    public int lastOntapItem = -1;
    /**
     * The route button uses selectedOverlayItem and falls back to selectedPoiInfo only when
     * selectedOverlayItem is null.
     */
    CustomOverlayItem<PublicPOIBO> selectedOverlayItem = null;

    MKPoiInfo selectedPoiInfo = null;
    private OverlayItem selectedItem;

    private TextView poiNameText;
    private TextView poiAddressText;
    private TextView poiText;
    private TextView routeText;
    private Button routeButton;
    private TextView poiDistanceText;
    private MapStatus mapStatus = MapStatus.AUTO;
    private MKSearch poiSearch;
    protected MySearchListener searchListener;
    private MySearchListener.GeoDecoderCaller geoDecoderCaller;

    private int pageResult = 0;

    protected int width;
    protected boolean isFirstLoc = true;

    protected boolean isSearching;
    protected boolean isGetCurrentMap = false;

    protected String layerType = null;
    /**
     * Visible map bounds in degrees, filled by managerLayer and handed to the layer task.
     */
    private double minLongitude;
    private double minLatitude;
    private double maxLongitude;
    private double maxLatitude;

    protected boolean isShowSearch = false;// 是否显示搜索框

    protected LinearLayout ll_search;

    private String searchName = "";
    private int pageStart = 1;
    protected String title = null;
    /**
     * Intent extra keys; the layer click listener writes them and onCreate reads them back.
     */
    public static String SEARCH_TYPE = "searchType";
    public static String SEARCH_NAME = "searchName";
    public static String TITLE = "title";
    protected GestureDetector mGestureDetector;

    public enum MapStatus
    {
        AUTO, SEARCH, SEARCH_RES
    };

    /**
     * 覆盖物更改样式
     */
    protected void updateMarker(int currentItem, int lastOntapItem,
            ItemizedOverlay<OverlayItem> itemOverlay)
    {
        // Tapping the already selected marker changes nothing here, so the mid icon stays and the
        // popup is not refilled.
        if (currentItem == lastOntapItem)
            return;
        try
        {

            List<OverlayItem> items = itemOverlay.getAllItem();
            // The cast holds only for overlays whose items are CustomOverlayItem with a
            // PublicPOIBO payload; any other item throws ClassCastException, which the catch below
            // logs.
            CustomOverlayItem<PublicPOIBO> item = (CustomOverlayItem<PublicPOIBO>) items
                    .get(currentItem);
            item.setMarker(mid); // 标记选中图标
            mapView.getController().animateTo(item.getPoint());
            String title = item.getTitle(); // 覆盖物的图层信息
            // 切换图标
            if (lastOntapItem >= 0)
            {
                // The previous marker goes back to mini; lastOntapItem must still hold the old
                // index at this point, which is why onTap records the new index only after this
                // call.
                items.get(lastOntapItem).setMarker(mini);
            }

            // Both the container and the inflated popup are made visible; onCreate's location
            // block sets them up.
            mapPoiSimpleInfo.setVisibility(View.VISIBLE);
            poiSimpleInfo.setVisibility(View.VISIBLE);

            PublicPOIBO poiBO = item.getObj();

            // 加载选中POI的信息
            poiNameText.setText(poiBO.getPOIName());
            poiAddressText.setText(poiBO.getAddress());
            routeButton.setText("路线规划");
            // refresh redraws the overlays so the marker swaps appear.
            mapView.refresh();

        }
        catch (Exception e)
        {
            Logger.error("[MyMapActivity]", "点击图层后发生异常，" + e.getMessage(), e);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Read before anything else so requestLocClick follows the current configuration from the
        // start.
        IS_TEST = SysConfig.isDBdata();

        Intent intent = getIntent();
        isShowSearch = intent.getBooleanExtra("isShowSearch", false);
        // The extras are cast to String; a missing extra gives null, and a null or empty layerType
        // means a plain map with no layer search.
        layerType = (String) intent.getSerializableExtra(SEARCH_TYPE);
        searchName = (String) intent.getSerializableExtra(SEARCH_NAME);
        title = (String) intent.getSerializableExtra(TITLE);
        layerContainer = (LinearLayout) findViewById(R.id.layerContainer);

        if (!TextUtils.isEmpty(layerType))
        {
            if (layerType.equalsIgnoreCase(LayerSearchType.CESUO.toString())
                    || layerType.equalsIgnoreCase(LayerSearchType.PART.toString())
                    || layerType.equalsIgnoreCase(LayerSearchType.SCHOOL.toString())
                    || layerType.equalsIgnoreCase(LayerSearchType.HOSPITAL.toString()))
            {
                layerContainer.setVisibility(View.GONE);
            }
            else
            {
                layerContainer.setVisibility(View.GONE);
            }
        }
        else
        {
            layerContainer.setVisibility(View.VISIBLE);
        }
        cesuoIcon = (ImageView) findViewById(R.id.layer_cesuo);
        partIcon = (ImageView) findViewById(R.id.layer_part);
        schoolIcon = (ImageView) findViewById(R.id.layer_school);
        hospitalIcon = (ImageView) findViewById(R.id.layer_hospital);
        subwayIcon = (ImageView) findViewById(R.id.layer_subway);
        subwayIcon.setVisibility(View.GONE);
        busIcon = (ImageView) findViewById(R.id.layer_bus);
        busIcon.setVisibility(View.GONE);
        developingIcon = (ImageView) findViewById(R.id.layer_developing);
        developingIcon.setVisibility(View.GONE);
        developingIconTwo = (ImageView) findViewById(R.id.layer_developing_two);
        developingIconTwo.setVisibility(View.GONE);
        routePanel = (LinearLayout) findViewById(R.id.rl_navi_top);
        routePanel.setVisibility(View.VISIBLE);
        routeText = (TextView) findViewById(R.id.routeText);
        poiText = (TextView) findViewById(R.id.poiText);

        // Each layer icon opens a new MyMapActivity carrying the layer tag, the search keyword and
        // a title. For example, layer_cesuo passes CESUO.toString(), "Toilet", and getTypeName(),
        // "公厕". The new screen then loads the toilet drawables and searches nearby for "公厕".
        OnClickListener layerClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent();
                switch (view.getId())
                {
                    case R.id.layer_cesuo:
                        intent.setClass(MyMapActivity.this, MyMapActivity.class);
                        intent.putExtra(SEARCH_TYPE, LayerSearchType.CESUO.toString());
                        intent.putExtra(SEARCH_NAME, LayerSearchType.CESUO.getTypeName());
                        intent.putExtra(TITLE, "找找公厕");
                        startActivity(intent);
                        break;
                    case R.id.layer_part:
                        intent.setClass(MyMapActivity.this, MyMapActivity.class);
                        intent.putExtra(SEARCH_TYPE, LayerSearchType.PART.toString());
                        intent.putExtra(SEARCH_NAME, LayerSearchType.PART.getTypeName());
                        intent.putExtra(TITLE, "我要泊车");
                        startActivity(intent);
                        break;
                    case R.id.layer_developing_two:
                        Toast.makeText(MyMapActivity.this, "该功能开发中，敬请期待", Toast.LENGTH_SHORT)
                                .show();
                        break;
                    case R.id.layer_developing:
                        Toast.makeText(MyMapActivity.this, "该功能开发中，敬请期待", Toast.LENGTH_SHORT)
                                .show();
                        break;
                    case R.id.layer_hospital:
                        intent.setClass(MyMapActivity.this, MyMapActivity.class);
                        intent.putExtra(SEARCH_TYPE, LayerSearchType.HOSPITAL.toString());
                        intent.putExtra(SEARCH_NAME, LayerSearchType.HOSPITAL.getTypeName());
                        intent.putExtra(TITLE, "找医院");
                        startActivity(intent);
                        break;
                    case R.id.layer_school:
                        intent.setClass(MyMapActivity.this, MyMapActivity.class);
                        intent.putExtra(SEARCH_TYPE, LayerSearchType.SCHOOL.toString());
                        intent.putExtra(SEARCH_NAME, LayerSearchType.SCHOOL.getTypeName());
                        intent.putExtra(TITLE, "找学校");
                        startActivity(intent);
                        break;
                    case R.id.poiText:
                        intent.setClass(MyMapActivity.this, PoiGridViewActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.routeText:
                        intent.setClass(MyMapActivity.this, RouteSearchActivity_new.class);
                        startActivity(intent);
                        break;
                }
            }

        };

        routeText.setOnClickListener(layerClickListener);
        poiText.setOnClickListener(layerClickListener);

        cesuoIcon.setOnClickListener(layerClickListener);
        partIcon.setOnClickListener(layerClickListener);
        busIcon.setOnClickListener(layerClickListener);
        subwayIcon.setOnClickListener(layerClickListener);
        developingIcon.setOnClickListener(layerClickListener);
        developingIconTwo.setOnClickListener(layerClickListener);
        schoolIcon.setOnClickListener(layerClickListener);
        hospitalIcon.setOnClickListener(layerClickListener);
        searchIcon = (ImageView) findViewById(R.id.img_search);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        et_searchContent = (EditText) findViewById(R.id.et_search);
        btn_search = (ImageView) findViewById(R.id.btn_searchOK);

        normalMapButton = (ImageView) findViewById(R.id.commonMapButton);
        satelliteButton = (ImageView) findViewById(R.id.satelliteButton);

        // pullImg is handled by this activity's own onClick, which opens the route search screen.
        pullImg.setOnClickListener(this);

        if (layerType == null || layerType.equals(""))
        {
            pullImg.setVisibility(View.GONE);
            ((Button) pullImg).setText("路线查询");
        }
        else
        {
            pullImg.setVisibility(View.GONE);
        }

        OnClickListener mapControlEvent = new OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                switch (view.getId())
                {
                    case R.id.zoomInBtn:
                        mapView.getController().zoomIn();
                        Logger.info("[MyMapActivity]", "zoomIn:" + mapView.getZoomLevel());
                        break;
                    case R.id.zoomOutBtn:
                        mapView.getController().zoomOut();
                        Logger.info("[MyMapActivity]", "zoomOut:" + mapView.getZoomLevel());
                        break;
                    // Switching the map type re-animates to the current centre and invalidates the
                    // view so the tiles redraw.
                    case R.id.commonMapButton:
                        mapView.setSatellite(false);
                        GeoPoint commonCenter = mapView.getMapCenter();
                        if (commonCenter != null)
                        {
                            mapView.getController().animateTo(commonCenter);
                        }
                        mapView.postInvalidate();
                        break;
                    case R.id.satelliteButton:
                        mapView.setSatellite(true);
                        GeoPoint satelliteCenter = mapView.getMapCenter();
                        if (satelliteCenter != null)
                        {
                            mapView.getController().animateTo(satelliteCenter);
                        }
                        mapView.postInvalidate();
                        // Simulates a tap on the location button right after switching to
                        // satellite.
                        mapLocation.performClick();
                        break;
                    case R.id.mapLocation:
                        requestLocClick(false);
                        break;
                    case R.id.img_search:
                        showSearch();
                        break;
                    case R.id.btn_searchOK:
                        // Passes the typed text to search(String), which is guarded by
                        // isSearching.
                        search(et_searchContent.getText().toString());
                        break;
                    default:
                        break;
                }
            }
        };

        normalMapButton.setOnClickListener(mapControlEvent);
        satelliteButton.setOnClickListener(mapControlEvent);
        searchIcon.setOnClickListener(mapControlEvent);
        btn_search.setOnClickListener(mapControlEvent);

        // 如果当前城市和从配置文件中获得的定位城市一样时，则直接使用定位SDK获取信息，如果不相同则使用配置文件中定位城市的中心点
        initLocation:
        {
            // Uses the last fix only when the current city code equals the stored locate city
            // code, ignoring case; any other city centres on SysConfig.getMapCenter().
            if (SysConfig.getNowcitycode().equalsIgnoreCase(SharedPrefTool.getValue("SP_LOCATE_CITY",
                    "LOCATE_CITY_CODE", "")))
            {
                BDLocation lastBdl = locateService.getLastLocation();
                // 定位类型为62、63或大于162时表示定位失败
                if (lastBdl == null || lastBdl.getLocType() == 62
                        || lastBdl.getLocType() == 63
                        || lastBdl.getLocType() > 162)
                {
                    Toast.makeText(MyMapActivity.this, "位置初始化失败，请检查网络", Toast.LENGTH_LONG).show();
                    Logger.warn("[MyMapActivity]", "上报问题选择位置我的位置获取失败");
                    // 获取失败时跳过地图中心和POI信息面板的初始化
                    break initLocation;
                }
                else
                {
                    // BDLocation gives degrees and GeoPoint takes millionths, so 37.5 and 112.7
                    // become 37500000 and 112700000; the int cast drops any further digits.
                    mapCenterPoint = new GeoPoint((int) (lastBdl.getLatitude() * 1E6),
                            (int) (lastBdl.getLongitude() * 1E6));
                }
            }
            else
            {
                mapCenterPoint = SysConfig.getMapCenter();
            }

            mapView.getController().setCenter(mapCenterPoint);
            // Starts with the location service's listener; search() later replaces this field with
            // its own MySearchListener, and onResume attaches geoDecoderCaller to whichever one is
            // current.
            searchListener = locateService.getSearchListener();
            mapView.regMapTouchListner(new MapTouchListener(this));
            geoDecoderCaller = new EmptyGeoDecoderCaller(this);
            searchListener.setGeoDecoderCaller(geoDecoderCaller);
            if (isShowSearch)
            {
                searchIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                // The search icon shows only when the intent asked for it with isShowSearch.
                searchIcon.setVisibility(View.GONE);
            }
            mapView.refresh();

            // 初始化
            mapPoiSimpleInfo = (LinearLayout) findViewById(R.id.layout_map_poi_info);
            // inflate with a root attaches map_popup into mapPoiSimpleInfo and returns that root,
            // so poiSimpleInfo is the container itself and the lookups below find the popup's
            // views inside it.
            poiSimpleInfo = LayoutInflater.from(this).inflate(R.layout.map_popup, mapPoiSimpleInfo);

            poiAddressText = (TextView) poiSimpleInfo.findViewById(R.id.tv_popupmap_addr);
            poiDistanceText = (TextView) poiSimpleInfo.findViewById(R.id.tv_popupmap_distance);
            poiNameText = (TextView) poiSimpleInfo.findViewById(R.id.tv_popupmap_name);
            routeButton = (Button) poiSimpleInfo.findViewById(R.id.routeDesign);
            routeButton.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent();
                    intent.setClass(MyMapActivity.this, RouteMapActivity.class);

                    // searchType goes as the int 1. The end point is the latest selection: a
                    // tapped layer marker's PublicPOIBO coordinates, or, when selectedOverlayItem
                    // is null, the E6 coordinates of the searched place set through
                    // setSelectedPoiInfo.
                    intent.putExtra("searchType", 1);

                    // 设置终点
                    intent
                            .putExtra(
                                    "latitude",
                                    (selectedOverlayItem == null ? selectedPoiInfo.pt.getLatitudeE6()
                                            : selectedOverlayItem.getObj().getLatitude()));
                    intent
                            .putExtra(
                                    "longitude",
                                    (selectedOverlayItem == null ? selectedPoiInfo.pt
                                            .getLongitudeE6() : selectedOverlayItem.getObj()
                                            .getLongitude()));
                    startActivity(intent);
                }
            });
        }

        // Chooses the small and selected marker drawables by exact tag match. They must be set
        // before initPublicPOIOverlay, which uses mini as the overlay's default marker; an
        // unlisted or empty layerType leaves both null.
        if (layerType != null && layerType.equals(LayerSearchType.CESUO.toString()))
        {
            mini = getResources().getDrawable(R.drawable.icon_toilet_mini);
            mid = getResources().getDrawable(R.drawable.icon_toilet_mid);
        }
        else if (layerType != null && layerType.equals(LayerSearchType.PART.toString()))
        {
            mini = getResources().getDrawable(R.drawable.icon_parking_mini);
            mid = getResources().getDrawable(R.drawable.icon_parking_mid);
        }
        else if (layerType != null && layerType.equals(LayerSearchType.SCHOOL.toString()))
        {
            mini = getResources().getDrawable(R.drawable.icon_toilet_mini);
            mid = getResources().getDrawable(R.drawable.icon_parking_mid);
        }
        else if (layerType != null && layerType.equals(LayerSearchType.HOSPITAL.toString()))
        {
            mini = getResources().getDrawable(R.drawable.icon_parking_mini);
            mid = getResources().getDrawable(R.drawable.icon_parking_mid);
        }
        // 得到手机屏幕的宽度
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, read once and stored for subclasses and helpers.
        width = wm.getDefaultDisplay().getWidth();
        layerGestureListener = new LayerGestureListener(this);
        mGestureDetector = new GestureDetector(layerGestureListener);
        // The map forwards its touch events to this detector; see LayerGestureListener for what it
        // handles.
        mapView.setGestureDetector(mGestureDetector);

        if (title != null && !"".equals(title.trim()))
        {
            // Shows the title bar button with empty text; since no listener is passed, tapping it
            // finishes this screen.
            buildTitle(title, true, "");
        }

        locationOverlay = new MyLocationOverlay(mapView);
        locationOverlay.setData(locData);
        locationOverlay.setMarker(getResources().getDrawable(R.drawable.compass));
        mapView.getOverlays().add(locationOverlay);
        // 启用指南针
        locationOverlay.enableCompass();

        // A new point at 0,0 replaces the centre used above; it only seeds the selection item, and
        // the map keeps the centre already set.
        mapCenterPoint = new GeoPoint(0, 0);
        selectedItem = new OverlayItem(mapCenterPoint, "", "");
        // The selection overlay draws a circle marker and starts with the single item
        // selectedItem.
        itemOverlay = new MyMapOverlay(this, getResources().getDrawable(R.drawable.circle),
                mapView);
        itemOverlay.addItem(selectedItem);
        mapView.getOverlays().add(itemOverlay);

        mapView.refresh();
        /**
         * 覆盖物相关处理
         */

        initPublicPOIOverlay(); // 初始化覆盖物图层
    }

    public void initPublicPOIOverlay()
    {
        // Created with no items; mini must already have been chosen by onCreate.
        publicPoiOverlay = new PublicPOIOverlay(this, mini, mapView);
        mapView.getOverlays().add(publicPoiOverlay);
    }

    @Override
    public void finishMapLoad()
    {
        // Both requests use the map centre and span as they are when this runs.
        search();
        // The server's layer for the visible region goes on top of the nearby search.
        managerLayer();
    }

    public void managerLayer()
    {

        // Without a layer type, no layer is loaded.
        if (layerType != null && !layerType.equals(""))
        {

            GeoPoint gp = mapView.getMapCenter();
            int longitudeSpan = mapView.getLongitudeSpan();
            int latitudeSpan = mapView.getLatitudeSpan();

            // Bounds are the centre plus or minus half the span, converted to degrees. For
            // example, a centre longitude of 112750000 with a span of 20000 gives (112750000 -
            // 10000) / 1E6 = 112.74 and 112.76. Dividing by 2.0 keeps half of an odd span exact.
            minLongitude = (gp.getLongitudeE6() - longitudeSpan / 2.0) / 1E6;
            maxLongitude = (gp.getLongitudeE6() + longitudeSpan / 2.0) / 1E6;
            minLatitude = (gp.getLatitudeE6() - latitudeSpan / 2.0) / 1E6;
            maxLatitude = (gp.getLatitudeE6() + latitudeSpan / 2.0) / 1E6;

            try
            {
                // A new task is built on every call. It gets the bounds in the order minLon,
                // minLat, maxLon, maxLat and reports through MapLoadCallback; any exception from
                // creating or starting it is caught and dropped, so no layer appears and no
                // message is shown.
                layerLoadTask = new LoadLayerAsyncTask(layerType, this, new MapLoadCallback(this));
                layerLoadTask.execute(minLongitude, minLatitude, maxLongitude, maxLatitude);
            }
            catch (Exception e)
            {

            }
        }
    }

    public static void loadPoiItems(MyMapActivity activity, List<PublicPOIBO> items)
    {
        // Cleared first, so null or empty input leaves an empty list rather than the previous
        // items.
        activity.poiItems.clear();
        if (items == null || items.isEmpty())
        {
            return;
        }
        for (PublicPOIBO poiBO : items)
        {
            // GeoPoint takes millionths of a degree, and the values are only cast to int, so
            // getLatitude and getLongitude must already be in that unit, the same values the route
            // button sends.
            CustomOverlayItem<PublicPOIBO> item = new CustomOverlayItem<PublicPOIBO>(activity,
                    new GeoPoint((int) poiBO.getLatitude(), (int) poiBO.getLongitude()),
                    poiBO.getPOIName(), "test", poiBO);
            item.setMarker(activity.mini);
            activity.poiItems.add(item);
        }
    }

    // 按图层类型搜索附近的POI
    protected void search()
    {

        if (layerType != null && !"".equals(layerType))
        {
            // Every call re-initialises the map manager and builds a new listener and MKSearch;
            // the listener receives this activity and a MapPoiResultListener to hand results back.
            mBMapMan.init(new NetworkStateLogger(this));
            searchListener = new MySearchListener(this);
            searchListener.setMapActivity(this);
            searchListener.setPoiCaller(new MapPoiResultListener(this));
            poiSearch = new MKSearch();
            poiSearch.init(mBMapMan, searchListener);
            // Up to 50 results per page, within 3000 m of the map centre.
            poiSearch.setPoiPageCapacity(50);
            Logger.debug("[MyMapActivity]", "searchName:" + searchName);
            poiSearch.poiSearchNearBy(searchName, mapView.getMapCenter(), 3000);
            // Because pageIndex counts calls, the first load asks for page 0, the next for page 1,
            // and so on; nothing resets it. The value gogoToPoiPage returns is kept in pageResult.
            pageResult = poiSearch.goToPoiPage(pageIndex);
            pageIndex++;
            Logger.debug("[MyMapActivity]", "page:" + pageIndex + "result:" + pageResult);
        }
    }

    @Override
    public void requestSearch(String query, GeoPoint mapCenter, int radian)
    {
    }

    /**
     * 点击定位按钮操作
     */
    @Override
    public void requestLocClick(boolean isForNavi)
    {
        // The overlay is added back only if it is missing, so repeated taps never add a duplicate.
        if (!mapView.getOverlays().contains(locationOverlay))
        {
            mapView.getOverlays().add(locationOverlay);
        }
        locateService.requestLocation();
        // The last stored fix is read right after the request is made.
        myLocatoin = locateService.getLastLocation();

        // Returns without moving the map or showing anything when there is no fix or its location
        // type is 162 or above.
        if (myLocatoin == null || myLocatoin.getLocType() >= 162)
        {
            return;
        }
        else if (IS_TEST)
        {
            mapView.getController().animateTo(SysConfig.getMapCenter());
        }
        else if (myLocatoin == null)
        {
            Toast.makeText(this, "定位失败，请检查网络", Toast.LENGTH_SHORT);
        }
        else
        {
            mapView.getController().animateTo(
                    new GeoPoint((int) (myLocatoin.getLatitude() * 1E6),
                            (int) (myLocatoin.getLongitude() * 1E6)));
            Location loc = new Location("");
            loc.setLatitude(myLocatoin.getLatitude());
            loc.setLongitude(myLocatoin.getLongitude());
        }
    }

    @Override
    public void onPause()
    {
        Logger.info("[MyMapActivity]", "onPause()");
        // Detaches the geo decoder caller while paused; onResume attaches the same caller again.
        if (searchListener != null)
            searchListener.setGeoDecoderCaller(null);
        IS_TEST = SysConfig.isDBdata();
        // mkPoiList is static on MySearchListener, so clearing it drops search results for every
        // screen that shares that list.
        MySearchListener.mkPoiList.clear();
        super.onPause();
    }

    @Override
    public void onStop()
    {
        Logger.info("[MyMapActivity]", "onStop()");
        if (searchListener != null)
            searchListener.setGeoDecoderCaller(null);
        super.onStop();
    }

    @Override
    public void onResume()
    {
        Logger.info("[MyMapActivity]", "onResume()");
        super.onResume();

        if (searchListener != null)
            searchListener.setGeoDecoderCaller(geoDecoderCaller);
        // IS_TEST is reread from the configuration on every resume, so the IS_TEST branch in
        // requestLocClick follows the configured value while the screen is in the foreground.
        IS_TEST = SysConfig.isDBdata();
    }

    @Override
    public void buildTitle(String title, boolean isShowBtn, String textBtn)
    {
        // Delegates with a null listener, which makes the shown button finish the activity.
        buildTitle(title, isShowBtn, textBtn, null);
    }

    @Override
    public void buildTitle(String title, boolean isShowBtn, String textBtn,
            OnClickListener listener)
    {
        // Looks up R.id.title and R.id.btn in this activity's layout on every call.
        TextView titleView = (TextView) findViewById(R.id.title);
        Button button = (Button) findViewById(R.id.btn);
        titleView.setText(title);
        if (isShowBtn)
        {
            button.setVisibility(View.VISIBLE);
            button.setText(textBtn);
            // A null listener means the button closes this screen; otherwise the caller's listener
            // is used.
            if (listener == null)
            {
                button.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        finish();
                    }
                });
            }
            else
            {
                button.setOnClickListener(listener);
            }
        }
        else
        {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only pull_img is handled; clicks from any other view do nothing.
        Logger.info("[MyMapActivity]", "pull_img");
        switch (v.getId())
        {
            case R.id.pull_img:
                Intent intent = new Intent();
                intent.setClass(MyMapActivity.this, RouteSearchActivity_new.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 解析POI信息
     */
    @Override
    public List<Object> parsePOI(String response)
    {
        // Expects a top-level object holding an array named "p". getJSONArray throws JSONException
        // if the array is missing, and getString throws on the first element lacking a field;
        // either case ends parsing and is logged.
        JSONTokener jsonParser = new JSONTokener(response); // 根据JSON格式内容，构造JSONTokener对象
        // 根据JSONTokener对象构造JSONObject对象（整个对象用“{}”表示）
        JSONObject jsonObject;
        try
        {
            jsonObject = (JSONObject) jsonParser.nextValue();
            JSONArray jsonArray = jsonObject.getJSONArray("p");
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject personObject = jsonArray.optJSONObject(i);
                System.out.println("------------------------------------------");
                System.out.println(personObject.getString("addr"));
                System.out.println(personObject.getString("y"));
                System.out.println(personObject.getString("x"));
                System.out.println(personObject.getString("dis"));
                System.out.println(personObject.getString("tel"));
                System.out.println(personObject.getString("name"));
            }
        }
        catch (JSONException e)
        {
            Logger.error("[MyMapActivity]", "解析POI信息失败:  " + e.getMessage());
        }
        // Callers get null on every path; the parsed fields are only printed.
        return null;
    }

    @Override
    public void getPanelIn(boolean leftFlag, View panel)
    {
        // bringToFront keeps the panel above its siblings while it slides.
        panel.bringToFront();
        Animation ani = null;
        if (leftFlag)
        {
            // Slides in from 435 pixels to the left, or to the right when leftFlag is false, over
            // 300 ms; fill-after keeps the panel at its end position.
            ani = new TranslateAnimation(-435, 0, 0, 0);
            ani.setDuration(300);
            ani.setFillEnabled(true);
            ani.setFillAfter(true);
        }
        else
        {
            ani = new TranslateAnimation(435, 0, 0, 0);
            ani.setDuration(300);
            ani.setFillEnabled(true);
            ani.setFillAfter(true);
        }
        panel.startAnimation(ani);
        panel.setVisibility(View.VISIBLE);
    }

    @Override
    public void getPanelOut(boolean leftFlag, View panel)
    {
        Animation ani = null;
        if (leftFlag)
        {
            // Moves 435 pixels toward the left when leftFlag is true and toward the right
            // otherwise, and the panel is set to GONE at once.
            ani = new TranslateAnimation(0, -435, 0, 0);
            ani.setDuration(300);
        }
        else
        {
            ani = new TranslateAnimation(0, 435, 0, 0);
            ani.setDuration(300);
        }
        panel.startAnimation(ani);
        panel.setVisibility(View.GONE);
    }

    @Override
    public void getPanelDownOut(boolean upFlag, View panel)
    {
        Animation ani = null;
        if (upFlag)
        {
            // upFlag true moves the panel 435 pixels down as it leaves; false moves it up.
            ani = new TranslateAnimation(0, 0, 0, 435);
            ani.setDuration(300);
        }
        else
        {
            ani = new TranslateAnimation(0, 0, 0, -435);
            ani.setDuration(300);
        }
        panel.startAnimation(ani);
        panel.setVisibility(View.GONE);
    }

    @Override
    public void getPanelDownIn(boolean upFlag, View panel)
    {
        Animation ani = null;
        if (upFlag)
        {
            // upFlag true starts the panel 435 pixels below and slides it up into place; false
            // starts it above and slides it down.
            ani = new TranslateAnimation(0, 0, 435, 0);
            ani.setDuration(300);
        }
        else
        {
            ani = new TranslateAnimation(0, 0, -435, 0);
            ani.setDuration(300);
        }
        panel.startAnimation(ani);
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * 显示搜索控件
     */
    protected void showSearch()
    {
        // Each call flips the search bar between shown and gone.
        if (ll_search.getVisibility() == View.VISIBLE)
        {
            ll_search.setVisibility(View.GONE);
        }
        else
        {
            ll_search.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始搜索
     */
    protected void search(String search)
    {
        // isSearching is set from outside through setIsSearching; while it is true, a second
        // request only shows a toast.
        if (isSearching)
        {
            Toast.makeText(this, "正在进行搜索，请等待一会", Toast.LENGTH_SHORT).show();
            return;
        }

    }

    public void setIsSearching(boolean isSearching)
    {
        this.isSearching = isSearching;
    }

    public boolean getIsSearching()
    {
        return isSearching;
    }

    /**
     * Pairs an overlay item with a payload object. It is static, so it reaches the activity
     * through an explicit field instead of an implicit outer reference.
     */
    static public class CustomOverlayItem<T> extends OverlayItem
    {
        private T obj;
        final MyMapActivity mapActivity;

        public CustomOverlayItem(MyMapActivity mapActivity, GeoPoint arg0, String arg1, String arg2)
        {
            super(arg0, arg1, arg2);
            this.mapActivity = mapActivity;
        }

        public CustomOverlayItem(MyMapActivity mapActivity, GeoPoint arg0, String arg1, String arg2,
                Object object)
        {
            super(arg0, arg1, arg2);
            this.mapActivity = mapActivity;
            // The cast is unchecked, so a payload of the wrong type is stored as it is and fails
            // with ClassCastException only where getObj's result is used as T.
            this.obj = (T) object;
        }

        public T getObj()
        {
            return obj;
        }

        public void setObj(T obj)
        {
            this.obj = obj;
        }
    }

    /**
     * 覆盖物
     * 
     */
    public static class PublicPOIOverlay extends ItemizedOverlay
    {
        final MyMapActivity mapActivity;
        public PublicPOIOverlay(MyMapActivity mapActivity, Drawable arg0, MapView arg1)
        {
            super(arg0, arg1);
            this.mapActivity = mapActivity;
        }

        /**
         * Order matters: the selection is stored first, updateMarker compares the new index with
         * the old lastOntapItem, and only then is the new index recorded. Only
         * Resources.NotFoundException is caught, and returning true marks the tap as handled.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean onTap(int i)
        {
            try
            {
                super.onTap(i);
                mapActivity.selectedOverlayItem = (CustomOverlayItem<PublicPOIBO>) getItem(i);
                mapActivity.updateMarker(i, mapActivity.lastOntapItem, this);
                mapActivity.lastOntapItem = i;
                mapActivity.mapView.getController().animateTo(
                        mapActivity.selectedOverlayItem.getPoint());
            }
            catch (Resources.NotFoundException e)
            {
            }

            return true;
        }

        /**
         * Taps that miss every marker are not consumed, so the map or other overlays can handle
         * them.
         */
        @Override
        public boolean onTap(GeoPoint arg0, MapView arg1)
        {
            return false;
        }
    }

    /**
     * 搜索
     * 
     */
    public enum LayerSearchType // 同时作为搜索的type类型和名称
    {
        /**
         * toString returns the English tag, which is used as the SEARCH_TYPE extra and matched
         * against layerType; getTypeName returns the Chinese keyword used for the nearby search.
         * name() still returns PART, CESUO, SCHOOL and HOSPITAL.
         */
        PART("Stop", "停车场"), CESUO("Toilet", "公厕"), SCHOOL("School", "学校"), HOSPITAL("Hospital",
                "医院");

        private LayerSearchType(String searchTag, String name)
        {
            this.searchTag = searchTag;
            this.typeName = name;
        }

        private String searchTag = "";

        private String typeName = "";

        @Override
        public final String toString()
        {
            return searchTag;
        }

        public final String getTypeName()
        {
            return typeName;
        }
    }

    /**
     * 手势更改类
     * 
     */
    @SuppressLint("ShowToast")
    static class LayerGestureListener extends GestureDetector.SimpleOnGestureListener
    {
        final MyMapActivity mapActivity;
        LayerGestureListener(MyMapActivity mapActivity)
        {
            super();
            this.mapActivity = mapActivity;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        /**
         * onFling just defers to the default, and onDown returns false, so the detector reports
         * down events as unhandled.
         */
        @Override
        public boolean onDown(MotionEvent e)
        {
            return false;
        }
    }

    /**
     * Records a searched place as the selection and clears any tapped layer marker, so the route
     * button falls back to this info; it returns the info it was given.
     */
    public static MKPoiInfo setSelectedPoiInfo(MyMapActivity A, MKPoiInfo info)
    {
        A.selectedPoiInfo = info;
        A.selectedOverlayItem = null;
        // The tapped layer place is no longer selected: its marker goes back to small, and a new
        // tap on it shows it again.
        if (A.lastOntapItem >= 0)
        {
            // publicPoiOverlay must already exist here; initPublicPOIOverlay creates it at the end
            // of onCreate.
            A.publicPoiOverlay.getItem(A.lastOntapItem).setMarker(A.mini);
            A.lastOntapItem = -1;
        }
        return info;
    }

    public static PublicPOIOverlay getPublicPoiOverlay(MyMapActivity A)
    {
        return A.publicPoiOverlay;
    }

    /**
     * Only replaces the reference held by the activity; the item already added to itemOverlay in
     * onCreate stays in that overlay.
     */
    public static OverlayItem setSelectedItem(MyMapActivity A, OverlayItem item)
    {
        A.selectedItem = item;
        return item;
    }

    /**
     * Stores a page result from outside, the same field that search() fills from goToPoiPage.
     */
    public static int setPageResult(MyMapActivity A, int result)
    {
        A.pageResult = result;
        return result;
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller show up here, and
     * loadPoiItems clears it.
     */
    public static ArrayList<CustomOverlayItem<PublicPOIBO>> getPoiItems(MyMapActivity A)
    {
        return A.poiItems;
    }

    public static BaseItemedOverlay getItemOverlay(MyMapActivity A)
    {
        return A.itemOverlay;
    }

    public static OverlayItem getSelectedItem(MyMapActivity A)
    {
        return A.selectedItem;
    }

    /**
     * Sets the field only; the map itself is not re-centred.
     */
    public static GeoPoint setMapCenterPoint(MyMapActivity A, GeoPoint geoPoint)
    {
        A.mapCenterPoint = geoPoint;
        return geoPoint;
    }

    public static Button getRouteButton(MyMapActivity A)
    {
        return A.routeButton;
    }

    public static TextView getPoiNameText(MyMapActivity A)
    {
        return A.poiNameText;
    }

    public static TextView getPoiAddressText(MyMapActivity A)
    {
        return A.poiAddressText;
    }

}
