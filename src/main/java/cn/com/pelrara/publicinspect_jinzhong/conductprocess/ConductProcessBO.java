/*
 * Serializable record of one procedure, passed between activities as an Intent extra. It has only
 * getters and a default constructor, so its fields are filled by other code.
 */
package cn.com.pelrara.publicinspect_jinzhong.conductprocess;

import java.io.Serializable;

/**
 * 办事流程：对象、条件、依据、材料、窗口及网上与窗口办理流程
 */
public class ConductProcessBO implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The list screen sends the last loaded id to fetch the next page, so ids order the paging.
	 */
	private int id;
	private String name;
	private String obj;
	private String condition;
	private String evidence;
	private String needMaterial;
	private String win;
	private String netProcess;
	private String winProcess;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getObj() {
		return obj;
	}

	public String getCondition() {
		return condition;
	}

	public String getEvidence() {
		return evidence;
	}

	public String getNeedMaterial() {
		return needMaterial;
	}

	public String getWin() {
		return win;
	}

	public String getNetProcess() {
		return netProcess;
	}

	public String getWinProcess() {
		return winProcess;
	}
}
