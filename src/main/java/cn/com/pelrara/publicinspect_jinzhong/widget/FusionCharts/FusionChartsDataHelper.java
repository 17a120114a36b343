/*
 * Holds chart-wide attributes in insertion order, such as baseFontSize, which FusionCharts reads;
 * describe returns "" here, and subclasses override it to build the chart's contentDescription.
 */
package cn.com.pelrara.publicinspect_jinzhong.widget.FusionCharts;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图表数据的基类：保存图表属性（如baseFontSize字号），子类保存各自的数据
 */
public class FusionChartsDataHelper {
	final Map<String, String> chartAttributes = new LinkedHashMap<String, String>();

	public void setChartAttribute(String name, String value) {
		chartAttributes.put(name, value);
	}

	/** 图表的文字描述，与画出的标签和数值一致 */
	String describe() {
		return "";
	}
}
