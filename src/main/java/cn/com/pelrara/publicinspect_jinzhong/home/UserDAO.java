/*
 * Reads user records from two places: the local PublicUser table, through static queries ordered
 * by mark descending, and the server, through a paged XML request sent with DataAccessFacade.
 * Local failures are logged and return whatever rows were read so far; a server failure is logged
 * and returns null.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.dbaccess.DBOpenHelper;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;

import java.util.ArrayList;
import java.util.List;

public class UserDAO {

	public UserDAO() {
		mProgressDialog = null;
	}

	public static ArrayList<UserBO> getUserMarkList() {
		return UserDAO.queryUsers("5");
	}

	public static ArrayList<UserBO> getAllUserList() {
		return UserDAO.queryUsers(null);
	}

	/**
	 * s is passed as the SQL row limit, so "5" returns the five highest-marked users and null
	 * returns all. Columns are read by position in COLS_USER order.
	 */
	private static ArrayList<UserBO> queryUsers(String s) {
		ArrayList<UserBO> arraylist = new ArrayList<UserBO>();
		Cursor cursor = null;
		try {
			// The opened database is kept in the static field; only the cursor is closed in
			// finally.
			database = DBOpenHelper.getWritableDatabase();
			cursor = database.query(tableName, COLS_USER, null, null, null,
					null, "mark desc", s);
			do {
				if (!cursor.moveToNext()) {
					break;
				}
				UserBO userbo = new UserBO();
				userbo.userID = cursor.getInt(0);
				userbo.userName = cursor.getString(1);
				userbo.gender = cursor.getString(2);
				userbo.password = cursor.getString(3);
				userbo.cellPhone = cursor.getString(4);
				userbo.lastLoginTime = cursor.getString(5);
				userbo.clientVer = cursor.getString(6);
				userbo.mark = cursor.getInt(7);
				userbo.grade = cursor.getInt(8);
				userbo.imei = cursor.getString(9);
				userbo.headImgPath = cursor.getString(10);
				userbo.createTime = cursor.getString(11);
				userbo.remark = cursor.getString(12);
				arraylist.add(userbo);
			} while (true);
		} catch (Exception exception) {

			Logger.error(logTag, "[getUserList]", exception);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return arraylist;
	}

	/**
	 * i is a 1-based record number turned into a page of 10: 1 to 10 give page 1, 11 gives page 2
	 * and 25 gives page 3. A null s becomes an empty order, and s1 goes into extendIn as given. On
	 * success the first user's index is set from the result's error description through
	 * TypeConvert.parseInt, with 0 passed as the default.
	 */
	public List<UserBO> getUserListData(String s, int i, int j, String s1) {
		StringBuilder stringbuilder;
		CommonResult commonResult;
		List list;
		stringbuilder = new StringBuilder();
		int k = i - 1;
		int l = k / 10;
		int i1 = l + 1;
		String s2 = s != null ? s : "";
		stringbuilder
				.append("<?xml version='1.0' encoding='gb2312'?><request><function name='getPublicUser'/><params><orderBy>");
		stringbuilder
				.append(s2)
				.append("</orderBy><pageNo>")
				.append(i1)
				.append("</pageNo><pageRecCount>")
				.append(10)
				.append("</pageRecCount><extendIn>")
				.append(s1)
				.append("</extendIn></params></request>");
		commonResult = DataAccessFacade.getInstance().requestServer(
				stringbuilder.toString());
		if (commonResult != null && commonResult.getErrorCode() == 0) {
			list = commonResult.getBoList("UserBO");
			if (list != null && list.size() > 0)
				((UserBO) list.get(0)).setIndex(TypeConvert.parseInt(
						commonResult.getErrorDesc(), 0));
		} else {
			Logger.error(logTag, (new StringBuilder()).append("getUserListData 获取失败:")
					.append(String.valueOf(commonResult)).toString());
			list = null;
		}
		return list;
	}

	/**
	 * The order must match the indices 0 to 12 read in queryUsers.
	 */
	public static final String COLS_USER[] = { "USERID", "USERNAME", "GENDER",
			"PWD", "CELLPHONE", "LASTLOGINTIME", "CLIENTVER", "MARK", "GRADE",
			"IMEI", "HEADIMG", "CREATETIME", "REMARK" };
	public static final int START_NUM = 1;
	public static final int BUFFER_NUM = 10;
	public static final String ORDER_BY = "mark desc";
	private static String logTag = "[UserDAO]";
	private static SQLiteDatabase database;
	private static String tableName = "PublicUser";
	protected ProgressDialog mProgressDialog;

}
