/*
 * Stand-in for the app's backend server, which can't be had here: small helpers.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;

final class Util {

	private Util() {
	}

	static int toInt(String s) {
		return (int) toDouble(s);
	}

	static double toDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty() || "null".equals(s.trim());
	}
}
