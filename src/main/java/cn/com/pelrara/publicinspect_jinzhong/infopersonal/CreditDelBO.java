/*
 * A Serializable record of one exchange, holding its title, count, mark, state text and
 * createTime, with plain getters and setters.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import java.io.Serializable;

/**
 * 兑换记录: 兑换的话费金额、所用积分及处理状态
 */
public class CreditDelBO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	/**
	 * CreditExchangedAdapter shows this value followed by "元".
	 */
	private int count;
	/**
	 * CreditExchangedAdapter shows this value with a leading minus sign.
	 */
	private int mark;
	/**
	 * This text is shown as it is, without being mapped to anything else.
	 */
	private String state;
	private String createTime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
