/*
 * Receives the reverse geocode result for a long-pressed point on the choose-POI screen. It stores
 * the decoded address, district and street on the activity and adds a POI carrying the address to
 * the activity's POI list. If the address ends neither in 号 nor in a digit, it appends the nearest
 * returned POI's name plus 附近, using PoiDistanceComparator to find that POI. Finally it posts the
 * text and dialog update to the handler and clears the querying flag that the long press set.
 */
package cn.com.pelrara.publicinspect;

import android.os.Handler;

import cn.com.pelrara.publicinspect_jinzhong.data.PublicPOIBO;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MySearchListener.GeoDecoderCaller;
import cn.com.pelrara.publicinspect_jinzhong.poi.ChoosePoiActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

import com.baidu.mapapi.search.MKAddrInfo;

import java.util.Collections;

/**
 * 地理位置解码回调
 * @ClassName: GeoDecodeCallback
 */
public final class GeoDecodeCallback implements GeoDecoderCaller
{
	final ChoosePoiActivity activity;
	final Handler handler;
	
	/**
	 * 构造函数
	 * @param activity 选择POI界面
	 * @param handler 任务队列
	 */
	public GeoDecodeCallback(ChoosePoiActivity activity, Handler handler)
	{
		this.activity = activity;
		this.handler = handler;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onFinish(MKAddrInfo addrInfo)
	{
		ChoosePoiActivity.setAddress(activity, addrInfo.strAddr);
		
		PublicPOIBO poi = new PublicPOIBO();
		poi.setAddress(ChoosePoiActivity.getAddress2(activity));
		ChoosePoiActivity.getPois(activity).add(poi);
		
		ChoosePoiActivity.setDistrict(activity, addrInfo.addressComponents.district);
		ChoosePoiActivity.setStreet(activity, addrInfo.addressComponents.street);
		if (ChoosePoiActivity.getAddress2(activity) != null && !ChoosePoiActivity.getAddress2(activity).equals(""))
		{
			// Takes the last character as a one-character string; an address ending in 12, for
			// example, gives 2, which matches the digit pattern and needs no suffix.
			String last = ChoosePoiActivity.getAddress2(activity).charAt(ChoosePoiActivity.getAddress2(activity).length() - 1) + "";
			if (!last.equalsIgnoreCase("号") && !last.matches("^\\d{1}$"))
			{
				Logger.info("[ChoosePoiActivity]", "需要补充兴趣点信息");
				// When poiList is null or empty this stays empty, so an empty suffix is appended.
				String centerName = "";
				
				// get the nearest poi's name, use it as a suffix
				// 获取最近兴趣点的名称作为后缀
				if (addrInfo.poiList != null && !addrInfo.poiList.isEmpty())
				{
					// Sorts the result's own list in place, nearest to the decoded point first, so
					// index 0 is the closest POI.
					Collections.sort(addrInfo.poiList, new PoiDistanceComparator(this, addrInfo));
					centerName = addrInfo.poiList.get(0).name + "附近";
				}
				// add the suffix to the address
				// 将经过处理的后缀连接到地址尾部
				ChoosePoiActivity.appendAddress(activity, centerName);
			}
		}
		// Querying is cleared right after posting, so it may turn false before the posted update
		// has run.
		handler.post(new GeoDecodeUpdateRunnable(this));
		ChoosePoiActivity.setQuerying(activity, false);
	}
	
}
