/*
 * Lenient number parsing that returns the caller's default instead of throwing.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

/**
 * 类型转换: 无法转换时返回默认值.
 */
public class TypeConvert {

	public static int parseInt(String value, int defValue) {
		if (value == null) {
			return defValue;
		}
		try {
			// Trimming lets " 42 " parse; "4.2" or a value beyond int range throws and yields
			// defValue.
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	public static double parseDouble(String value, double defValue) {
		if (value == null) {
			return defValue;
		}
		try {
			return Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}
}
