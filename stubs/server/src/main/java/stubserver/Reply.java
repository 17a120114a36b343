/*
 * Stand-in for the app's backend server, which can't be had here: one reply,
 * <response><errorCode/><errorDesc/><result>...</result></response>.
 */
package stubserver;

import java.util.List;
import java.util.Map;

class Reply {

	int code;
	String desc = "";
	final StringBuilder result = new StringBuilder();

	Reply code(int c, String d) {
		code = c;
		desc = d;
		return this;
	}

	/** one row: a child element per key; keys starting with "_" stay on the server. */
	Reply row(String name, Map<String, String> rec) {
		result.append('<').append(name).append('>');
		fields(rec);
		result.append("</").append(name).append('>');
		return this;
	}

	Reply rows(String name, List<Map<String, String>> recs) {
		for (Map<String, String> r : recs) {
			row(name, r);
		}
		return this;
	}

	Reply fields(Map<String, String> rec) {
		for (Map.Entry<String, String> e : rec.entrySet()) {
			if (!e.getKey().startsWith("_")) {
				field(e.getKey(), e.getValue());
			}
		}
		return this;
	}

	Reply field(String key, Object value) {
		result.append('<').append(key).append('>').append(Util.esc(String.valueOf(value)))
				.append("</").append(key).append('>');
		return this;
	}

	Reply text(String s) {
		result.append(Util.esc(s));
		return this;
	}

	String xml() {
		return "<?xml version='1.0' encoding='UTF-8'?><response><errorCode>" + code
				+ "</errorCode><errorDesc>" + Util.esc(desc) + "</errorDesc><result>" + result
				+ "</result></response>";
	}
}
