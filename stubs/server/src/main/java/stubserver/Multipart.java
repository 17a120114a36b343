/*
 * Stand-in for the app's backend server, which can't be had here: reads a multipart/form-data
 * body into its string parts and its file parts.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

class Multipart {

	final Map<String, String> fields = new LinkedHashMap<>();
	/** file name to bytes. */
	final Map<String, byte[]> files = new LinkedHashMap<>();

	static Multipart parse(String contentType, byte[] body) {
		Multipart m = new Multipart();
		int b = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (b < 0) {
			return m;
		}
		String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd > 0 && headEnd < next) {
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				int dataEnd = next - 2; // the CRLF before the delimiter
				byte[] data = new byte[Math.max(0, dataEnd - headEnd - 4)];
				System.arraycopy(body, headEnd + 4, data, 0, data.length);
				String name = attr(head, "name");
				String file = attr(head, "filename");
				if (file != null) {
					m.files.put(new java.io.File(file).getName(), data);
				} else if (name != null) {
					m.fields.put(name, new String(data, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
		return m;
	}

	private static String attr(String head, String attr) {
		int i = head.indexOf(" " + attr + "=\"");
		if (i < 0) {
			i = head.indexOf(";" + attr + "=\"");
		}
		if (i < 0) {
			return null;
		}
		int s = i + attr.length() + 3;
		return head.substring(s, head.indexOf('"', s));
	}

	private static int indexOf(byte[] data, byte[] pat, int from) {
		outer: for (int i = from; i <= data.length - pat.length; i++) {
			for (int j = 0; j < pat.length; j++) {
				if (data[i + j] != pat[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
