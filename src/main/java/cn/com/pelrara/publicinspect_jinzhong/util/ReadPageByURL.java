/*
 * Fetches a URL's body as UTF-8 text; GetHttps is an instance wrapper over the static getPage,
 * which logs and returns null on any IOException.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 读取网页内容(UTF-8), 失败时返回null.
 */
public class ReadPageByURL {

	/**
	 * 读取页面(http或https).
	 */
	public String GetHttps(String url) {
		return getPage(url);
	}

	public static String getPage(String url) {
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// 10 s to connect and 20 s per read bound how long a caller waits before getting null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			FileUtil.copy(in, out);
			return out.toString("UTF-8");
		} catch (IOException e) {
			Logger.warn("[ReadPageByURL]", url + " " + e.getMessage());
			return null;
		} finally {
			// The finally block releases the stream and the connection on success and failure
			// alike.
			FileUtil.close(in);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
