/*
 * Provides one lazily created logger that never forwards records to parent handlers, so only
 * handlers added to it receive them.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.logging;

import java.util.logging.Logger;

/**
 * 应用的java.util.logging日志记录器(由LoginActivity配置并加上PelraraHandler).
 */
public class PelraraLogger extends Logger {

	private static final String NAME = "cn.com.pelrara.publicinspect";

	private static PelraraLogger instance;

	private PelraraLogger() {
		super(NAME, null);
		setUseParentHandlers(false);
	}

	public static synchronized PelraraLogger getInstance() {
		if (instance == null) {
			instance = new PelraraLogger();
		}
		return instance;
	}
}
