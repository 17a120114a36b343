package cn.com.pelrara.publicinspect_jinzhong.util.netaccess;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

/**
 * 与服务器交互的统一入口. The app's XML request is posted to SysConfig.getServerURL() and the reply
 * is read into a CommonResult; any failure gives a result with errorCode -999 (never null).
 */
public class DataAccessFacade {

	private static final int TIMEOUT = 15000;

	private static DataAccessFacade instance;

	public static synchronized DataAccessFacade getInstance() {
		if (instance == null) {
			instance = new DataAccessFacade();
		}
		return instance;
	}

	/** Posts the XML request (declared gb2312) to the server. */
	public CommonResult requestServer(String xml) {
		try {
			return post(SysConfig.getServerURL(), xml.getBytes("GB2312"),
					"text/xml; charset=GB2312", CommonResult.RESULT_TYPE.TYPE_XML);
		} catch (Exception e) {
			return CommonResult.error(e.toString());
		}
	}

	/** Posts body (null = empty) to url; isJson tells the reply's format. */
	public CommonResult postData(String url, String body, boolean isJson) {
		try {
			return post(url, body == null ? new byte[0] : body.getBytes("UTF-8"),
					"application/x-www-form-urlencoded; charset=UTF-8",
					isJson ? CommonResult.RESULT_TYPE.TYPE_JSON : CommonResult.RESULT_TYPE.TYPE_XML);
		} catch (Exception e) {
			return CommonResult.error(e.toString());
		}
	}

	private CommonResult post(String url, byte[] body, String contentType,
			CommonResult.RESULT_TYPE type) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", contentType);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return CommonResult.error("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				reply.write(buf, 0, n);
			}
			in.close();
			return CommonResult.parse(reply.toByteArray(), type);
		} finally {
			conn.disconnect();
		}
	}
}
