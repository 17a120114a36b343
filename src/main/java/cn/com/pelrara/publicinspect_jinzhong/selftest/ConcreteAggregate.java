/*
 * Holds self-test items in insertion order; ConcreteIterator reads the list directly through
 * package access.
 */
package cn.com.pelrara.publicinspect_jinzhong.selftest;

import java.util.ArrayList;
import java.util.List;

/**
 * 自检项集合，按加入的顺序执行
 */
public class ConcreteAggregate {
	final List<Testor> testors = new ArrayList<Testor>();

	public void set(Testor testor) {
		// Duplicates are kept and would run twice.
		testors.add(testor);
	}
}
