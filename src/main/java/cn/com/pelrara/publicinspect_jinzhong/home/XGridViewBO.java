/*
 * Holds one grid cell's display data (name, icon resource, index, badge count and type id) and a
 * table of integer type codes for grid entries. getItemDrawables fills a shared static map from
 * type code to icon resource on its first call and returns that same map afterwards.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.annotation.SuppressLint;

import cn.com.pelrara.publicinspect_jinzhong.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 宫格中每个item的业务对象
 */
@SuppressLint("UseSparseArrays")
public class XGridViewBO implements Serializable {
	private static final long serialVersionUID = -8858529804546368051L;
	public static final int TYPE_REPORT = 1;// 上报
	public static final int TYPE_SUGGEST = 2;
	public static final int TYPE_ADVICE = 3;// 建议

	public static final int TYPE_SERVICE = 4; // 处理跟踪

	public static final int TYPE_PARTICIPATE = 5; // 市民参评

	/**
	 * Several codes share values: TYPE_RANK equals TYPE_SERVICE, TYPE_STATISTIC equals
	 * TYPE_PARTICIPATE, TYPE_SURVEY equals TYPE_RADAR, and TYPE_QUESTION equals TYPE_BUS, so a
	 * switch or map keyed on the value cannot tell these pairs apart.
	 */
	public static final int TYPE_RANK = 4; //排名
	public static final int TYPE_STATISTIC = 5; //统计查询
	
	public static final int TYPE_SURVEY = 6; // 随手调查
	public static final int TYPE_RADAR = 6; // 雷达查询
	public static final int TYPE_NEWS = 7; // 公益信息

	public static final int TYPE_MAP = 8; // 地图

	public static final int TYPE_QUESTION = 9;

	public static final int TYPE_BUS = 9; // 公交查询
	public static final int TYPE_WATOR_GAS = 18;// 水电气查询
	public static final int TYPE_VIOLATION = 19;// 违章查询
	public static final int TYPE_PHONE = 20;// 查号
	public static final int TYPE_EXPRESS = 21;// 快递查询
	public static final int TYPE_POI = 22;// 周边POI查询
	public static final int TYPE_WEATHER = 23; // 天气预报
	public static final int TYPE_TOILET = 24;// 厕所地图
	public static final int TYPE_PUBLICBIKE = 25;// 公共自行车
	public static final int TYPE_OIL = 26;// 油价查询
	public static final int TYPE_ELECTRICITY=27;//电器维修查询
	public static final int TYPE_HOSPITAL = 28;// 电子病历
	public static final int TYPE_PARK = 29; // 共享停车
	public static final int TYPE_SUPERMARK = 30;// 超值商品

	// 服务点查询
	public static final int TYPE_RUBBISH = 12; // 垃圾箱地图
	public static final int TYPE_DIAL = 14; // 软件拨号
	public static final int TYPE_EXCHANGE = 15; // 调换工作

	public static final int TYPE_TRAIN = 16; // 火车票查询

	public static final int TYPE_BIKE = 17; // 骑行助手

	public static final int TYPE_CREDITS_QUERY = 34;// 积分兑换
	
	
	public static final int TYPE_FORESEEN=36; //做个远期预见
	public static final int TYPE_LIFETIP =37; //实用信息
	
	public static final int TYPE_MOVE =33; //搬家小车

	public static final int TYPE_GARDEN=38;//美丽花园
	
	public static final int TYPE_HOUSEKEEPING = 31;// 家政服务
	public static final int TYPE_TRAVEL = 32;// 旅行资讯//旅行历史
	
	public static final int TYPE_NEWS_FEEDBACK = 35;// 新闻反馈

	/**
	 * Static and shared by all instances; getItemDrawables returns this object itself, so a change
	 * made by one caller is seen by every later caller.
	 */
	private static HashMap<Integer, Integer> drawableMap = new HashMap<Integer, Integer>();

	public int getItemDrawable() {
		return itemDrawable;
	}

	public void setItemDrawable(int itemDrawable) {
		this.itemDrawable = itemDrawable;
	}

	private int itemDrawable;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	private String itemName;
	/**
	 * Stays -1 until setIndex is called.
	 */
	private int index = -1;

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Badge count; XGridViewAdapter shows it only when it is above zero.
	 */
	private int num = 0;

	public void setNum(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	private int itemTypeID;

	public int getItemTypeID() {
		return itemTypeID;
	}

	public void setItemTypeID(int itemTypeID) {
		this.itemTypeID = itemTypeID;
	}

	/**
	 * 获取当前宫格对应的图片
	 * 
	 * @return
	 */
	public static HashMap<Integer, Integer> getItemDrawables() {
		// The size check makes the filling run once; a caller that clears the returned map causes
		// it to be refilled on the next call.
		if (drawableMap.size() == 0) {
			drawableMap.put(TYPE_REPORT, R.drawable.ic_satisfy);
			drawableMap.put(TYPE_SUGGEST, R.drawable.ic_suggest);
			drawableMap.put(TYPE_ADVICE, R.drawable.ic_advice);

			drawableMap.put(TYPE_SERVICE, R.drawable.ic_service);

			drawableMap.put(TYPE_PARTICIPATE, R.drawable.ic_task);
			drawableMap.put(TYPE_SURVEY, R.drawable.ic_survey);

			// Key 4 is also TYPE_SERVICE, so this put replaces the ic_service entry stored above;
			// the value is a plain resource number rather than an R.drawable reference.
			drawableMap.put(TYPE_RANK, 2130837654);

		}

		return drawableMap;
	}
}
