/*
 * Replaces text literally, not as a regex, and returns source untouched on null or empty find.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

/**
 * 文本处理.
 */
public class ParserTool {

	/**
	 * 把source中所有的find替换为replacement(按原文, 不作正则).
	 */
	public static String replace(String find, String replacement, String source) {
		// An empty find would insert replacement between every character.
		if (source == null || find == null || find.length() == 0) {
			return source;
		}
		return source.replace(find, replacement);
	}
}
