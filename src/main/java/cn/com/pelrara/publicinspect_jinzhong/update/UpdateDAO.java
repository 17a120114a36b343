/*
 * Picks the done or undone action for an item: a name equal to apk in any case gives
 * UpdateService's APK actions, anything else, a null item included, the rule-item actions.
 */
package cn.com.pelrara.publicinspect_jinzhong.update;

/**
 * 更新项的广播名称
 */
public class UpdateDAO {

	/** apk以外的更新项（规则数据）下载完成或未完成时发送的广播 */
	public static String getBroadCastName(UpdateItemBO item, boolean done) {
		if (item != null && "apk".equalsIgnoreCase(item.getName())) {
			return done ? UpdateService.APK_DONE : UpdateService.APK_UNDONE;
		}
		return done ? "cn.com.pelrara.mobileinspector.update.UPDATE_RULEITEM_DONE"
				: "cn.com.pelrara.mobileinspector.update.UPDATE_RULEITEM_UNDONE";
	}
}
