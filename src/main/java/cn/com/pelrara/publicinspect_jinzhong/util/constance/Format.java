/*
 * Holds date patterns; toString returns the pattern itself, e.g. yyyy-MM-dd.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.constance;

/**
 * 日期格式.
 */
public enum Format {

	DATA_FORMAT_YMD_EN("yyyy-MM-dd");

	private final String pattern;

	private Format(String pattern) {
		this.pattern = pattern;
	}

	@Override
	public String toString() {
		return pattern;
	}
}
