/*
 * Serializable record of one verification task, passed from the task list to CheckTaskActivity as
 * an Intent extra; its getters supply the text shown in each list row.
 */
package cn.com.pelrara.publicinspect_jinzhong.tasks;

import java.io.Serializable;

/**
 * 分派给工作人员的核查任务
 */
public class TaskBO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String taskID;
	private String title;
	private String content;
	private String address;
	private String createTime;
	/**
	 * 0 is shown as pending in the task list; any other value is shown as already checked.
	 */
	private int state;
	/** 现场图片在服务器上的路径 (相对服务器地址), 无图片时为空 */
	private String photoPath;

	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}
}
