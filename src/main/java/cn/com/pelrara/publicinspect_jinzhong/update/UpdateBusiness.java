/*
 * Carries out downloads and rule-data installs for UpdateService: downloadApk and downloadItem
 * fetch files with HttpTransByBreakPoint and pass progress to listener objects built with this
 * instance, which reach the context and progress intent through the static getters. execSql then
 * runs the downloaded sql files in DIR_UPDATE, records the item version and broadcasts success or
 * failure.
 */
package cn.com.pelrara.publicinspect_jinzhong.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;

import cn.com.pelrara.publicinspect.DownloadProgressListener;
import cn.com.pelrara.publicinspect.SqlFileFilter;
import cn.com.pelrara.publicinspect.UpdateBusinessProgressListener;
import cn.com.pelrara.publicinspect_jinzhong.util.FileUtil;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;
import cn.com.pelrara.publicinspect_jinzhong.util.dbaccess.DBOpenHelper;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.HttpTransByBreakPoint;

import java.io.File;

/**
 * 下载更新：安装包和规则数据(sql文件)，断点续传，下载进度以广播发出
 */
public class UpdateBusiness {

	public static final String NAME_APK = "PublicInspect.apk";

	private final Context context;
	private final Intent progressIntent;

	public UpdateBusiness(Context context, String progressAction) {
		this.context = context;
		// Each instance carries one action under which progress is reported; UpdateService passes
		// null when it only runs execSql.
		this.progressIntent = new Intent(progressAction);
	}

	public static Context getContext(UpdateBusiness business) {
		return business.context;
	}

	public static Intent getProgressIntent(UpdateBusiness business) {
		return business.progressIntent;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getApkVersionName(Context context, String apkPath) {
		try {
			PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
			// An archive that cannot be parsed gives null info; both that and a missing
			// versionName become an empty string.
			return info == null || info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** 下载新版本安装包到Directory.getApkLocalPath()，未下载完的部分下次接着下载 */
	public boolean downloadApk() {
		// The package downloader is created once and kept in UpdateService's static field, so a
		// later call continues with the same instance.
		if (UpdateService.apkDownLoad == null) {
			UpdateService.apkDownLoad = new HttpTransByBreakPoint();
		}
		UpdateService.apkDownLoad.setStartState();
		UpdateService.apkDownLoad.setOnOperating(new DownloadProgressListener(this, "apk"));
		return UpdateService.apkDownLoad.download(Directory.getApkLocalPath(), "update/publicinspect/" + NAME_APK,
				SysConfig.getServerURL());
	}

	/** 下载规则数据(update/城市编码/名称.sql)，其中的sql语句在下载完成(UPDATE_RULEITEM_DONE)后由execSql执行 */
	public boolean downloadItem(UpdateItemBO item) {
		HttpTransByBreakPoint http = new HttpTransByBreakPoint();
		http.setOnOperating(new UpdateBusinessProgressListener(this));
		// For an item named CityList the local file is DIR_UPDATE plus CityList.sql and the server
		// path is update/<city code>/CityList.sql; item must not be null.
		String name = item.getName() + ".sql";
		return http.download(Directory.DIR_UPDATE + name, "update/" + SysConfig.getNowcitycode() + "/" + name,
				SysConfig.getServerURL());
	}

	/** 执行已下载的sql文件，成功后记下该项的版本(cur名称Ver)，并发出更新完成的广播 */
	public void execSql(UpdateItemBO item) {
		SQLiteDatabase db = DBOpenHelper.getWritableDatabase();
		// Every file the SqlFileFilter accepts is run, not only the one for item; each file gets
		// its own transaction, so files before a failing one stay applied.
		for (File sql : new File(Directory.DIR_UPDATE.toString()).listFiles(new SqlFileFilter(this))) {
			db.beginTransaction();
			try {
				// Splits at a semicolon followed by optional whitespace and a newline, so
				// "A;\n\nB;\n" yields A and B; blank pieces are skipped.
				for (String statement : FileUtil.readFileContent(sql.getAbsolutePath()).split(";\\s*\n")) {
					if (statement.trim().length() > 0) {
						db.execSQL(statement);
					}
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Logger.error("[UpdateBusiness]", "执行更新数据失败:" + sql.getName(), e);
				context.sendBroadcast(new Intent("cn.com.pelrara.publicinspect_jinzhong.law.UPDATE_RUlE_FAILED"));
				return;
			} finally {
				// Runs on both paths: without setTransactionSuccessful this file's statements are
				// rolled back, and the file is deleted either way so it is not run again.
				db.endTransaction();
				sql.delete();
			}
		}
		if (item != null) {
			// For item CityList the version is stored under curCityListVer; after a failure this
			// is never reached.
			SysConfig.setVer("cur" + item.getName() + "Ver", item.getVersion());
		}
		context.sendBroadcast(new Intent("cn.com.pelrara.publicinspect_jinzhong.law.UPDATE_RUlE_SUCCEED"));
	}
}
