/*
 * Walks a ConcreteAggregate's list by index: first() resets to 0, isDone() turns true past the
 * end, next() advances and currentItem() reads the current entry.
 */
package cn.com.pelrara.publicinspect_jinzhong.selftest;

/**
 * 依次遍历ConcreteAggregate中的自检项
 */
public class ConcreteIterator implements TestorIterator {
	private final ConcreteAggregate aggregate;
	/**
	 * Starts at 0, so first() is needed only to restart; currentItem() throws once isDone() is
	 * true.
	 */
	private int index;

	public ConcreteIterator(ConcreteAggregate aggregate) {
		this.aggregate = aggregate;
	}

	@Override
	public void first() {
		index = 0;
	}

	@Override
	public boolean isDone() {
		return index >= aggregate.testors.size();
	}

	@Override
	public void next() {
		index++;
	}

	@Override
	public Testor currentItem() {
		return aggregate.testors.get(index);
	}
}
