/*
 * Formats the current time, or the time one month back, with the shared pattern.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具, 时间格式与服务器一致: yyyy-MM-dd HH:mm:ss.
 */
public class DateUtil {

	private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 当前时间.
	 */
	public static String getTimeStringSub() {
		// A new SimpleDateFormat per call, because that class holds mutable state and must not be
		// shared across threads.
		return new SimpleDateFormat(PATTERN).format(new Date());
	}

	/**
	 * 一个月前的时间.
	 */
	public static String getTimeStrMonthBefore() {
		Calendar calendar = Calendar.getInstance();
		// Calendar clamps the day, so the 31st moves to the last day of a shorter previous month.
		calendar.add(Calendar.MONTH, -1);
		return new SimpleDateFormat(PATTERN).format(calendar.getTime());
	}
}
