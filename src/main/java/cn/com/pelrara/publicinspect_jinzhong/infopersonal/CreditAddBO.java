/*
 * A Serializable record of points gained or deducted, holding a title, a mark and a createTime
 * string, with plain getters and setters.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import java.io.Serializable;

/**
 * 积分明细: 一次获得 (或扣除) 的积分
 */
public class CreditAddBO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private int mark;
	private String createTime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
