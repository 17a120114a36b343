/*
 * Takes a comma-separated count string for the nearby section, writes the counts into each item's
 * display name, and then posts PoiNumsNotifyRunnable through the handler to refresh the adapter.
 * Only a string with exactly four fields is used. Any other length is logged and no item changes.
 */
package cn.com.pelrara.publicinspect;

import android.os.Handler;

import cn.com.pelrara.publicinspect_jinzhong.ContentBO;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment.SearchItem;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.GeneralSearchFragment.SearchType;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;

import java.util.Iterator;
import java.util.List;

public final class PoiNumsSearchCallback implements
		GeneralSearchFragment.IOnGetNumsFinish {
	final GeneralSearchFragment fragment;
	final Handler handler;

	public PoiNumsSearchCallback(GeneralSearchFragment fragment,
			Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	public final void onFinish(Object res) {
		if (res != null) {
			// Field 0 is never read; for example, "5,2,3,7" labels the CG_ANJIAN item with (5),
			// which is 2+3, and the CG_JIGUAN item with (7).
			String[] counts = ((String) res).split(",");
			if (counts.length != 4){
				Logger.error(GeneralSearchFragment.getLogTag(this.fragment),"获取在线poi数量失败，数据的长度不为PUBLIC_POI_NUMS_LENGTH"
						+ 4);
			}else{
				List<SearchItem> items = ((SearchType) GeneralSearchFragment.getSearchTypes(
						this.fragment).get(GeneralSearchFragment
						.getNearbyPos())).items;
				Iterator<SearchItem> iterator = items.iterator();
				while (iterator.hasNext()) {
					SearchItem item = iterator.next();
					// Every item's key must be a ContentBO or this cast throws, even for
					// PUBLIC_REPORT items whose name is left alone.
					ContentBO bo = (ContentBO) SearchItem.getItemKey(item);
					if (item.getSkey().equalsIgnoreCase("CG_ANJIAN")) {
						// Fields 1 and 2 are parsed with a default of 0, so "5,x,3,7" gives 0+3,
						// which is 3.
						SearchItem.setItemName(
								item,
								bo.getContentname()
										+ "（"
										+ (TypeConvert.parseInt(counts[1], 0) + TypeConvert
												.parseInt(counts[2], 0)) + "）");
					} else if (item.getSkey()
							.equalsIgnoreCase("CG_JIGUAN")) {
						// Field 3 is inserted as text without parsing.
						SearchItem.setItemName(item,
								bo.getContentname() + "（" + counts[3] + "）");
					} else {
						// Every other item gets (0) except PUBLIC_REPORT, which keeps its name;
						// this comparison is case-sensitive, unlike the two above.
						if (!item.getSkey().equals(
								"PUBLIC_REPORT")) {
							SearchItem.setItemName(item,
									bo.getContentname() + "（0）");
						}
					}
				}
				handler.post(new PoiNumsNotifyRunnable(this));

			}
		}

	}
}
