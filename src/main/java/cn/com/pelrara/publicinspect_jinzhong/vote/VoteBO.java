/*
 * Serializable holder for one survey option: its ID, which getCheckedOptions joins into the
 * answer, the name shown on its row, and its vote count.
 */
package cn.com.pelrara.publicinspect_jinzhong.vote;

import java.io.Serializable;

/**
 * 调查选项及其票数
 */
public class VoteBO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String optionID;
	private String optionName;
	/**
	 * Summed by getVoteCount and shown on the row followed by "票".
	 */
	private int count;

	public String getOptionID() {
		return optionID;
	}

	public void setOptionID(String optionID) {
		this.optionID = optionID;
	}

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
