package cn.com.pelrara.publicinspect_jinzhong.radar;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

/**
 * 地图雷达标签项.
 */
public interface IMapRadarItem
{

	/**
	 * Gets the item data count.
	 *
	 * @param type 雷达类型
	 * @param centerPoint 中心点
	 * @param radius 半径
	 * @param dataCount 数据数
	 * @param callBackOnGetData 回调函数
	 */
public	void getItemDataCount(int type, GeoPoint centerPoint, double radius, int dataCount,
			CallBackOnGetData callBackOnGetData);

	/**
	 * Goto item page.
	 *
	 * @param type 雷达类型
	 * @param centerPoint 中心点
	 * @param radius 半径
	 */
public	void gotoItemPage(int type, GeoPoint centerPoint, double radius);

	/**
	 * Stop get data.
	 *
	 * @param type 雷达类型
	 */
public	void stopGetItemDataCount(int type);

/**
 * Callback passed to getItemDataCount; onFinish delivers a result value and the list of points
 * found.
 */
public interface CallBackOnGetData
{
void onFinish(int resultRadar, List<GeoPoint> resultPOI);
}
}
