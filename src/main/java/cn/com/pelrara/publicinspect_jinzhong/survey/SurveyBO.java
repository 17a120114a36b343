/*
 * Plain serializable record of one survey, moved between screens as an Intent extra; surveyID is
 * what SurveyDAO sends to the server, and title is what the lists display.
 */
package cn.com.pelrara.publicinspect_jinzhong.survey;

import java.io.Serializable;

/**
 * 调查问卷
 */
public class SurveyBO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String surveyID;
	private String title;
	private String content;
	private String createTime;

	public String getSurveyID() {
		return surveyID;
	}

	public void setSurveyID(String surveyID) {
		this.surveyID = surveyID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
