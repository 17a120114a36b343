/*
 * Holds, in final fields, what a tab view carries as its tag: the tab's sequence number, its
 * function type, the class name it opens and the owning activity.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;

/**
 * 标签视图的tag：标签序号、功能类型、类名
 */
public final class TabTag {
	final MainActivity activity;
	public final int id;
	public final MainActivity.TYPE_FUN type;
	public final String className;

	public TabTag(MainActivity activity, int id, MainActivity.TYPE_FUN type, String className) {
		this.activity = activity;
		this.id = id;
		this.type = type;
		this.className = className;
	}
}
