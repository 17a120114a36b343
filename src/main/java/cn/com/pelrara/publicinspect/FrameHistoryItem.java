/*
 * Immutable back-stack entry that pairs a frame index with the removeOtherPos flag; it holds its
 * MainActivity and does no work.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;

/**
 * 回退栈中记录的框架位置
 */
public final class FrameHistoryItem {
	final MainActivity activity;
	public final int frame;
	public final boolean removeOtherPos;

	public FrameHistoryItem(MainActivity activity, int frame, boolean removeOtherPos) {
		this.activity = activity;
		this.frame = frame;
		this.removeOtherPos = removeOtherPos;
	}
}
