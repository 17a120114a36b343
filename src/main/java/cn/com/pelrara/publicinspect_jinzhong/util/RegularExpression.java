/*
 * Regex checks for phone numbers and digit strings; both return false for null.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

/**
 * 正则校验.
 */
public class RegularExpression {

	/**
	 * 手机号(1开头11位)或固定电话(区号-号码, 或7-8位号码).
	 */
	public static boolean isTeleNo(String str) {
		if (str == null) {
			return false;
		}
		// matches needs the whole string to fit, e.g. 0123-1234567 passes the second pattern.
		return str.matches("1[0-9]{10}") || str.matches("(0[0-9]{2,3}-?)?[0-9]{7,8}");
	}

	public static boolean isNumeric(String str) {
		return str != null && str.matches("[0-9]+");
	}
}
