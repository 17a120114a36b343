/*
 * Holds pie slices as two parallel lists whose labels and value strings are always added together
 * by addSet; describe joins them as "A:3;B:5", and drawing counts unparsable values as zero.
 */
package cn.com.pelrara.publicinspect_jinzhong.widget.FusionCharts;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼状图数据：每个扇区一个标签和一个数值
 */
public class Pie3DDataHelper extends FusionChartsDataHelper {
	final List<String> labels = new ArrayList<String>();
	final List<String> values = new ArrayList<String>();

	public void addSet(String label, String value) {
		labels.add(label);
		values.add(value);
	}

	@Override
	String describe() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < labels.size(); i++) {
			sb.append(i == 0 ? "" : ";").append(labels.get(i)).append(":").append(values.get(i));
		}
		return sb.toString();
	}
}
