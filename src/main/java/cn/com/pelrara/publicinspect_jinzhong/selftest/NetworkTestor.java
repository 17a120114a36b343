/*
 * Produces the network self-test result as a map with a name, a passed flag of "1" or "0", and a
 * detail message. It first checks whether the device is connected and returns a failure at once if
 * not. Otherwise it opens an HTTP connection to the configured server URL and passes if any
 * response arrives.
 */
package cn.com.pelrara.publicinspect_jinzhong.selftest;

import cn.com.pelrara.publicinspect_jinzhong.util.ConnectionDetector;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 网络自检：手机是否联网，服务器是否能连上（有HTTP应答即算连上）
 */
public class NetworkTestor implements Testor {
	private final SelfTestingActivity activity;

	public NetworkTestor(SelfTestingActivity activity) {
		this.activity = activity;
	}

	@Override
	public HashMap<String, String> doTest() {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put(NAME, "网络连接");
		if (!ConnectionDetector.isConnectingToInternet(activity)) {
			result.put(PASSED, "0");
			result.put(DETAIL, "手机未连接网络");
			return result;
		}
		String server = SysConfig.getServerURL();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(server).openConnection();
			// Five seconds each for connecting and reading limit how long the test can take.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			// Any response code, even an error status, counts as passing; only an exception such
			// as a timeout or an unreachable host fails.
			conn.getResponseCode();
			result.put(PASSED, "1");
			result.put(DETAIL, "服务器连接正常");
		} catch (Exception e) {
			result.put(PASSED, "0");
			// The detail includes the server URL, showing which address could not be reached.
			result.put(DETAIL, "无法连接服务器：" + server);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}
}
