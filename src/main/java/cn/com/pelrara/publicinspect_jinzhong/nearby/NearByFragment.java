/*
 * Builds the "nearby" screen once in onCreate and hands that same view back from onCreateView. The
 * top part is a grid of eight category shortcuts, each with a name, an icon and a web link. The
 * bottom part is a set of main categories, each with a fixed list of sub-category names. The
 * parallel arrays are zipped by index into NearByGridBO, MainTypeBO and SubTypeBO objects. These
 * go to NearByGridAdapter for the grid, while the NearByListAdapter rows are added straight into a
 * LinearLayout instead of a list view. The three BO classes are non-static inner classes, so they
 * can only be created through a NearByFragment instance, as onCreate does.
 */
package cn.com.pelrara.publicinspect_jinzhong.nearby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.widget.XGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 【附近】界面
 */
public class NearByFragment extends BaseFragment {
	/** 主界面 */
	private ViewGroup rootView = null;

	private LinearLayout headerLayout;
	/**
	 * Gets NearByGridAdapter in onCreate, so each grid cell opens its own web page when tapped.
	 */
	private XGridView gridView;
	/**
	 * Holds one row per main type, added by hand at the end of onCreate rather than through an
	 * adapter view.
	 */
	private LinearLayout mainTypeContainer;

	/** 上部网格列表 */
	private List<NearByGridBO> gridItems;
	/** 网格列表适配器 */
	private NearByGridAdapter gridAdapter;
	/** 网格列表图标 */
	private int[] gridIcons = {
			2130837908,
			2130837907,
			2130837909,
			2130837905,
			2130837904,
			2130837906,
			2130837910,
			2130837911,
	};
	/** 网格列表标题 */
	private String[] gridNames = {
			"团购", "美食", "订酒店", "丽人", "银行", "咖啡", "景点", "购物",
	};
	/** 网格列表连接 */
	private String[] gridUrls = {
			"http://m.dianping.com/tuan/nanchang/c/0_11326_10_-1_",
			"http://m.dianping.com/shoplist/134/r/11326/c/10/s/s_-1",
			"http://m.dianping.com/shoplist/134/r/11326/c/60/s/s_-1",
			"http://m.dianping.com/shoplist/134/r/11326/c/50/s/s_-1",
			"http://m.dianping.com/shoplist/134/r/11326/c/237/s/s_-1",
			"http://m.dianping.com/shoplist/134/r/11326/c/132/s/s_-1",
			"http://m.dianping.com/shoplist/134/r/11326/c/139/s/s_-1",
			"http://m.dianping.com/shoplist/134/r/11326/c/20/s/s_-1",
	};


	/** 下部可折叠列表列表 */
	private List<MainTypeBO> mainTypes;
	/** 下部可折叠列表列表适配器 */
	private NearByListAdapter listAdapter;

	/** 下部可折叠列表主类名称 */
	private String[] mainTypeNames = {"美食", "酒店"};
	/** 下部可折叠列表主类图标 */
	private int[] mainTypeIcons = {2130837913, 2130837912};
	/** 下部可折叠列表子类名称 */
	private String[][] subTypeNames = {
			{"中餐", "小吃快餐", "川菜", "西餐", "火锅", "肯德基"},
			{"快捷酒店", "星级酒店", "青年旅社", "旅馆", "招待所", "特价酒店"}
	};

	/**
	 * Builds the entire view tree here rather than in onCreateView, so it runs once per fragment
	 * instance and later onCreateView calls return the same rootView.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates with a null parent, so any layout params on the root of frag_nearby are not
		// applied here.
		rootView = (ViewGroup) LayoutInflater.from(getActivity())
				.inflate(R.layout.frag_nearby, null);
		// 从layout中初始化views
		headerLayout = (LinearLayout) rootView.findViewById(R.id.header_layout);
		gridView = (XGridView) rootView.findViewById(R.id.nearby_gridlist_container);
		mainTypeContainer = (LinearLayout) rootView.findViewById(R.id.maintypecontainer);
		
		// 网格布局部分=====================================================
		// 初始化网格列表项
		gridItems = new ArrayList<NearByGridBO>();
		// 按条件创建网格项
		for (int i = 0; i < 8
				&& i < gridIcons.length
				&& i < gridNames.length; i++) {
			// The loop stops at the shortest of 8, gridIcons and gridNames, but gridUrls is
			// indexed without a bound check, so it must have at least as many entries; with the
			// current arrays, eight items are built.
			NearByGridBO item = new NearByGridBO();
			// 为初始化项赋名
			item.setItemName(gridNames[i]);
			// 为初始化项赋图标
			item.setItemDrawable(gridIcons[i]);
			// 为初始化项赋链接
			item.setItemUrl(gridUrls[i]);
			// 将初始化好的项添加到列表中
			gridItems.add(item);
		}
		// 根据创建好的数据列表创建适配器
		gridAdapter = new NearByGridAdapter(this, gridItems);
		// 为gridview添加适配器
		gridView.setAdapter(gridAdapter);
		// 通知更新数据
		gridAdapter.notifyDataSetChanged();

		// 可折叠列表布局部分=================================================
		// 初始化主类列表
		mainTypes = new ArrayList<MainTypeBO>();
		// 按条件创建主类项
		for (int i = 0; i < mainTypeNames.length
				&& i < mainTypeIcons.length; i++) {
			// The loop is bounded by mainTypeNames and mainTypeIcons only, so subTypeNames must
			// have a row for each index reached; today that is two main types.
			MainTypeBO item = new MainTypeBO();
			// 为初始化项赋名
			item.setTypeName(mainTypeNames[i]);
			// 为初始化项赋图标
			item.setTypeDrawable(mainTypeIcons[i]);
			// 设置初始化项的子类
			List<SubTypeBO> subItems = new ArrayList<SubTypeBO>();
			// 按条件创建子类项
			for (int j = 0; j < subTypeNames[i].length; j++) {
				// Each sub type keeps a reference back to its main type, so a MainTypeBO and its
				// SubTypeBOs point at each other.
				SubTypeBO subItem = new SubTypeBO();
				// 设置项对应的主类
				subItem.setMainType(item);
				// 设置项的名称
				subItem.setTypeName(subTypeNames[i][j]);
				// 将创建好的子类项添加到列表中
				subItems.add(subItem);
			}
			// 为创建好的主类添加上子类列表
			item.setSubTypes(subItems);
			// 将创建好的主类项添加到主类列表中
			mainTypes.add(item);
		}
		// The adapter is used only as a row factory: getView is called directly for each position
		// and the result is put into the container.
		listAdapter = new NearByListAdapter(this, mainTypes);
        // Clearing first ensures the container holds exactly one row per main type, even if the
        // layout had children.
        mainTypeContainer.removeAllViews();
        for(int i=0;i<listAdapter.getCount();i++)
        {
            // A null convertView forces a fresh row each time, which matches how the adapter
            // builds rows anyway.
            View v=listAdapter.getView(i,null,mainTypeContainer);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin is in pixels, not dp, so the gap between rows varies with screen density.
            lp.bottomMargin=30;
            mainTypeContainer.addView(v,lp);
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The value from the super call is ignored; the fragment always shows the view built in
		// onCreate.
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

    /**
     * 主类表示类
     */
	public class MainTypeBO {
		/**主类名称 */
		private String typeName;
		/**主类图标资源 */
		private int typeDrawable;
		/**子类表示类列表 */
		private List<SubTypeBO> subTypes;

		/**
		 * All fields start unset: typeName and subTypes are null and typeDrawable is 0 until the
		 * setters run.
		 */
		public MainTypeBO() {
		}

		public String getTypeName() {
			return typeName;
		}

		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}

		public int getTypeDrawable() {
			return typeDrawable;
		}

		public void setTypeDrawable(int typeDrawable) {
			this.typeDrawable = typeDrawable;
		}

		public List<SubTypeBO> getSubTypes() {
			return subTypes;
		}

		public void setSubTypes(List<SubTypeBO> subTypes) {
			this.subTypes = subTypes;
		}
	}

    /**
     * 子类表示类
     */
	public class SubTypeBO {
		/**子类名称 */
		private String typeName;
		/**
		 * Back reference to the owning main type, set in onCreate before the name.
		 */
		private MainTypeBO mainType;

		public SubTypeBO() {
		}

		public String getTypeName() {
			return typeName;
		}

		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}

		public MainTypeBO getMainType() {
			return mainType;
		}

		public void setMainType(MainTypeBO mainType) {
			this.mainType = mainType;
		}
	}

    /**
     * 上部网格类显示类
     */
	public class NearByGridBO {
		/**网格项名称 */
		private String itemName;
		/**网格项图标资源 */
		private int itemDrawable;
		/**网格项网站路径 */
		private String itemUrl;

		/**
		 * Fields stay null or 0 until set; onCreate sets the name, icon and URL for each grid
		 * item.
		 */
		public NearByGridBO() {
		}

		public String getItemName() {
			return itemName;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public int getItemDrawable() {
			return itemDrawable;
		}

		public void setItemDrawable(int itemDrawable) {
			this.itemDrawable = itemDrawable;
		}

		public String getItemUrl() {
			return itemUrl;
		}

		public void setItemUrl(String itemUrl) {
			this.itemUrl = itemUrl;
		}
	}
}
