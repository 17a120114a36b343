/*
 * Hands out one shared SQLiteDatabase for the local database file, reopening it when it is
 * missing, closed or at another path.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.dbaccess;

import android.database.sqlite.SQLiteDatabase;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;

/**
 * 打开SD卡上的本地数据库Directory.FILE_DB(由LoginActivity.initAssets从assets复制), 全程共用一个连接.
 */
public class DBOpenHelper {

	private static SQLiteDatabase database;

	public static synchronized SQLiteDatabase getWritableDatabase() {
		String path = Directory.FILE_DB.toString();
		// The path is recomputed on each call from the current storage root, which also recreates
		// the db directory if needed.
		if (database == null || !database.isOpen() || !path.equals(database.getPath())) {
			database = SQLiteDatabase.openDatabase(path, null,
					SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);
		}
		return database;
	}
}
