/*
 * Extracts a zip archive entry by entry under a target directory, refusing entries that resolve
 * outside it, creating folders as needed and skipping existing files unless overwrite is set.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压zip文件.
 */
public class Zip {

	/**
	 * 把zipFile解压到destDir; overwrite为false时已存在的文件保留.
	 */
	public static void unZip(String zipFile, String destDir, boolean overwrite) throws IOException {
		File dest = new File(destDir);
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
		try {
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File file = new File(dest, entry.getName());
				String destPath = dest.getCanonicalPath();
				String filePath = file.getCanonicalPath();
				// Canonical paths resolve names such as ../x; the separator suffix stops a sibling
				// like outX from passing as a prefix of out.
				if (!filePath.equals(destPath) && !filePath.startsWith(destPath + File.separator)) {
					throw new IOException("Entry is outside of the target dir: " + entry.getName());
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				if (file.exists() && !overwrite) {
					// getNextEntry skips the unread bytes of a skipped entry.
					continue;
				}
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				try {
					FileUtil.copy(in, out);
				} finally {
					out.close();
				}
			}
		} finally {
			// Runs also when an entry is rejected, closing the archive.
			in.close();
		}
	}
}
