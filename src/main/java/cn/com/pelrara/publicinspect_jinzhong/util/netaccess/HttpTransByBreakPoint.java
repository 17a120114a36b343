package cn.com.pelrara.publicinspect_jinzhong.util.netaccess;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 断点续传下载. The file is fetched into localPath + ".tmp", resuming from its length with an HTTP
 * Range request, and renamed to localPath once complete, so localPath only ever holds a whole file.
 */
public class HttpTransByBreakPoint {

	public interface OnOperating {
		void doWhenOperating(long operLength, long totalLength);
	}

	private static final int TIMEOUT = 15000;

	private OnOperating onOperating;

	private volatile boolean started;

	public void setStartState() {
		started = true;
	}

	public void setOnOperating(OnOperating onOperating) {
		this.onOperating = onOperating;
	}

	/** downloads serverURL/remoteRelPath to localPath; true when the whole file is there. */
	public boolean download(String localPath, String remoteRelPath, String serverURL) {
		started = true;
		File target = new File(localPath);
		File part = new File(localPath + ".tmp");
		String url = serverURL.endsWith("/") || remoteRelPath.startsWith("/")
				? serverURL + remoteRelPath : serverURL + "/" + remoteRelPath;
		HttpURLConnection conn = null;
		try {
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			long done = part.exists() ? part.length() : 0;
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (done > 0) {
				conn.setRequestProperty("Range", "bytes=" + done + "-");
			}
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				done = 0; // the server sent the whole file
			} else if (code != HttpURLConnection.HTTP_PARTIAL) {
				return false;
			}
			long total = done + conn.getContentLength();
			RandomAccessFile out = new RandomAccessFile(part, "rw");
			try {
				out.setLength(done);
				out.seek(done);
				InputStream in = conn.getInputStream();
				byte[] buf = new byte[8192];
				int n;
				while (started && (n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
					done += n;
					if (onOperating != null) {
						onOperating.doWhenOperating(done, total);
					}
				}
				in.close();
			} finally {
				out.close();
			}
			if (done < total) {
				return false;
			}
			target.delete();
			return part.renameTo(target);
		} catch (Exception e) {
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
