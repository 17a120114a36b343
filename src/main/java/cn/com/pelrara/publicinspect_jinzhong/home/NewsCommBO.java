/*
 * Holds one comment on a news item: the comment and news ids, the commenter's name, the publish
 * time, the text and the like count, each behind a plain getter and setter. It is Serializable
 * with a fixed serialVersionUID, so instances can travel in serialized form, for example between
 * Android components.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import java.io.Serializable;

public class NewsCommBO implements Serializable{
	/**
	 * Keeping this value fixed lets serialized data be read back as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 8501087003483902626L;
	private int newsId;          //新闻ID
	private int commId;         //评论ID
	private String humanName;   //人名
	private String publishTime; //评论日
	private String content;     //评论内容
	private int goodCount;      //点赞数

	public void setNewsId(int newsId){
		this.newsId = newsId;
	}
	public int getNewsId(){
		return newsId;
	}

	public void setCommId(int commId){
		this.commId = commId;
	}
	public int getCommId(){
		return commId;
	}

	public void setHumanName(String humanName){
		this.humanName = humanName;
	}
	public String getHumanName(){
		return humanName;
	}

	public void setPublishTime(String publishTime){
		this.publishTime = publishTime;
	}
	public String getPublishTime(){
		return publishTime;
	}

	public void setContent(String content){
		this.content = content;
	}
	public String getContent(){
		return content;
	}

	public void setGoodCount(int goodCount){
		this.goodCount = goodCount;
	}
	public int getGoodCount(){
		return goodCount;
	}

}
