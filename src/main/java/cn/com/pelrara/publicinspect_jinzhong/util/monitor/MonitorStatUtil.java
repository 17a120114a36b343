/*
 * Counts app usage in a private SharedPreferences file. The begin and end calls record timestamps
 * and accumulate an activity count and total seconds, and updateActiveNum increments per-feature
 * counters. reportMonitorStatData sends every stored entry as XML. After a successful report each
 * sent value is removed, or reduced by the amount sent if it grew meanwhile.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.monitor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

import android.content.Context;
import android.content.SharedPreferences;
import cn.com.pelrara.publicinspect_jinzhong.PublicInspectApp;
import cn.com.pelrara.publicinspect_jinzhong.util.DateUtil;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;

/**
 * 使用情况统计: 各功能的使用次数和活动时间保存在SharedPreferences中, 由reportMonitorStatData上报.
 */
public class MonitorStatUtil {

	private static final String SP_MONITOR = "SP_MONITOR_STAT";

	private static final String KEY_BEGIN = "activeBeginTime";
	private static final String KEY_END = "activeEndTime";
	private static final String KEY_EXIT = "activeExitTime";
	/** 累计活动次数和时长(秒) */
	private static final String KEY_ACTIVE_NUM = "activeNum";
	private static final String KEY_ACTIVE_SECONDS = "activeSeconds";

	private static SharedPreferences getPref(Context context) {
		return context.getSharedPreferences(SP_MONITOR, Context.MODE_PRIVATE);
	}

	/**
	 * 界面开始活动.
	 */
	public static void saveActiveBeginTime() {
		getPref(PublicInspectApp.getInstance()).edit().putString(KEY_BEGIN, DateUtil.getTimeStringSub())
				.commit();
	}

	/**
	 * 界面停止活动: 累计一次活动及其时长.
	 */
	public static void saveActiveEndTime(Context context) {
		SharedPreferences sp = getPref(context);
		String end = DateUtil.getTimeStringSub();
		long seconds = 0;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String begin = sp.getString(KEY_BEGIN, null);
			if (begin != null) {
				// Both times are parsed as yyyy-MM-dd HH:mm:ss; if DateUtil.getTimeStringSub gives
				// another form, the ParseException leaves 0. For example, 10:00:00 to 10:02:30
				// adds 150 seconds, and a clock set back adds 0 rather than a negative amount.
				seconds = Math.max(0, (format.parse(end).getTime() - format.parse(begin).getTime()) / 1000);
			}
		} catch (ParseException e) {
			seconds = 0;
		}
		// The count grows by one even when no begin time is stored or parsing fails, in which case
		// 0 seconds are added.
		sp.edit().putString(KEY_END, end).putInt(KEY_ACTIVE_NUM, sp.getInt(KEY_ACTIVE_NUM, 0) + 1)
				.putLong(KEY_ACTIVE_SECONDS, sp.getLong(KEY_ACTIVE_SECONDS, 0) + seconds).commit();
	}

	/**
	 * 退出程序的时间.
	 */
	public static void saveActiveExitTime(Context context) {
		getPref(context).edit().putString(KEY_EXIT, DateUtil.getTimeStringSub()).commit();
	}

	/**
	 * 功能使用次数加一(shareNum, codeNum, sortNum, myCaseNum, reportNum, complainNum, consultNum).
	 */
	public static void updateActiveNum(String key) {
		SharedPreferences sp = getPref(PublicInspectApp.getInstance());
		sp.edit().putInt(key, sp.getInt(key, 0) + 1).commit();
	}

	/**
	 * 上报保存的统计数据, 成功后清零. 返回服务器结果.
	 */
	public static Object reportMonitorStatData() {
		SharedPreferences sp = getPref(PublicInspectApp.getInstance());
		Map<String, ?> all = sp.getAll();
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version='1.0' encoding='gb2312'?>");
		sb.append("<request><product name='11'/><function name='reportMonitorStatData'/><params>");
		// Every stored key, including the timestamps, becomes an element named after it that holds
		// its value's string form.
		for (Map.Entry<String, ?> entry : all.entrySet()) {
			sb.append('<').append(entry.getKey()).append('>');
			sb.append(entry.getValue());
			sb.append("</").append(entry.getKey()).append('>');
		}
		sb.append("</params></request>");
		CommonResult result = DataAccessFacade.getInstance().requestServer(sb.toString());
		if (result.getErrorCode() == 0) {
			SharedPreferences.Editor editor = sp.edit();
			// Re-reading after the request catches updates made while it ran. For example,
			// activeNum sent as 5 but now 7 is stored as 2, while an unchanged value is removed.
			Map<String, ?> current = sp.getAll();
			for (Map.Entry<String, ?> entry : all.entrySet()) {
				String key = entry.getKey();
				// The begin time is kept, so a screen that is still active can be closed later by
				// saveActiveEndTime.
				if (!KEY_BEGIN.equals(key)) {
					Object sent = entry.getValue();
					Object now = current.get(key);
					// Changed values of other types, such as a newer end-time string, are left
					// untouched.
					if (now == null || now.equals(sent)) {
						editor.remove(key);
					} else if (now instanceof Integer && sent instanceof Integer) {
						editor.putInt(key, (Integer) now - (Integer) sent);
					} else if (now instanceof Long && sent instanceof Long) {
						editor.putLong(key, (Long) now - (Long) sent);
					}
				}
			}
			editor.commit();
		} else {
			Logger.warn("[MonitorStatUtil]", "统计数据上报失败: " + result.getErrorCode());
		}
		return result;
	}
}
