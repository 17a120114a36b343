/*
 * Each level writes to logcat and, at the matching java.util.logging level (FINE, INFO, WARNING,
 * SEVERE), to PelraraLogger; the debug and info overloads taking an object append it after a
 * space.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

import java.util.logging.Level;

import android.util.Log;
import cn.com.pelrara.publicinspect_jinzhong.util.logging.PelraraLogger;

/**
 * 日志工具: 写Android日志, 并交给java.util.logging的PelraraLogger(写入日志文件).
 */
public class Logger {

	public static void debug(String tag, String msg) {
		// String.valueOf turns a null message into the text null before it reaches
		// android.util.Log.
		Log.d(tag, String.valueOf(msg));
		log(Level.FINE, tag, msg, null);
	}

	public static void debug(String tag, String msg, Object obj) {
		debug(tag, msg + " " + obj);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
		log(Level.INFO, tag, msg, null);
	}

	public static void info(String tag, String msg, Object obj) {
		info(tag, msg + " " + obj);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
		log(Level.WARNING, tag, msg, null);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
		log(Level.SEVERE, tag, msg, null);
	}

	public static void error(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
		log(Level.SEVERE, tag, msg, tr);
	}

	private static void log(Level level, String tag, String msg, Throwable tr) {
		PelraraLogger logger = PelraraLogger.getInstance();
		// Until handlers are attached, entries go only to logcat.
		if (logger.getHandlers().length > 0) {
			logger.log(level, tag + " " + msg, tr);
		}
	}
}
