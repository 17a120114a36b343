/*
 * Maps each SwitchActivity.MapStatus constant's ordinal to a small case number: AUTO to 1, SEARCH
 * to 2 and SEARCH_RES to 3. The array is sized from values(), and any slot not assigned stays 0.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.SwitchActivity;

// Ordinal lookup table for switching on SwitchActivity.MapStatus
public final class SwitchMapStatusMap {
	public static final int[] $SwitchMap$cn$com$pelrara$publicinspect_jinzhong$generalsearch$SwitchActivity$MapStatus = new int[SwitchActivity.MapStatus
			.values().length];

	static {
		try {
			// Each assignment is wrapped on its own, so a NoSuchFieldError for one constant leaves
			// that slot at 0 while the other slots are still set, and loading the class still
			// succeeds.
			$SwitchMap$cn$com$pelrara$publicinspect_jinzhong$generalsearch$SwitchActivity$MapStatus[SwitchActivity.MapStatus.AUTO
					.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$cn$com$pelrara$publicinspect_jinzhong$generalsearch$SwitchActivity$MapStatus[SwitchActivity.MapStatus.SEARCH
					.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$cn$com$pelrara$publicinspect_jinzhong$generalsearch$SwitchActivity$MapStatus[SwitchActivity.MapStatus.SEARCH_RES
					.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
