/*
 * Maps each MapActivity.MapStatus ordinal to a fixed case number (AUTO 1, SEARCH 2, SEARCH_RES 3)
 * so the enum can be switched on by ordinal. Unlisted constants keep 0, and each NoSuchFieldError
 * catch lets the table load even if that constant is absent at run time.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MapActivity;

public final class MapStatusSwitchMap {

	public static final int[] $SwitchMap$cn$com$pelrara$publicinspect_jinzhong$generalsearch$MapActivity$MapStatus = new int[MapActivity.MapStatus
			.values().length];

	static {
		try{MapStatusSwitchMap.$SwitchMap$cn$com$pelrara$publicinspect_jinzhong$generalsearch$MapActivity$MapStatus[MapActivity.MapStatus.AUTO
				.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}

		try{MapStatusSwitchMap.$SwitchMap$cn$com$pelrara$publicinspect_jinzhong$generalsearch$MapActivity$MapStatus[MapActivity.MapStatus.SEARCH
				.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}

		try {
			MapStatusSwitchMap.$SwitchMap$cn$com$pelrara$publicinspect_jinzhong$generalsearch$MapActivity$MapStatus[MapActivity.MapStatus.SEARCH_RES
					.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
