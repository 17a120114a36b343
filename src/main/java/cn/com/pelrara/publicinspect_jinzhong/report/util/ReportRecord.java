/*
 * Stores whole report objects in a local SQLite table using Java serialization. saveRecord writes
 * the serialized object into a "record" blob and also copies several of the report's fields into
 * separate columns. Reads deserialize only the blob, so those columns serve only for filtering.
 * Failures are logged and returned as false, or as an empty or shorter list, rather than thrown.
 */
package cn.com.pelrara.publicinspect_jinzhong.report.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.dbaccess.DBOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地上报记录(草稿、失败的上报; 本地数据模式下为全部上报), 表 ReportRecord, 按 uniqueID 存放.
 */
public class ReportRecord {
	public static final String TABLE_NAME = "ReportRecord";
	private static final String TAG = "[ReportRecord]";

	/** 全部记录 */
	public List<PublicReportBO> getRecords() {
		return query(null, null);
	}

	/** 某电话的记录; typeID 0 表示全部类型 */
	public List<PublicReportBO> getRecords(int typeID, String cellPhone) {
		// A null phone is queried as the empty string, so the bind argument is never null.
		String phone = cellPhone == null ? "" : cellPhone;
		if (typeID > 0) {
			// typeID is bound as text, so 5 becomes "5"; a zero or negative typeID skips the type
			// filter.
			return query("cellPhone=? and typeID=?", new String[] { phone, "" + typeID });
		}
		return query("cellPhone=?", new String[] { phone });
	}

	/** 新增或更新一条记录 */
	public boolean saveRecord(PublicReportBO report) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(report);
			out.close();
			ContentValues values = new ContentValues();
			values.put("uniqueID", report.getUniqueID());
			values.put("cellPhone", report.getCellPhone());
			values.put("typeID", report.getTypeID());
			values.put("stateID", report.getStateID());
			values.put("stage", report.getStage());
			values.put("needDelete", report.getNeedDelete());
			// The blob holds the full object; the columns above only duplicate fields so that
			// queries can filter on them.
			values.put("record", bytes.toByteArray());
			// insertWithOnConflict returns -1 on failure, so true means a row was written; with
			// REPLACE, a row that clashes with a uniqueness constraint of the table is
			// overwritten.
			return DBOpenHelper.getWritableDatabase().insertWithOnConflict(TABLE_NAME, null, values,
					SQLiteDatabase.CONFLICT_REPLACE) != -1;
		} catch (Exception e) {
			Logger.error(TAG, "saveRecord", e);
			return false;
		}
	}

	public boolean deleteRecord(String uniqueID) {
		try {
			// True only when at least one row with this uniqueID was removed.
			return DBOpenHelper.getWritableDatabase().delete(TABLE_NAME, "uniqueID=?",
					new String[] { uniqueID }) > 0;
		} catch (Exception e) {
			Logger.error(TAG, "deleteRecord", e);
			return false;
		}
	}

	private ArrayList<PublicReportBO> query(String where, String[] args) {
		ArrayList<PublicReportBO> list = new ArrayList<PublicReportBO>();
		Cursor cursor = null;
		try {
			// Reads only the blob column, ordered by rowid.
			cursor = DBOpenHelper.getWritableDatabase().query(TABLE_NAME, new String[] { "record" }, where,
					args, null, null, "rowid");
			while (cursor.moveToNext()) {
				// A record that fails to deserialize is logged and skipped, so one bad row does
				// not lose the others.
				try {
					ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0)));
					list.add((PublicReportBO) in.readObject());
					in.close();
				} catch (Exception e) {
					Logger.error(TAG, "getRecords", e);
				}
			}
		} catch (Exception e) {
			// An error in the query itself still returns whatever was read so far, possibly an
			// empty list.
			Logger.error(TAG, "getRecords", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
}
