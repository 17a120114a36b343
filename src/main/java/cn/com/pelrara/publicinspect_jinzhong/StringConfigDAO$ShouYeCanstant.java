package cn.com.pelrara.publicinspect_jinzhong;

public class StringConfigDAO$ShouYeCanstant {

	public static String reportHomeType1 = "";
	public static String reportHomeType2 = "";
	public static String reportHomeType3 = "";

	public static String reportType1 = "";
	public static String reportType2 = "";
	public static String reportType3 = "";

	public static String reportHomeHint1 = "";
	public static String reportHomeHint2 = "";
	public static String reportHomeHint3 = "";

	public static String reportHint1 = "";
	public static String reportHint2 = "";
	public static String reportHint3 = "";

}
