/*
 * Holds one polled message as a serializable value: a message id, title, content, update time,
 * content id and content type, each starting as 0 or an empty string until a setter replaces it.
 */
package cn.com.pelrara.publicinspect_jinzhong.poll;

import java.io.Serializable;

public class PollMessageBO implements Serializable
{

	/**
	 * Fixed version id, so serialized instances stay readable by this class as long as the field
	 * set keeps a matching layout.
	 */
	private static final long serialVersionUID = -2329213626968209796L;
	private static String logTag = "[PollMessageBO]";
	private int messageId = 0;
	private String messageTitle = "";
	private String messageContent = "";
	/**
	 * Kept as the text form given by the setter; the class never parses or checks it.
	 */
	private String updateTime = "";
	private int messageContentId = 0;
	private int messageContentType = 0;

	

	public int getMessageId()
	{
		return messageId;
	}

	public void setMessageId(final int messageId)
	{
		this.messageId = messageId;
	}

	public String getMessageTitle()
	{
		return messageTitle;
	}

	public void setMessageTitle(String messageTitle)
	{
		this.messageTitle = messageTitle;
	}

	public String getMessageContent()
	{
		return messageContent;
	}

	public void setMessageContent(String messageContent)
	{
		this.messageContent = messageContent;
	}

	public String getUpdateTime()
	{
		return updateTime;
	}

	public void setUpdateTime(String updateTime)
	{
		this.updateTime = updateTime;
	}

	public int getMessageContentId()
	{
		return messageContentId;
	}

	public void setMessageContentId(final int messageContentId)
	{
		this.messageContentId = messageContentId;
	}

	public int getMessageContentType()
	{
		return messageContentType;
	}

	public void setMessageContentType(final int messageContentType)
	{
		this.messageContentType = messageContentType;
	}



}
