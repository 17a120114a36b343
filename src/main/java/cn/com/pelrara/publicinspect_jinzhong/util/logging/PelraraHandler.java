/*
 * Appends formatted log records to a per-day file in the log directory, opening and closing the
 * file for every record. The level is read once, at construction, from the LogManager property
 * named after the class.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.logging;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;

import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;

/**
 * 把日志追加到Directory.DIR_LOG下的当天日志文件(yyyyMMdd.log). 级别取自logging.properties中的
 * "本类名.level".
 */
public class PelraraHandler extends Handler {

	public PelraraHandler() {
		// getClass().getName() makes a subclass read the property under its own name.
		String level = LogManager.getLogManager().getProperty(getClass().getName() + ".level");
		if (level != null) {
			try {
				setLevel(Level.parse(level.trim()));
			} catch (IllegalArgumentException e) {
				// 保留默认级别
			}
		}
	}

	@Override
	public synchronized void publish(LogRecord record) {
		if (!isLoggable(record)) {
			return;
		}
		String text = getFormatter() != null ? getFormatter().format(record) : record.getMessage() + "\n";
		// The file name is taken from the current date on each publish, so records written after
		// midnight go into a new file.
		String path = Directory.DIR_LOG.toString() + new SimpleDateFormat("yyyyMMdd").format(new Date())
				+ ".log";
		Writer writer = null;
		try {
			// Append mode keeps the day's earlier records. Since the writer is closed after each
			// record, flush and close have nothing to do.
			writer = new OutputStreamWriter(new FileOutputStream(path, true), "UTF-8");
			writer.write(text);
		} catch (IOException e) {
			reportError(null, e, 0);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
		}
	}

	@Override
	public void flush() {
	}

	@Override
	public void close() {
	}
}
