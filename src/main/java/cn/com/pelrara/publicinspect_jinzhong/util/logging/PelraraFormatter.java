/*
 * Formats a log record as one line of timestamp, level name and message, followed by the stack
 * trace of any attached throwable.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * 日志格式: "yyyy-MM-dd HH:mm:ss 级别 消息", 其后为异常堆栈.
 */
public class PelraraFormatter extends Formatter {

	@Override
	public String format(LogRecord record) {
		StringBuilder sb = new StringBuilder();
		// A new SimpleDateFormat is made per record because that class is not thread-safe. The
		// time shown is the record's own time, not when it is formatted.
		sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(record.getMillis())));
		sb.append(' ').append(record.getLevel().getName()).append(' ');
		sb.append(formatMessage(record)).append('\n');
		if (record.getThrown() != null) {
			StringWriter sw = new StringWriter();
			record.getThrown().printStackTrace(new PrintWriter(sw));
			sb.append(sw.toString());
		}
		return sb.toString();
	}
}
