/*
 * A read-only holder of a guide's id, name and content. It is Serializable so it can travel as an
 * intent extra, and its id serves as the paging cursor.
 */
package cn.com.pelrara.publicinspect_jinzhong.workguide;

import java.io.Serializable;

/**
 * 办事指南
 */
public class WorkGuideTypeBO implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String content;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}
}
