/*
 * Static file helpers working in UTF-8: copy, read and write files, check a photo's size, and open
 * media through an ACTION_VIEW intent picked by MIME type. copy and close are the shared stream
 * steps, and each public method closes its own streams in finally.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.widget.Toast;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

/**
 * 文件工具.
 */
public class FileUtil {

	private static final String TAG = "[FileUtil]";

	/**
	 * 把assets中的文件复制到SD卡.
	 */
	public static boolean copyAssetToSDCard(AssetManager manager, String assetName, String destPath) {
		InputStream in = null;
		OutputStream out = null;
		try {
			File dest = new File(destPath);
			// Missing parent directories are created first; an existing file at destPath is
			// overwritten.
			if (dest.getParentFile() != null) {
				dest.getParentFile().mkdirs();
			}
			in = manager.open(assetName);
			out = new FileOutputStream(dest);
			copy(in, out);
			return true;
		} catch (IOException e) {
			Logger.error(TAG, "copyAssetToSDCard " + assetName, e);
			return false;
		} finally {
			close(in);
			close(out);
		}
	}

	/**
	 * 读取文件内容(UTF-8), 文件不存在时返回null.
	 */
	public static String readFileContent(String path) {
		File file = new File(path);
		// A missing file and a read error both give null, so callers cannot tell them apart.
		if (!file.exists()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// The whole file is buffered before decoding, so multi-byte UTF-8 characters are never
			// split across reads.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			return out.toString("UTF-8");
		} catch (IOException e) {
			Logger.error(TAG, "readFileContent " + path, e);
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * 把字符串保存到文件(UTF-8).
	 */
	public static boolean saveStrToFile(String content, String path) {
		OutputStream out = null;
		try {
			File file = new File(path);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			// Opens in overwrite mode, replacing any earlier content; content must not be null.
			out = new FileOutputStream(file);
			out.write(content.getBytes("UTF-8"));
			return true;
		} catch (IOException e) {
			Logger.error(TAG, "saveStrToFile " + path, e);
			return false;
		} finally {
			close(out);
		}
	}

	/**
	 * 图片不超过SysConfig.getPhotoLimitSize() KB.
	 */
	public static boolean checkFileSize(String path) {
		File file = new File(path);
		// The long multiplier keeps the product from overflowing int: a limit of 200 means 204800
		// bytes. A missing file has length 0 and passes.
		return file.length() <= SysConfig.getPhotoLimitSize() * 1024L;
	}

	/**
	 * 按扩展名选择图片、声音或视频打开.
	 */
	public static void openMedia(Context context, File file) {
		// Lowercasing makes the match ignore case, so CLIP.MP4 opens as video, and any unmatched
		// extension falls back to image.
		String name = file.getName().toLowerCase();
		if (name.endsWith(".amr") || name.endsWith(".mp3") || name.endsWith(".wav")
				|| name.endsWith(".aac") || name.endsWith(".m4a")) {
			open(context, file, "audio/*");
		} else if (name.endsWith(".3gp") || name.endsWith(".mp4") || name.endsWith(".avi")) {
			open(context, file, "video/*");
		} else {
			open(context, file, "image/*");
		}
	}

	public static void viewPhoto(Context context, String path) {
		open(context, new File(path), "image/*");
	}

	public static void playSound(Context context, String path) {
		open(context, new File(path), "audio/*");
	}

	public static void playVideo(Context context, String path) {
		open(context, new File(path), "video/*");
	}

	private static void open(Context context, File file, String type) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Needed when context is not an Activity, such as a service or application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "没有可以打开此文件的程序", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Copies in 8 KB chunks until end of stream and flushes, but leaves both streams open for the
	 * caller to close.
	 */
	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		out.flush();
	}

	/**
	 * Ignores null and swallows close errors so it can run in finally blocks without changing the
	 * method's result.
	 */
	static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
