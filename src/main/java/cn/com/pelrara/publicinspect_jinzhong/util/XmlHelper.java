/*
 * Reads the trimmed text of a named descendant of a DOM element, as a string or as an int with a
 * default.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 读取XML元素的子元素文本.
 */
public class XmlHelper {

	/**
	 * 第一个名为name的子元素的文本, 没有时返回"".
	 */
	public static String getNodeValue(Element element, String name) {
		// getElementsByTagName searches all descendants, not just direct children, and item(0) is
		// the first match in document order.
		NodeList nodes = element.getElementsByTagName(name);
		if (nodes == null || nodes.getLength() == 0) {
			return "";
		}
		String text = nodes.item(0).getTextContent();
		return text == null ? "" : text.trim();
	}

	public static int getNodeInt(Element element, String name, int defValue) {
		return TypeConvert.parseInt(getNodeValue(element, name), defValue);
	}
}
