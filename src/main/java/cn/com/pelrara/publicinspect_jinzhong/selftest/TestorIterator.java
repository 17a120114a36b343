/*
 * Declares a cursor over self-check items, stepped with first, isDone, next and currentItem.
 */
package cn.com.pelrara.publicinspect_jinzhong.selftest;

/**
 * 自检项的迭代器
 */
public interface TestorIterator {
	void first();

	boolean isDone();

	void next();

	Testor currentItem();
}
