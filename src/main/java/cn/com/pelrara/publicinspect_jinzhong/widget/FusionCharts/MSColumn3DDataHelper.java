/*
 * Collects data for a multi-series column chart: category labels, plus a name and a raw list of
 * values for each series, indexed by category; FusionCharts reads these package-private lists
 * directly. describe gives text like "A x:1 y:2;B x:3 y:0", with missing values written as "0".
 */
package cn.com.pelrara.publicinspect_jinzhong.widget.FusionCharts;

import java.util.ArrayList;
import java.util.List;

/**
 * 多系列柱状图数据：横轴分类，每个数据系列在每个分类下一个数值
 */
public class MSColumn3DDataHelper extends FusionChartsDataHelper {
	final List<String> categories = new ArrayList<String>();
	final List<String> dataSetNames = new ArrayList<String>();
	final List<List> dataSets = new ArrayList<List>();

	public void addCategory(String category) {
		categories.add(category);
	}

	/**
	 * The name and the list are added together, so dataSetNames and dataSets stay index-aligned;
	 * values may be any objects and are parsed as numbers when drawn.
	 */
	public void addDataSet(String name, List values) {
		dataSetNames.add(name);
		dataSets.add(values);
	}

	@Override
	String describe() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < dataSetNames.size(); i++) {
			sb.append(i == 0 ? "" : ";").append(dataSetNames.get(i));
			List values = dataSets.get(i);
			for (int j = 0; j < categories.size(); j++) {
				sb.append(" ").append(categories.get(j)).append(":")
						.append(j < values.size() ? values.get(j) : "0");
			}
		}
		return sb.toString();
	}
}
