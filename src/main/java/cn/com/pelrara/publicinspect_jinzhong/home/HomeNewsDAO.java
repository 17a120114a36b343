/*
 * Fetches news pages and sends read or like actions to the server by building XML request strings
 * for DataAccessFacade. It also keeps a local SQLite table of saved news. Both list methods return
 * a Hashtable with "bPass" and "result", and the list under "result" is never null. The static
 * totalNews is written by the server fetch and by the local query, so it holds the count from
 * whichever ran last. updateTimes writes a count both to the synchronized timesCache and to the
 * table. openDatabase runs the create-if-missing statement on every call, so each method works
 * even when the table does not exist yet.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.pelrara.publicinspect.NewsTimesCacheWriter;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.dbaccess.DBOpenHelper;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 新闻资讯：服务器列表、阅读和点赞，以及本地保存的新闻（表PublicNews）。
 * The list methods return {"bPass": Boolean, "result": ArrayList<HomeNewsBO>}.
 */
public class HomeNewsDAO {

	private static String logTag = "[HomeNewsDAO]";
	private static String tableName = "PublicNews";
	/**
	 * The order matters: queryNews reads the cursor by index 0 to 8 in this order, and ISGOOD at
	 * index 9 is not read there.
	 */
	public static final String COLS_NEWS[] = { "VIEWSID", "CATEGORYID", "TITLE", "CONTENT",
			"NEWSDING", "IMAGEPATH", "CREATETIME", "GOODCOUNT", "READCOUNT", "ISGOOD" };
	/** 最近一次查询的新闻总数 */
	private static int totalNews = 0;
	/** 新闻ID对应的阅读、点赞次数 */
	private static Map<Integer, NewsTimesPair> timesCache = Collections
			.synchronizedMap(new HashMap<Integer, NewsTimesPair>());

	/**
	 * Mutable pair of counts keyed by news id in timesCache; a new pair starts with both counts 0,
	 * so updateTimes leaves the other count at 0.
	 */
	public static class NewsTimesPair {
		int readCount;
		int goodCount;

		public static void setReadCount(NewsTimesPair pair, int count) {
			pair.readCount = count;
		}

		public static void setGoodCount(NewsTimesPair pair, int count) {
			pair.goodCount = count;
		}
	}

	/**
	 * 从服务器取新闻列表。pageSize 0 取全部；typeCodes 为逗号分隔的类别，null 为全部类别。
	 */
	public Hashtable<String, Object> getNewsFromServivce(int page, int pageSize, String typeCodes) {
		Hashtable<String, Object> result = new Hashtable<String, Object>();
		// Starts empty so a failed request still returns an empty list under "result".
		ArrayList<HomeNewsBO> list = new ArrayList<HomeNewsBO>();
		StringBuilder sb = new StringBuilder();
		// A null typeCodes is sent as an empty newsType element.
		sb.append("<?xml version='1.0' encoding='gb2312'?><request><function name='getPublicNews'/><params><pageNo>")
				.append(page).append("</pageNo><pageRecCount>").append(pageSize)
				.append("</pageRecCount><newsType>").append(typeCodes == null ? "" : typeCodes)
				.append("</newsType></params></request>");
		CommonResult commonResult = DataAccessFacade.getInstance().requestServer(sb.toString());
		// Success needs a non-null result and error code 0.
		boolean pass = commonResult != null && commonResult.getErrorCode() == 0;
		if (pass) {
			list = commonResult.getBoList("HomeNewsBO");
			// The total is read from errorDesc through TypeConvert.parseInt, with list.size()
			// given as its second argument.
			totalNews = TypeConvert.parseInt(commonResult.getErrorDesc(), list.size());
		} else {
			// commonResult may be null here, and then the message ends in "null".
			Logger.error(logTag, "getNewsFromServivce 获取失败:" + commonResult);
		}
		result.put("bPass", Boolean.valueOf(pass));
		result.put("result", list);
		return result;
	}

	public Hashtable<String, Object> getNewsFromServivce(int page, int pageSize) {
		return getNewsFromServivce(page, pageSize, null);
	}

	/**
	 * 阅读(ActionType.SCAN_NEWS)或点赞(ActionType.GIVE_GOOD)。Returns the server's text: "already"
	 * (liked before), "empty" (no phone) or another text when done; null on failure.
	 */
	public static Object setNewsInfoByService(int viewsId, int actionType, String tel) {
		// A null tel is sent as an empty cellPhone element.
		String postStr = "<?xml version='1.0' encoding='gb2312'?><request><function name='setPublicNewsInfo'/><params><viewsId>"
				+ viewsId + "</viewsId><actionType>" + actionType + "</actionType><cellPhone>"
				+ (tel == null ? "" : tel) + "</cellPhone></params></request>";
		CommonResult commonResult = DataAccessFacade.getInstance().requestServer(postStr);
		if (commonResult == null || commonResult.getErrorCode() != 0) {
			Logger.error(logTag, "setNewsInfoByService 失败:" + commonResult);
			return null;
		}
		// The declared type is Object, but on success the value comes from getResultStr.
		return commonResult.getResultStr();
	}

	public static int getTotalNews() {
		return totalNews;
	}

	/** 新闻图片地址：完整地址原样返回，否则接在服务器地址后 */
	public static String getNewsImageChuang(String imagePath) {
		// null is returned unchanged, as is anything starting with "http", which includes "https".
		if (imagePath == null || imagePath.startsWith("http"))
			return imagePath;
		// A slash is added only when missing, so "img/a.jpg" and "/img/a.jpg" both become the
		// server URL followed by "/img/a.jpg".
		return SysConfig.getServerURL() + (imagePath.startsWith("/") ? "" : "/") + imagePath;
	}

	/** 显示用的发布时间，到分钟 */
	public static String getNeedTime(String createTime) {
		if (createTime == null)
			return "";
		// A full "yyyy-MM-dd HH:mm:ss" value of 19 characters is cut to its first 16, which drops
		// ":ss"; shorter strings pass through unchanged.
		return createTime.length() > 16 ? createTime.substring(0, 16) : createTime;
	}

	public static void writeTimesCache(List list) {
		// Starts a new thread on each call and returns without waiting for it.
		new NewsTimesCacheWriter("NewsTimesCacheWriter", list).start();
	}

	public static Map<Integer, NewsTimesPair> getTimesCache() {
		return timesCache;
	}

	/** kind 0 为点赞数，1 为阅读数 */
	public static void updateTimes(int viewsId, int kind, int count) {
		NewsTimesPair pair = timesCache.get(viewsId);
		if (pair == null)
			pair = new NewsTimesPair();
		if (kind == 0)
			pair.goodCount = count;
		else
			pair.readCount = count;
		// The pair is put back, so a news id seen for the first time gets an entry.
		timesCache.put(viewsId, pair);
		// SQLite column names ignore case, so "goodCount" and "readCount" match GOODCOUNT and
		// READCOUNT.
		updateNews(viewsId, kind == 0 ? "goodCount" : "readCount", "" + count);
	}

	public static String getLogTag() {
		return logTag;
	}

	/** 本地最新的 n 条新闻 */
	public static Hashtable<String, Object> getLearNews(int n) {
		// The static form always starts at row 0; the instance overload takes an offset for
		// paging.
		return queryNews(0, n);
	}

	public Hashtable<String, Object> getLearNews(int startIndex, int pageSize) {
		return queryNews(startIndex, pageSize);
	}

	private static Hashtable<String, Object> queryNews(int start, int count) {
		Hashtable<String, Object> result = new Hashtable<String, Object>();
		ArrayList<HomeNewsBO> list = new ArrayList<HomeNewsBO>();
		boolean pass = true;
		Cursor cursor = null;
		try {
			// The sort puts pinned rows first, then newest first. CREATETIME is text, and its
			// fixed yyyy-MM-dd HH:mm:ss form sorts in date order. The limit "start,count" is
			// SQLite offset-then-count, so 20,10 returns rows 21 to 30, and count 0 returns no
			// rows.
			cursor = openDatabase().query(tableName, COLS_NEWS, null, null, null, null,
					"NEWSDING desc, CREATETIME desc", start + "," + count);
			while (cursor.moveToNext()) {
				HomeNewsBO bo = new HomeNewsBO();
				bo.viewsId = cursor.getInt(0);
				bo.categoryId = cursor.getInt(1);
				bo.title = cursor.getString(2);
				bo.content = cursor.getString(3);
				bo.newsDing = cursor.getInt(4);
				bo.imagePath = cursor.getString(5);
				bo.createTime = cursor.getString(6);
				bo.goodCount = cursor.getInt(7);
				bo.readCount = cursor.getInt(8);
				list.add(bo);
			}
			// Counts every row in the table, not just the requested page, and overwrites any total
			// from the server.
			totalNews = (int) android.database.DatabaseUtils.queryNumEntries(openDatabase(), tableName);
		} catch (Exception e) {
			// Rows read before the exception stay in the list, but bPass becomes false.
			pass = false;
			Logger.error(logTag, "[getLearNews]", e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		result.put("bPass", Boolean.valueOf(pass));
		result.put("result", list);
		return result;
	}

	/** 保存新闻到本地；已有的只更新内容，保留本地的点赞状态 */
	public static void saveNews(HomeNewsBO news) {
		try {
			SQLiteDatabase db = openDatabase();
			ContentValues values = new ContentValues();
			values.put("CATEGORYID", news.getCategoryId());
			values.put("TITLE", news.getTitle());
			values.put("CONTENT", news.getContent());
			values.put("NEWSDING", news.getNewsDing());
			values.put("IMAGEPATH", news.getImagePath());
			values.put("CREATETIME", news.getCreateTime());
			values.put("GOODCOUNT", news.getGoodCount());
			values.put("READCOUNT", news.getReadCount());
			// An update comes first, and only when it changes 0 rows is a new row inserted with
			// ISGOOD 0. Because ISGOOD is not in the update values, an existing row keeps its like
			// state.
			if (db.update(tableName, values, "VIEWSID=?",
					new String[] { "" + news.getViewsId() }) == 0) {
				values.put("VIEWSID", news.getViewsId());
				values.put("ISGOOD", 0);
				db.insert(tableName, null, values);
			}
		} catch (Exception e) {
			// Errors are only logged, so the caller cannot tell that the save failed.
			Logger.error(logTag, "[saveNews]", e);
		}
	}

	/** column 为 readCount 或 goodCount */
	public static void updateNews(int viewsId, String column, String value) {
		try {
			ContentValues values = new ContentValues();
			values.put(column, value);
			// If no row has this id, nothing changes and no error is raised.
			openDatabase().update(tableName, values, "VIEWSID=?", new String[] { "" + viewsId });
		} catch (Exception e) {
			Logger.error(logTag, "[updateNews]", e);
		}
	}

	public static int getNewsGoodCount(int viewsId) {
		return queryInt(viewsId, "GOODCOUNT");
	}

	/** 本地点赞：点赞数加一并记下已赞 */
	public static void setNewsGood(int viewsId) {
		try {
			// The count is incremented inside SQL, so each call adds one even for the same news
			// id, and ISGOOD stays 1.
			openDatabase().execSQL("update " + tableName
					+ " set GOODCOUNT=GOODCOUNT+1, ISGOOD=1 where VIEWSID=?",
					new Object[] { viewsId });
		} catch (Exception e) {
			Logger.error(logTag, "[setNewsGood]", e);
		}
	}

	public static boolean isSetNewsGood(int viewsId) {
		// No row and a query error both read as 0, so both give false.
		return queryInt(viewsId, "ISGOOD") == 1;
	}

	private static int queryInt(int viewsId, String column) {
		Cursor cursor = null;
		try {
			cursor = openDatabase().query(tableName, new String[] { column }, "VIEWSID=?",
					new String[] { "" + viewsId }, null, null, null);
			// VIEWSID is the primary key, so at most one row matches.
			if (cursor.moveToFirst())
				return cursor.getInt(0);
		} catch (Exception e) {
			Logger.error(logTag, "[queryInt]", e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		// A missing row, a failed query and a stored 0 all return 0.
		return 0;
	}

	private static SQLiteDatabase openDatabase() {
		SQLiteDatabase db = DBOpenHelper.getWritableDatabase();
		// This only creates the table when it is missing; it never changes the columns of an
		// existing table.
		db.execSQL("create table if not exists " + tableName
				+ " (VIEWSID integer primary key, CATEGORYID integer, TITLE text, CONTENT text,"
				+ " NEWSDING integer, IMAGEPATH text, CREATETIME text, GOODCOUNT integer,"
				+ " READCOUNT integer, ISGOOD integer)");
		return db;
	}
}
