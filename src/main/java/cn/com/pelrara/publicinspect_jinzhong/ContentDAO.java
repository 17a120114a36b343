/*
 * Static helpers for city content configuration: a check that treats null or empty maps as
 * invalid, and the name of the preference file.
 */
package cn.com.pelrara.publicinspect_jinzhong;

import java.util.HashMap;

/**
 * 城市内容配置的本地保存
 */
public class ContentDAO {

	public static boolean isValidConfig(@SuppressWarnings("rawtypes") HashMap config) {
		return config != null && !config.isEmpty();
	}

	public static String getPrefName() {
		return "SP_CONTENT_CONFIG";
	}
}
