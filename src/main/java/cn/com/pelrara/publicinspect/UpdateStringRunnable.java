/*
 * Runnable that stores a string configuration map and records the matching version in shared
 * preferences.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.StringConfigDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.util.HashMap;

/**
 * 保存新的字符串配置，成功后记下其版本
 */
public final class UpdateStringRunnable implements Runnable {
	final HashMap<String, String> config;
	final String version;

	public UpdateStringRunnable(HashMap<String, String> config, String version) {
		this.config = config;
		this.version = version;
	}

	@Override
	public void run() {
		// The version is written only when the save reports success, so a failed save never leaves
		// a version recorded for strings that were not stored.
		if (StringConfigDAO.saveStringConfig(config)) {
			SharedPrefTool.setValue(StringConfigDAO.getVersionKey(), "stringsVersion", version);
		}
	}
}
