/*
 * Names files and directories under a publicinspect folder on external storage. Each constant's
 * toString joins the storage root, that folder and the relative path, and creates the directory,
 * or the file's parent directory, before returning. getApkLocalPath appends
 * UpdateBusiness.NAME_APK to the update directory.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.constance;

import java.io.File;

import android.os.Environment;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateBusiness;

/**
 * SD卡上的目录和文件. toString()为绝对路径(目录以分隔符结尾), 并建好该目录(文件则建好所在目录).
 */
public enum Directory {

	ROOT_PATH(""),
	DIR_LOG("log/"),
	FILE_LOG_PROPERTY("log/logging.properties"),
	FILE_DB("db/database.db"),
	FILE_CONFIG("config/"),
	/** 城市配置文件前缀, 后接城市编码和文件名 */
	FILE_CITY_CONFIG("config/city_"),
	CACHE_PATH("cache/"),
	CACHE_VIEWSIMAGE("cache/viewsimage/"),
	CACHE_HEADIMAGE("cache/headimage/"),
	DIR_UPDATE("update/"),
	PART_PATH("cache/part/"),
	FILE_HELP("help/help.html"),
	FILE_HELP_SCORE("help/score.html"),
	FILE_HELP_MANAGE("help/manage.html"),
	FILE_HELP_RUBISH_TYPE("help/rubish_type.html"),
	FILE_HELP_RUBISH_RECOVER("help/rubish_recover.html"),
	FILE_HELP_RUBISH_QILI("help/rubish_qili.html"),
	FILE_HELP_WORK("help/work.html");

	private static final String ROOT_NAME = "publicinspect";

	private final String relativePath;

	private Directory(String relativePath) {
		this.relativePath = relativePath;
	}

	@Override
	public String toString() {
		String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
				+ ROOT_NAME + File.separator;
		String path = root + relativePath;
		// A path ending in the separator is itself a directory; otherwise only its parent is
		// created. For example, db/database.db creates publicinspect/db/ but not the file.
		// ROOT_PATH ends in the separator, so it creates the root folder.
		File dir = path.endsWith(File.separator) ? new File(path) : new File(path).getParentFile();
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}

	/**
	 * 下载的安装包路径.
	 */
	public static String getApkLocalPath() {
		return DIR_UPDATE.toString() + UpdateBusiness.NAME_APK;
	}
}
