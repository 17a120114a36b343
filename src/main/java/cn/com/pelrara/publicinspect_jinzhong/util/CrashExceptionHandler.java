/*
 * init must be called first: it stores the context, installs the single instance as the default
 * handler and keeps the previous handler, to which each crash is passed after its report is
 * written.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.Date;

import android.content.Context;
import android.os.Build;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;

/**
 * 未捕获异常处理: 把崩溃信息写入日志目录下的crash-时间.log, 再交给系统默认处理.
 */
public class CrashExceptionHandler implements UncaughtExceptionHandler {

	private static CrashExceptionHandler instance;

	private UncaughtExceptionHandler defaultHandler;

	private Context context;

	private CrashExceptionHandler() {
	}

	public static synchronized CrashExceptionHandler getInstance() {
		if (instance == null) {
			instance = new CrashExceptionHandler();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Calling init again must not store this instance as its own fallback, or
		// uncaughtException would call itself without end.
		if (current != this) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			// Throwable is caught, not just Exception, so even an Error while writing the report
			// does not stop the chain.
			saveCrashInfo(thread, ex);
		} catch (Throwable t) {
			// 保存失败也交给默认处理
		}
		// Without a previous handler nothing more happens here.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Thread thread, Throwable ex) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		pw.println("time=" + DateUtil.getTimeStringSub());
		// context stays null until init runs, and the package is then left blank.
		pw.println("package=" + (context == null ? "" : context.getPackageName()));
		pw.println("version=" + SysConfig.curAPKVersion);
		pw.println("model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
		pw.println("thread=" + thread.getName());
		ex.printStackTrace(pw);
		pw.flush();
		String content = sw.toString();
		Logger.error("[CrashExceptionHandler]", content);
		// The file name is crash- followed by a 14-digit timestamp down to the second, under
		// DIR_LOG.
		FileUtil.saveStrToFile(content, Directory.DIR_LOG.toString() + "crash-"
				+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".log");
	}
}
