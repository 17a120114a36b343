/*
 * True only for a non-null string of one or more ASCII digits, so "" gives false.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

/**
 * 字符串工具.
 */
public class StringUtil {

	/**
	 * 是否全部由数字组成(非空).
	 */
	public static boolean isNumeric(String str) {
		return str != null && str.matches("[0-9]+");
	}
}
