package cn.com.pelrara.publicinspect_jinzhong.util.sharedpref;

/**
 * SharedPreferences文件名.
 */
public class SPKeys {

	/** 官方数据(电话、微博)的版本 */
	public static final String SP_CITY_ODATA = "SP_CITY_ODATA";
	/** 官方电话列表 */
	public static final String SP_CITY_ODATA_DAIL = "SP_CITY_ODATA_DAIL";
	/** 官方微博列表 */
	public static final String SP_CITY_ODATA_WEIBO = "SP_CITY_ODATA_WEIBO";
}
