/*
 * Shows bitmaps in ImageViews from a byte-bounded memory cache, then from the file at the local
 * path, and otherwise downloads that file on a three-thread pool and decodes it. Each load records
 * its path per view in requests, and results reach the view by a post to the main thread that
 * drops them if a newer load replaced that view's path. The singleton is created lazily; release
 * stops its threads and empties the cache, and the next getInstance builds a fresh one.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

/**
 * 图片加载: 先取内存缓存和本地缓存文件, 没有时在后台从服务器下载到本地缓存文件再显示.
 * 显示后若ImageView的tag是OnFinishListener则回调它.
 */
public class ImageLoader {

	public interface OnFinishListener {
		void onFinish();
	}

	private static final String TAG = "[ImageLoader]";

	private static ImageLoader instance;

	/**
	 * Capacity is one eighth of the maximum heap in bytes, e.g. 32 MB for a 256 MB heap, because
	 * sizeOf counts bytes.
	 */
	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	private final Handler handler = new Handler(Looper.getMainLooper());

	/** 每个ImageView最后一次请求的本地路径(主线程访问) */
	private final Map<ImageView, String> requests = new WeakHashMap<ImageView, String>();

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * 释放缓存和下载线程.
	 */
	public static synchronized void release() {
		if (instance != null) {
			// shutdownNow interrupts running downloads and drops queued ones; later load calls on
			// this old instance stop after showing the loading image.
			instance.executor.shutdownNow();
			instance.memoryCache.evictAll();
			instance = null;
		}
	}

	/**
	 * 按不超过width x height的尺寸读取本地图片, 文件不存在或无法解码时返回null.
	 */
	public Bitmap getLoacalBitmap(String path, int width, int height) {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds only outWidth and outHeight are filled; no pixels are allocated.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		if (width > 0 && height > 0) {
			// Doubles sample while the halved image still covers the target, e.g. 2000x1500 for
			// 480x360: 1000x750 and 500x375 pass, 250x187 fails, so sample is 4.
			while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public void load(ImageView imageView, int loadingResId, String url, String localPath) {
		load(imageView, loadingResId, url, localPath, 0);
	}

	/**
	 * 显示localPath的图片; 不存在时先显示loadingResId, 从url(相对地址以服务器地址为前缀)下载后显示,
	 * 下载失败显示failResId.
	 */
	public void load(final ImageView imageView, int loadingResId, final String url, final String localPath,
			final int failResId) {
		// Recorded first, so a later load on the same view makes every pending result for this
		// path stale; weak keys let discarded views drop out.
		requests.put(imageView, localPath);
		Bitmap bitmap = memoryCache.get(localPath);
		if (bitmap == null && new File(localPath).exists()) {
			// Disk decoding happens on the calling thread; only downloads go to the pool.
			bitmap = BitmapFactory.decodeFile(localPath);
			if (bitmap != null) {
				memoryCache.put(localPath, bitmap);
			}
		}
		if (bitmap != null) {
			// 缓存命中也在界面线程稍后回调, 与下载一致: 调用者在load之后才登记该图片
			final Bitmap cached = bitmap;
			handler.post(new Runnable() {
				@Override
				public void run() {
					// 列表项复用时只显示最后一次请求的图片
					if (!localPath.equals(requests.get(imageView))) {
						return;
					}
					show(imageView, cached);
				}
			});
			return;
		}
		if (loadingResId != 0) {
			imageView.setImageResource(loadingResId);
		}
		if (url == null || url.length() == 0 || executor.isShutdown()) {
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Download and decode both run on a pool thread; a failed download or an
				// undecodable file gives null.
				final Bitmap downloaded = download(url, localPath) ? BitmapFactory.decodeFile(localPath) : null;
				if (downloaded != null) {
					memoryCache.put(localPath, downloaded);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// 列表项复用时只显示最后一次请求的图片
						if (!localPath.equals(requests.get(imageView))) {
							return;
						}
						if (downloaded != null) {
							show(imageView, downloaded);
						} else if (failResId != 0) {
							imageView.setImageResource(failResId);
						}
					}
				});
			}
		});
	}

	private void show(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
		if (imageView.getTag() instanceof OnFinishListener) {
			((OnFinishListener) imageView.getTag()).onFinish();
		}
	}

	private boolean download(String url, String localPath) {
		// A relative url is joined to the server URL with exactly one slash, whether or not it
		// starts with /.
		String fullUrl = url.startsWith("http://") || url.startsWith("https://") ? url : SysConfig
				.getServerURL() + (url.startsWith("/") ? "" : "/") + url;
		File file = new File(localPath);
		// Writing to a .tmp file and then renaming means localPath never holds a partial image
		// that the exists check in load would accept.
		File tmp = new File(localPath + ".tmp");
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			conn = (HttpURLConnection) new URL(fullUrl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			// Any non-200 status counts as failure; the finally block still closes and deletes.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			in = conn.getInputStream();
			out = new FileOutputStream(tmp);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			out = null;
			return tmp.renameTo(file);
		} catch (Exception e) {
			Logger.warn(TAG, "下载图片失败: " + fullUrl + " " + e.getMessage());
			return false;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
			if (conn != null) {
				conn.disconnect();
			}
			// After a successful rename the .tmp file no longer exists, so this only removes
			// leftovers from failures.
			tmp.delete();
		}
	}
}
