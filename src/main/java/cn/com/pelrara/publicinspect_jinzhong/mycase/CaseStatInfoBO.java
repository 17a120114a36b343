/*
 * Plain holder of eight int counters, each starting at 0, with a getter and setter per field.
 * CaseDAO.getReportListStatInfo gets a list of these from the server reply, looked up by this
 * class's simple name, so the name must match what the reply carries.
 */
package cn.com.pelrara.publicinspect_jinzhong.mycase;

public class CaseStatInfoBO {
	private int allCount = 0;
	private int reportCount = 0;
	private int responseCount = 0;
	private int suggestCount = 0;
	private int adviceCount = 0;
	/**
	 * The three m-prefixed counters keep the prefix in their accessor names, such as
	 * getmReportResponseCount, so callers must use those exact spellings.
	 */
	private int mReportResponseCount = 0;
	private int mSuggestResponseCount = 0;
	private int mAdviceResponseCount = 0;
	
	public int getAllCount() {
		return allCount;
	}
	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}
	public int getResponseCount() {
		return responseCount;
	}
	public void setResponseCount(int responseCount) {
		this.responseCount = responseCount;
	}
	public int getReportCount() {
		return reportCount;
	}
	public void setReportCount(int reportCount) {
		this.reportCount = reportCount;
	}
	public int getSuggestCount() {
		return suggestCount;
	}
	public void setSuggestCount(int suggestCount) {
		this.suggestCount = suggestCount;
	}
	public int getAdviceCount() {
		return adviceCount;
	}
	public void setAdviceCount(int adviceCount) {
		this.adviceCount = adviceCount;
	}
	public int getmReportResponseCount() {
		return mReportResponseCount;
	}
	public void setmReportResponseCount(int mReportResponseCount) {
		this.mReportResponseCount = mReportResponseCount;
	}
	public int getmSuggestResponseCount() {
		return mSuggestResponseCount;
	}
	public void setmSuggestResponseCount(int mSuggestResponseCount) {
		this.mSuggestResponseCount = mSuggestResponseCount;
	}
	public int getmAdviceResponseCount() {
		return mAdviceResponseCount;
	}
	public void setmAdviceResponseCount(int mAdviceResponseCount) {
		this.mAdviceResponseCount = mAdviceResponseCount;
	}
}
