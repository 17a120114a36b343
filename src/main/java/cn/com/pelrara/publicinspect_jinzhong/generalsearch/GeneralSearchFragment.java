/*
 * Builds the categorized search screen from the functions configured for the category button. Each
 * function's layout name picks a block type with its own rows, header icon and click listener, and
 * the block is inserted at its configured position or appended. onCreate builds the list, records
 * each special block's final index in static fields, and inflates one view per block through
 * bindSearchViews with a parallel adapter list. It then starts asynchronous loads whose callbacks
 * receive this fragment and a handler. Rows are SearchItem values shown by SearchItemsAdapter, and
 * clicks on a row or a block header go to that block's ISeachClick.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.CommonSearchCallback;
import cn.com.pelrara.publicinspect.ConductProcessSearchCallback;
import cn.com.pelrara.publicinspect.WorkGuideSearchCallback;
import cn.com.pelrara.publicinspect.ServerTypeSearchCallback;
import cn.com.pelrara.publicinspect.HomeNewsSearchCallback;
import cn.com.pelrara.publicinspect.ReportTypeSearchCallback;
import cn.com.pelrara.publicinspect.PoiNumsSearchCallback;
import cn.com.pelrara.publicinspect.ItemViewHolder;
import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.ContentBO;
import cn.com.pelrara.publicinspect_jinzhong.FuncBo;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionBtnBO;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.StringConfigDAO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.monitor.MonitorStatUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 分类搜索界面：按分类功能配置生成各类搜索项
 */
public class GeneralSearchFragment extends BaseFragment
{
	/**
	 * Blocks in display order; an entry's index here equals its index in itemsAdapters and its
	 * view's place in generalSearchContents.
	 */
	private List<SearchType> searchTypes;
	/**
	 * Static indexes of the special blocks, shared by every instance and read through the static
	 * getters; onCreate sets them, and a block type absent from the configuration keeps its
	 * earlier value (these initial ones, or -1).
	 */
	private static int nearbyPos = 2;
	private static int reportPos = 1;
	private static int newsPos = 0;
	private static int workGuidePos = -1;
	private static int conductProcessPos = -1;
	private static int serverPos = -1;
	private static int listPos = -1;
	private static int unusedPos = -1;

	private String logTag = "[GeneralSearchFragment]";
	public LinearLayout generalSearchContents;
	private ScrollView scrollView;
	private ArrayList<ContentBO> contents;
	private List<FuncBo> funcs;

	private ViewGroup rootView;
	private List<SearchItemsAdapter> itemsAdapters;

	/**
	 * Header text colors and navigation icons are picked by block index modulo paletteSize, so
	 * both arrays must hold at least paletteSize entries.
	 */
	private static int[] textColors = { R.color.yellow_dark, R.color.red,
			R.color.blue_dark };
	private static int[] navIcons = { R.drawable.general_yellow,
			R.drawable.general_red, R.drawable.general_blue };
	private static int paletteSize = 3;

	public static final int SEARCH_LIMIT = 10000;// 查询结果条目限制

	public static int getListPos() {
		return listPos;
	}

	public static int getConductProcessPos() {
		return conductProcessPos;
	}

	public static int getWorkGuidePos() {
		return workGuidePos;
	}

	public static int getServerPos() {
		return serverPos;
	}

	public static int getNewsPos() {
		return newsPos;
	}

	public static int getReportPos() {
		return reportPos;
	}
	public static int getNearbyPos() {
		return nearbyPos;
	}

	/**
	 * These static accessors let code outside this class read the instance's private lists and log
	 * tag; the lists are null until onCreate has run.
	 */
	public static List getSearchTypes(GeneralSearchFragment generalSearchFragment) {
		return generalSearchFragment.searchTypes;
	}

	public static String getLogTag(GeneralSearchFragment generalSearchFragment) {
		return generalSearchFragment.logTag;
	}

	public static List getItemsAdapters(GeneralSearchFragment generalSearchFragment) {
		return generalSearchFragment.itemsAdapters;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Content entries under key "1"; getNearbyItems filters them by function ID.
		contents = MainActivity.ContentConfig.get("1");
		// The root view is inflated here, with no parent, so bindSearchViews can fill it during
		// onCreate; onCreateView only returns it.
		rootView = (ViewGroup) LayoutInflater.from(getMainActivity()).inflate(
				R.layout.fragmemt_generalsearch, null);
		Logger.info(logTag,"-------------------分类搜索类型信息加载开始----------------");
		searchTypes = new ArrayList<SearchType>();
		// Functions configured for the category button; each remaining one becomes one block.
		funcs = MainActivity.btnList.get(
				MainActivity.getBtnPos(MainFunctionBtnBO.FENLEI)).getFuncs();

		// 去掉ID为16、17、20的功能
		Iterator<FuncBo> it = funcs.iterator();
		FuncBo e;
		// Removal goes through the iterator, which lets the list shrink during the loop without a
		// ConcurrentModificationException.
		while (it.hasNext()) {
			e = it.next();
			if (e.getID() == 16 || e.getID() == 17 || e.getID() == 20) {
				it.remove();
			}
		}
		if (funcs != null && funcs.size() > 0) {
			FuncBo f;
			for (int i = 0; i < funcs.size(); i++) {
				f = funcs.get(i);
				// Configured target index; only some branches insert at it, the others always
				// append.
				int position = f.getPosition();
				if (f.getLayoutName().equalsIgnoreCase("show_news")) {// 快讯（需要判定用户目前的市县名称）
					SearchType newsType = new SearchType();
					newsType.items = newsItems();
					newsType.typeName = f.getFuncName();
					// With a known city name X the heading becomes X快讯; a null or empty name keeps
					// the function name set above.
					if (SysConfig.getNowcityName() == null
							|| "".equalsIgnoreCase(SysConfig.getNowcityName())) {
						newsType.typeName = f.getFuncName();
					} else {
						newsType.typeName = SysConfig.getNowcityName() + "快讯";
					}
					newsType.typeImg = R.drawable.rpt_menum_news;
					ISeachClick listener = new NewsSearchListener(getMainActivity());
					newsType.searchClick = listener;
					SearchItem newsleftNavi = new SearchItem();
					SearchItem.setItemName(newsleftNavi, f.getFuncName());
					SearchItem.setItemSkey(newsleftNavi, "all");
					newsType.leftNavi = newsleftNavi;
					// Inserting here moves every type already at or after position one place to
					// the right; the fields are set to the final indexes once all types are added.
					if (searchTypes.size() > position) {
						searchTypes.add(position, newsType);
					} else {
						searchTypes.add(newsType);
					}
					// Provisional value; the loop after all blocks are added replaces it with the
					// real index.
					newsPos = position;
				} else if (f.getLayoutName().equalsIgnoreCase(
						"show_workguide_list")) {// 工作指南
					SearchType workGuideType = new SearchType();
					workGuideType.items = workGuideItems();
					workGuideType.typeName = f.getFuncName();
					workGuideType.typeImg = R.drawable.rpt_menum_news;
					workGuideType.searchClick = new WorkGuideSearchListener(
							getMainActivity());
					SearchItem workGuideleftNavi = new SearchItem();
					SearchItem.setItemName(workGuideleftNavi, f.getFuncName());
					SearchItem.setItemSkey(workGuideleftNavi, "all");
					workGuideType.leftNavi = workGuideleftNavi;
					searchTypes.add(workGuideType);
					// indexOf right after the append gives the current index, but a later insert
					// before it shifts the block, so the final loop recomputes it.
					workGuidePos = searchTypes.indexOf(workGuideType);
				} else if (f.getLayoutName().equalsIgnoreCase(
						"show_conductprocess_list")) {// 工作流程
					SearchType conductProcessType = new SearchType();
					conductProcessType.items = conductProcessItems();
					conductProcessType.typeName = f.getFuncName();
					conductProcessType.typeImg = R.drawable.rpt_menum_news;
					conductProcessType.searchClick = new ConductProcessSearchListener(
							getMainActivity());
					SearchItem conductleftNavi = new SearchItem();
					SearchItem.setItemName(conductleftNavi, f.getFuncName());
					SearchItem.setItemSkey(conductleftNavi, "all");
					conductProcessType.leftNavi = conductleftNavi;
					searchTypes.add(conductProcessType);
					conductProcessPos = searchTypes.indexOf(conductProcessType);
				} 
				 else if (f.getLayoutName().equalsIgnoreCase(
						 "show_server_list")) {// 常用服务
					 SearchType workGuideType = new SearchType();
					 workGuideType.items = workGuideItems();
					 workGuideType.typeName = f.getFuncName();
					 workGuideType.typeImg = R.drawable.rpt_menum_news;
					 workGuideType.searchClick = new ServerSearchListener(getMainActivity());
					 SearchItem workGuideleftNavi = new SearchItem();
					 SearchItem.setItemName(workGuideleftNavi, f.getFuncName());
					 SearchItem.setItemSkey(workGuideleftNavi, "all");
					 workGuideType.leftNavi = workGuideleftNavi;
					 searchTypes.add(workGuideType);
					 serverPos = searchTypes.indexOf(workGuideType);
				  }
				else if (f.getLayoutName().equalsIgnoreCase(
						"show_nearby")) {// 附近信息（需去页面局部刷新）
					
					SearchType nearbyType = new SearchType();
					// Rows come from content entries whose function ID matches this function's ID
					// in string form.
					nearbyType.items = getNearbyItems(f.getID() + "");
					nearbyType.typeName = f.getFuncName();
					nearbyType.typeImg = R.drawable.nearby;
					ISeachClick listener = new NearBySearchListener(getMainActivity());
					nearbyType.searchClick = listener;
					SearchItem leftItem = new SearchItem();
					SearchItem.setItemName(leftItem, f.getFuncName());
					SearchItem.setItemSkey(leftItem, "all");
					// The header item carries the block's row list as its key, so a header click
					// hands the listener every row.
					SearchItem.setItemKey(leftItem, nearbyType.items);
					nearbyType.leftNavi = leftItem;
					// With two blocks already added and position 0, this block goes to index 0 and
					// the other two shift to 1 and 2; with position 5 it is appended at index 2.
					if (searchTypes.size() > position) {
						searchTypes.add(position, nearbyType);
					} else {
						searchTypes.add(nearbyType);
					}
					nearbyPos = position;
				} else if (f.getLayoutName().equalsIgnoreCase(
						"show_report")) {// 报事
					SearchType reportType = new SearchType();

					List<SearchItem> items = new ArrayList<SearchItem>();
					SearchItem conductReport = new SearchItem();
					SearchItem.setItemSkey(conductReport, "1");
					// Three fixed report rows keyed "1" to "3", each starting with a zero count in
					// full-width brackets.
					SearchItem.setItemName(conductReport, StringConfigDAO.ShouYeCanstant.reportType1+"（0）");
					SearchItem adviseReport = new SearchItem();
					SearchItem.setItemSkey(adviseReport, "2");
					SearchItem.setItemName(adviseReport, StringConfigDAO.ShouYeCanstant.reportType2+"（0）");
					SearchItem intellectualReport = new SearchItem();
					SearchItem.setItemSkey(intellectualReport, "3");
					SearchItem.setItemName(intellectualReport, StringConfigDAO.ShouYeCanstant.reportType3+"（0）");
					items.add(conductReport);
					items.add(adviseReport);
					items.add(intellectualReport);
					reportType.items = items;
					reportType.typeName = f.getFuncName();
					reportType.typeImg = R.drawable.create_work;
					ISeachClick listener = new SearchPublicReportListener(getMainActivity());
					reportType.searchClick = listener;
					SearchItem reportleftNavi = new SearchItem();
					SearchItem.setItemName(reportleftNavi, f.getFuncName());
					SearchItem.setItemSkey(reportleftNavi, "0");
					reportType.leftNavi = reportleftNavi;
					SearchItem newsleftNavi = new SearchItem();
					SearchItem.setItemName(newsleftNavi, f.getFuncName());
					SearchItem.setItemSkey(newsleftNavi, "all");
					reportType.leftNavi = newsleftNavi;
					if (searchTypes.size() > position) {
						searchTypes.add(position, reportType);
					} else {
						searchTypes.add(reportType);
					}
					reportPos = position;
				} else if (f.getLayoutName().equalsIgnoreCase(
						"show_law")) {
					// This block sets no leftNavi, so TypeClickListener ignores clicks on its
					// header.
					SearchType lawsType = new SearchType();
					List<SearchItem> items = new ArrayList<SearchItem>();
					SearchItem stasticItem=new SearchItem();
					SearchItem.setItemSkey(stasticItem, "USE_STASTIC");
					SearchItem.setItemName(stasticItem, "统计分析");
					SearchItem useItem=new SearchItem();
					SearchItem.setItemSkey(useItem, "USE_WORK");
					SearchItem.setItemName(useItem, "工作流程");
					SearchItem useHelpItem=new SearchItem();
					SearchItem.setItemSkey(useHelpItem, "USE_EXPLAIN");
					SearchItem.setItemName(useHelpItem, "使用手册");
					SearchItem lawItem=new SearchItem();
					SearchItem.setItemSkey(lawItem, "LAW_XINGZHENG");
					SearchItem.setItemName(lawItem, "中华人民共和国行政处罚法");
					items.add(stasticItem);
					items.add(useItem);
					items.add(useHelpItem);
					items.add(lawItem);
					
					lawsType.items = items;
					lawsType.typeName = f.getFuncName();
					lawsType.typeImg = R.drawable.rate;
					lawsType.searchClick=new LawSerachListener(getMainActivity());
					if (searchTypes.size() > position) {
						searchTypes.add(position, lawsType);
					} else {
						searchTypes.add(lawsType);
					}
					} 
				// 常用查询
				else if (f.getLayoutName().equalsIgnoreCase("show_list")) {
					SearchType listType = new SearchType();
					String layoutName = f.getID() + "";
					// Three blank rows; listPos records where this block sits.
					List<SearchItem> items = placeholderItems();
					listType.items = items;
					listType.typeName = f.getFuncName();
					listType.typeImg = getResources().getIdentifier(
							f.getLayoutName(), "drawable",
							"cn.com.pelrara.publicinspect_jinzhong");
					listType.typeImg = R.drawable.rpt_menum_list;
					ISeachClick listener = new ListSearchListener(
							getActivity());
					listType.searchClick = listener;
					SearchItem listleftNavi = new SearchItem();
					SearchItem.setItemName(listleftNavi, f.getFuncName());
					SearchItem.setItemSkey(listleftNavi, "all");
					listType.leftNavi = listleftNavi;
					searchTypes.add(listType);
					listPos = searchTypes.indexOf(listType);
				} 
				// 通讯录
				else if (f.getLayoutName().equalsIgnoreCase("show_tel_list")) {
					SearchType eventTelType = new SearchType();
					// The tag selects the image layout in getNewGegeralSearchLayout, and mark is
					// shown in the message text view when the inflated layout has no list view.
					eventTelType.tag = "show_tel_list";
					eventTelType.mark = f.getFuncRemark();
					String layoutName = f.getID() + "";
					List<SearchItem> items = placeholderItems();
					eventTelType.items = items;
					eventTelType.typeName = f.getFuncName();
					eventTelType.typeImg = getResources().getIdentifier(
							f.getLayoutName(), "drawable",
							"cn.com.pelrara.publicinspect_jinzhong");
					eventTelType.typeImg = R.drawable.rpt_menum_list;
					ISeachClick listener = new EventTelSearchListener(
							getActivity());
					eventTelType.searchClick = listener;
					SearchItem listleftNavi = new SearchItem();
					SearchItem.setItemName(listleftNavi, f.getFuncName());
					SearchItem.setItemSkey(listleftNavi, "ALL");
					// As with the nearby block, the header item's key is the row list, here with
					// skey "ALL".
					SearchItem.setItemKey(listleftNavi, eventTelType.items);
					eventTelType.leftNavi = listleftNavi;
					if (searchTypes.size() > position) {
						searchTypes.add(position, eventTelType);
					} else {
						searchTypes.add(eventTelType);
					}
				} 
				else if (f.getLayoutName().equalsIgnoreCase("show_ecology")) {//生态文明建设
					// Like the award and rule blocks below, this one has fixed rows from a helper,
					// a help listener and no leftNavi, so its header click does nothing.
					SearchType boxType = new SearchType();
					boxType.items = getGarbageItems();
					boxType.typeName = f.getFuncName();
					boxType.typeImg = getResources().getIdentifier(f.getLayoutName(),
							"drawable", "cn.com.pelrara.publicinspect_jinzhong");
					boxType.typeImg = R.drawable.rpt_menum_help;
					boxType.searchClick = new HelpSerachListener(getActivity());
					if (searchTypes.size() > position) {
						searchTypes.add(position, boxType);
					} else {
						searchTypes.add(boxType);
					}
				}
				// 业主奖励制度
				else if (f.getLayoutName().equalsIgnoreCase("show_award")) {
					SearchType boxType = new SearchType();
					boxType.tag = "show_award";
					boxType.mark = f.getFuncRemark();
					boxType.items = getRewardItems();
					boxType.typeName = f.getFuncName();
					boxType.typeImg = getResources().getIdentifier(f.getLayoutName(),
							"drawable", "cn.com.pelrara.publicinspect_jinzhong");
					boxType.typeImg = R.drawable.rpt_menum_award;
					boxType.searchClick = new HelpSerachListener(getActivity());
					if (searchTypes.size() > position) {
						searchTypes.add(position, boxType);
					} else {
						searchTypes.add(boxType);
					}
				}
				// 相关规定
				else if (f.getLayoutName().equalsIgnoreCase("show_specification")) {
					SearchType boxType = new SearchType();
					boxType.tag = "show_specification";
					boxType.mark = f.getFuncRemark();
					boxType.items = getSpecificationItems();
					boxType.typeName = f.getFuncName();
					boxType.typeImg = getResources().getIdentifier(f.getLayoutName(),
							"drawable", "cn.com.pelrara.publicinspect_jinzhong");
					boxType.typeImg = R.drawable.rpt_menum_rule;
					boxType.searchClick = new HelpSerachListener(getActivity());
					if (searchTypes.size() > position) {
						searchTypes.add(position, boxType);
					} else {
						searchTypes.add(boxType);
					}
				} else {
					// Any other layout name gets three blank rows and a generic listener; its
					// header item's skey is "clickNotReacted".
					SearchType listType = new SearchType();
					String layoutName = f.getID() + "";
					List<SearchItem> items = placeholderItems();
					listType.items = items;
					listType.typeName = f.getFuncName();
					listType.typeImg = getResources().getIdentifier(
							f.getLayoutName(), "drawable",
							"cn.com.pelrara.publicinspect_jinzhong");
					listType.typeImg = R.drawable.rpt_menum_list;
					ISeachClick listener = new OtherSearchListener(
							getActivity());
					listType.searchClick = listener;
					SearchItem listleftNavi = new SearchItem();
					SearchItem.setItemName(listleftNavi, f.getFuncName());
					SearchItem.setItemSkey(listleftNavi, "clickNotReacted");
					listType.leftNavi = listleftNavi;
					searchTypes.add(listType);
				}

			}
		}
		// Each block's field takes its final index, after every insert at a configured position.
		for (int i = 0; i < searchTypes.size(); i++) {
			ISeachClick click = searchTypes.get(i).searchClick;
			if (click instanceof NearBySearchListener) {
				nearbyPos = i;
			} else if (click instanceof SearchPublicReportListener) {
				reportPos = i;
			} else if (click instanceof NewsSearchListener) {
				newsPos = i;
			} else if (click instanceof WorkGuideSearchListener) {
				workGuidePos = i;
			} else if (click instanceof ConductProcessSearchListener) {
				conductProcessPos = i;
			} else if (click instanceof ServerSearchListener) {
				serverPos = i;
			} else if (click instanceof ListSearchListener) {
				listPos = i;
			}
		}
		Logger.info(logTag,"-----------------分类搜索类型信息加载完毕----------------");
		// Must run before the loads and the database branch below, because it creates
		// itemsAdapters, whose entries line up with searchTypes.
		bindSearchViews();
		// A Handler built with no Looper argument attaches to the thread running onCreate; each
		// callback below receives it together with this fragment.
		Handler nearbyFragHandler =new Handler() ;
		// Probe FuncBo with only a layout name set; funcs.contains compares it through
		// FuncBo.equals to decide whether the nearby block exists. The later blocks use the same
		// probe check.
		FuncBo nearByFuncBo = new FuncBo();
		nearByFuncBo.setLayoutName("show_nearby");
		if (funcs != null && funcs.contains(nearByFuncBo)) {
			// 异步获取各种实体poi的数量-界面元素更新
			NearBySearchAsyTask.LoadNearByPOInum task = new NearBySearchAsyTask.LoadNearByPOInum(new PoiNumsSearchCallback(this,nearbyFragHandler));
			// With live data and a known last location, counts are fetched around that location;
			// otherwise they are read from the database around the map center.
			if (SysConfig.isDBdata() == false
					&& MainActivity.locateService != null
					&& MainActivity.locateService.getLastLocation() != null) {// 以当前定位为中心
				// Coordinates are sent as integer microdegrees in strings: a latitude of 37.5
				// becomes 37500000.
				task.execute(new String[] {
						10000 + "",
						(int) (MainActivity.locateService.getLastLocation()
								.getLatitude() * 1e6) + "",
						(int) (MainActivity.locateService.getLastLocation()
								.getLongitude() * 1e6) + "" });
			}else{
				//使用数据库数据
				SearchItem.setItemName(searchTypes.get(nearbyPos).items.get(0) ,"城管机关（"
						+ PublicPOIDAO.getPublicPOINumbyType("'机构'",
								SysConfig.getMapCenter(), 10000) + "）");
				SearchItem.setItemName( searchTypes.get(nearbyPos).items.get(1) ,"城管案件（"
						+ PublicPOIDAO.getPublicPOINumbyType("'案件'",
								SysConfig.getMapCenter(), 10000) + "）");
				itemsAdapters.get(nearbyPos).notifyDataSetChanged();
			}

		}

		FuncBo reportBo = new FuncBo();
		reportBo.setLayoutName("show_report");
		if (funcs != null && funcs.contains(reportBo)) {
		    //判断是否已经登录
			InfoPersonalDAO infoPersonalDAO=new InfoPersonalDAO();
			// The current user's phone number, or null when no personal record exists, is passed
			// to the report count load.
			InfoPersonalBO info=infoPersonalDAO.queryCurinfoPersonal();
			String userNum=null;
			if(info!=null){
				userNum =info.getTelPhone();
			}
			NearBySearchAsyTask.LoadPublicReportNum task4Items = new NearBySearchAsyTask.LoadPublicReportNum(new ReportTypeSearchCallback(this,nearbyFragHandler),userNum);
			task4Items.execute("");
		}

		FuncBo newsBo = new FuncBo();
		newsBo.setLayoutName("show_news");
		if (funcs != null && funcs.contains(newsBo)) {
			// 仅仅在分类运行快讯时
			NearBySearchAsyTask.LoadLatestOnlineNews task2Items = new NearBySearchAsyTask.LoadLatestOnlineNews(new HomeNewsSearchCallback(this,nearbyFragHandler));
			// The news load runs only with live data; with database data the news rows stay blank
			// placeholders.
			if (SysConfig.isDBdata() == false) {
				task2Items.execute("");
			}
		}
		
		// 常用查询异步获取
		FuncBo yijianBo = new FuncBo();
		yijianBo.setLayoutName("show_list");
		if (funcs != null && funcs.contains(yijianBo)) {
			NearBySearchAsyTask.LoadCommonSearch task3Items = new NearBySearchAsyTask.LoadCommonSearch(new CommonSearchCallback(this,nearbyFragHandler));
			task3Items.execute();
		}
		
		// 工作指南
		FuncBo workFuncBo2= new FuncBo();
		workFuncBo2.setLayoutName("show_workguide_list");
		if (funcs != null && funcs.contains(workFuncBo2)) {
			NearBySearchAsyTask.LoadWorkGuide task5Items = new NearBySearchAsyTask.LoadWorkGuide(new WorkGuideSearchCallback(this,nearbyFragHandler));
			task5Items.execute();
		}
		//工作流程
		FuncBo conductFuncBo2 = new FuncBo();
		conductFuncBo2.setLayoutName("show_conductprocess_list");
		if (funcs != null && funcs.contains(conductFuncBo2)) {
			NearBySearchAsyTask.LoadConductProcess task6Items = new NearBySearchAsyTask.LoadConductProcess(new ConductProcessSearchCallback(this,nearbyFragHandler));
			task6Items.execute();
		}
		//常用服务
		FuncBo serverFuncBo2 = new FuncBo();
		serverFuncBo2.setLayoutName("show_server_list");
		if (funcs != null && funcs.contains(serverFuncBo2)) {
			NearBySearchAsyTask.LoadServerInfo task7Items = new NearBySearchAsyTask.LoadServerInfo(new ServerTypeSearchCallback(this,nearbyFragHandler));
			task7Items.execute();
		}
		getMainActivity().addBackButton(new MainActivity.BackButtonBO("分类",null));
		// 监控统计
		MonitorStatUtil.updateActiveNum("sortNum");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return rootView;
	}

	/**
	 * @描述：绑定每个大标题里面的子item
	 */
	private void bindSearchViews() 
	{
		// Builds one view per block in list order and adds it to the container. Each block adds
		// exactly one entry to itemsAdapters, null when its layout has no list view, so indexes
		// stay aligned with searchTypes.
		scrollView = (ScrollView) rootView
				.findViewById(R.id.generalsearchscroll);
		generalSearchContents = (LinearLayout) rootView
				.findViewById(R.id.rpt_generalsearchcontains);
		itemsAdapters = new ArrayList<SearchItemsAdapter>();
		for (int i = 0; i < searchTypes.size(); i++) {
			SearchType stype = searchTypes.get(i);
			View searchViewGroup = getNewGegeralSearchLayout(stype);
			ListView itemList = (ListView) searchViewGroup
					.findViewById(R.id.generalsearch_list); 
			// A layout without the list view shows the block's mark text instead of rows, when
			// mark is set.
			if (itemList != null) {
				SearchItemsAdapter adapter = new SearchItemsAdapter(
						getMainActivity(), R.layout.generalsearch_unitem,
						stype.items);
				itemsAdapters.add(adapter);
				// The adapter forwards row clicks to the block's listener.
				adapter.setiSeachClick(stype.searchClick);
				itemList.setAdapter(adapter);
			} else {
				TextView tView = (TextView) searchViewGroup
						.findViewById(R.id.generalsearch_imTextMsg);
				if (stype.mark != null) {
					tView.setText(stype.mark);
				}
				itemsAdapters.add(null);
			}
			ImageView headImg = (ImageView) searchViewGroup
					.findViewById(R.id.generalsearch_typeimg);
			headImg.setImageResource(stype.typeImg);
			TextView tView = (TextView) searchViewGroup
					.findViewById(R.id.generalsearch_typetext);
			tView.setText(stype.typeName);
			// Colors cycle by index: indexes 0, 1 and 2 get the first, second and third palette
			// entries, and index 3 starts over with the first.
			tView.setTextColor(getMainActivity().getResources().getColor(
					textColors[i % paletteSize]));
			ImageView nav = (ImageView) searchViewGroup
					.findViewById(R.id.generalsearch_typenavi);
			nav.setImageResource(navIcons[i % paletteSize]);
			// Clicking the header area sends the block's leftNavi to its listener through
			// TypeClickListener.
			searchViewGroup.findViewById(R.id.generalsearch_typeinfo)
					.setOnClickListener(new TypeClickListener(this,stype));
			generalSearchContents.addView(searchViewGroup);
		}
		// The scroll view is shown only after every block view has been added.
		scrollView.setVisibility(View.VISIBLE);
	}

	/**
	 * @描述：生态文明建设的子项
	 * @return
	 */
	private static List<SearchItem> getGarbageItems() {
		// Three fixed rows keyed "3", "4" and "5"; the padding loop below adds nothing because the
		// list already has three.
		List<SearchItem> items = new ArrayList<SearchItem>();
		SearchItem item = new SearchItem();
		SearchItem.setItemSkey(item, "3");
		SearchItem.setItemName(item, "垃圾分类");
		items.add(item);

		item = new SearchItem();
		SearchItem.setItemSkey(item, "4");
		SearchItem.setItemName(item, "智能物回");
		items.add(item);

		item = new SearchItem();
		SearchItem.setItemSkey(item, "5");
		SearchItem.setItemName(item, "垃圾气力收集");

		items.add(item);
		int cur = items.size();
		while (cur < 3) {
			item = new SearchItem();
			SearchItem.setItemKey(item, "");
			SearchItem.setItemName(item, "");
			SearchItem.setItemSkey(item, "");
			items.add(item);
			cur++;
		}

		return items;
	}
	/**
	 * @描述 奖励制度说明文档
	 * */
	private static List<SearchItem> getRewardItems() {
		// One fixed row keyed "1", then two blank rows bring the total to three.
		List<SearchItem> items = new ArrayList<SearchItem>();
		SearchItem item = new SearchItem();
		SearchItem.setItemSkey(item, "1");
		SearchItem.setItemName(item, "奖励说明");
		items.add(item);
		int cur = items.size();
		while (cur < 3) {
			item = new SearchItem();
			SearchItem.setItemKey(item, "");
			SearchItem.setItemName(item, "");
			SearchItem.setItemSkey(item, "");
			items.add(item);
			cur++;
		}
		return items;
	}
	/**
	 * @描述 相关规定
	 * */
	private static List<SearchItem> getSpecificationItems() {
		// Two fixed rows keyed "0" and "2", padded with one blank row to three.
		List<SearchItem> items = new ArrayList<SearchItem>();
		SearchItem item = new SearchItem();
		SearchItem.setItemSkey(item, "0");
		SearchItem.setItemName(item, "使用操作手册");
		items.add(item);
		
		item = new SearchItem();
		SearchItem.setItemSkey(item, "2");
		SearchItem.setItemName(item, "管理规定");
		items.add(item);
		int cur = items.size();
		while (cur < 3) {
			item = new SearchItem();
			SearchItem.setItemKey(item, "");
			SearchItem.setItemName(item, "");
			SearchItem.setItemSkey(item, "");
			items.add(item);
			cur++;
		}
		return items;
	}
	/**
	 * Keeps each content entry whose funcid equals the given string and names its row with the
	 * content name and a zero count; skey is the entry's layout name and key the entry itself.
	 * Padding rows carry skey "PUBLIC_REPORT" and an empty name, so the list never has fewer than
	 * three rows.
	 */
	private List<SearchItem> getNearbyItems(String layoutName) {
		List<SearchItem> items = new ArrayList<SearchItem>();
		for (ContentBO bo : contents){
			if(bo.getFuncid()!=null && bo.getFuncid().equals(layoutName)){
				SearchItem item = new SearchItem();
				SearchItem.setItemKey(item, bo);
				SearchItem.setItemName(item, bo.getContentname()
						 +"（"+"0" + "）");
				SearchItem.setItemSkey(item, bo.getLayoutname());
				items.add(item);
			}
		}
		int cur = items.size();
		while (cur < 3) {
			SearchItem item = new SearchItem();
			SearchItem.setItemSkey(item, "PUBLIC_REPORT");
			SearchItem.setItemName(item, "");	
			items.add(item);
			cur++;
		}
		return items;
	}

	/**
	 * The loop starts from an empty list, so it always adds exactly three rows with empty key,
	 * name and skey.
	 */
	private static List<SearchItem> workGuideItems() {

		List<SearchItem> items = new ArrayList<SearchItem>();
		int cur = items.size();
		while (cur < 3) {
			SearchItem item = new SearchItem();
			SearchItem.setItemKey(item, "");
			SearchItem.setItemName(item, "");
			SearchItem.setItemSkey(item, "");
			items.add(item);
			cur++;
		}
		return items;
	}
	/**
	 * Same three blank rows as workGuideItems.
	 */
	private static List<SearchItem> conductProcessItems() {

		List<SearchItem> items = new ArrayList<SearchItem>();
		int cur = items.size();
		while (cur < 3) {
			SearchItem item = new SearchItem();
			SearchItem.setItemKey(item, "");
			SearchItem.setItemName(item, "");
			SearchItem.setItemSkey(item, "");
			items.add(item);
			cur++;
		}
		return items;
	}
	/**
	 * Same three blank rows as workGuideItems; the news load later fills the block.
	 */
	private static List<SearchItem> newsItems() {

		List<SearchItem> items = new ArrayList<SearchItem>();

		int cur = items.size();
		while (cur < 3) {
			SearchItem item = new SearchItem();
			SearchItem.setItemKey(item, "");
			SearchItem.setItemName(item, "");
			SearchItem.setItemSkey(item, "");
			items.add(item);
			cur++;
		}
		return items;
	}

	/**
	 * Same three blank rows, used by the list, contact and fallback blocks.
	 */
	private static List<SearchItem> placeholderItems() {
		List<SearchItem> items = new ArrayList<SearchItem>();
		int cur = items.size();
		while (cur < 3) {
			SearchItem item = new SearchItem();
			SearchItem.setItemKey(item, "");
			SearchItem.setItemName(item, "");
			SearchItem.setItemSkey(item, "");
			items.add(item);
			cur++;
		}
		return items;
	}

	/**
	 * Blocks tagged show_tel_list or show_server_list get the image layout and all others get the
	 * plain one; matching ignores case, and a null tag gives the plain layout.
	 */
	protected View getNewGegeralSearchLayout(SearchType stype) {

		if (stype.tag != null && 
			(stype.tag.equalsIgnoreCase("show_tel_list") || 
			stype.tag.equalsIgnoreCase("show_server_list"))) {
			return LayoutInflater.from(getMainActivity()).inflate(
					R.layout.generalsearch_miniitems_img, null);
		} else {
			return LayoutInflater.from(getMainActivity()).inflate(
					R.layout.generalsearch_miniitems, null);
		}
	}

	/**
	 * One block on the screen: heading text and icon, its rows, the listener for clicks, the item
	 * sent on header clicks, plus an optional tag for layout choice and a mark text.
	 */
	public static class SearchType {

		public String tag;
		public String mark;
		public String typeName;
		public List<SearchItem> items;
		public int typeImg;
		public ISeachClick searchClick;
		public SearchItem leftNavi;
	}

	/**
	 * One row: name is displayed, while key and skey travel with the item to the listener on
	 * click. The static setters return the value they set.
	 */
	public static class SearchItem implements Serializable {
		private static final long serialVersionUID = 1943478708388048009L;
		private Object key;
		String name;
		private String skey;

		public static Object getItemKey(SearchItem searchItem) {
			return searchItem.key;
		}

		public static Object setItemKey(SearchItem searchItem, Object key) {
			searchItem.key = key;
			return key;
		}

		public static String setItemName(SearchItem searchItem, String name) {
			searchItem.name = name;
			return name;
		}

		public static String setItemSkey(SearchItem searchItem, String skey) {
			searchItem.skey = skey;
			return skey;
		}

		public SearchItem(Object key, String name, String skey) {
			super();
			this.key = key;
			this.name = name;
			this.skey = skey;
		}

		public SearchItem() {
			super();
		}

		public Object getKey() {
			return key;
		}

		public void setKey(Object key) {
			this.key = key;
		}

		public String getSkey() {
			return skey;
		}

		public void setSkey(String skey) {
			this.skey = skey;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

	/**
	 * Receives either a clicked row or a block's leftNavi.
	 */
	public static interface ISeachClick {
		public void onSearch(SearchItem keyName);
	}

	/**
	 * Keeps its own reference to the list it was built with, so getCount and getItem read that
	 * list directly and changes to it appear after notifyDataSetChanged.
	 */
	public static class SearchItemsAdapter extends ArrayAdapter<SearchItem> {
		private List<SearchItem> items;

		public SearchItemsAdapter(Context context, int textViewResourceId,
								  List<SearchItem> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		private ISeachClick searchListener;

		public void setiSeachClick(ISeachClick listener) {
			searchListener = listener;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public SearchItem getItem(int index) {
			return items.get(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			TextView text = null;
			ItemViewHolder holder = null;
			// A recycled view brings its ItemViewHolder in its tag, so the text view lookup
			// happens once per inflated view.
			if (convertView == null) {
				holder = new ItemViewHolder(this);
				view = LayoutInflater.from(getContext()).inflate(
						R.layout.generalsearch_unitem, null);
				holder.textView = ((TextView) view
						.findViewById(R.id.generalsearch_unitem_text));
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ItemViewHolder) view.getTag();
			}
			SearchItem keyValue = items.get(position);
			// A null row shows empty text and drops any listener left from a recycled view;
			// otherwise a new listener bound to this row replaces it.
			if (keyValue != null) {
				text = holder.textView;
				text.setText(keyValue.name);
				OnClickListener clickListener = new ItemClickListener(
						keyValue);
				text.setOnClickListener(clickListener);
			} else {
				text = holder.textView;
				text.setText("");
				text.setOnClickListener(null);
			}
			return view;
		}

		private class ItemClickListener implements OnClickListener {

			private SearchItem key;

			public ItemClickListener(SearchItem key) {
				this.key = key;
			}

			@Override
			public void onClick(View view) {
				// Clicks do nothing until setiSeachClick has given a listener.
				if (searchListener != null) {
					searchListener.onSearch(key);
				}
			}
		};

	}

	public interface IOnGetNumsFinish {
		public void onFinish(Object count);
	}
}
