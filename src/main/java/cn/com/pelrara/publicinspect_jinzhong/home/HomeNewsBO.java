package cn.com.pelrara.publicinspect_jinzhong.home;

import java.io.Serializable;

/**
 * 新闻资讯。The server list getPublicNews fills its fields by name; the detail screen gets it
 * as the "newsid" extra.
 */
public class HomeNewsBO implements Serializable {
	private static final long serialVersionUID = 4012593187322906457L;
	int viewsId;         //新闻ID
	int categoryId;      //新闻类别，101为网址，8为专题
	String title = "";   //标题
	String content = ""; //正文（类别101时为网址）
	int newsDing;        //置顶，非0为置顶
	String imagePath = "";//图片路径
	String createTime = "";//发布时间 yyyy-MM-dd HH:mm:ss
	int goodCount;       //点赞数
	int readCount;       //浏览数
	int isRead;          //已读为1

	public int getViewsId() {
		return viewsId;
	}
	public int getCategoryId() {
		return categoryId;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public int getNewsDing() {
		return newsDing;
	}
	public String getImagePath() {
		return imagePath;
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getGoodCount() {
		return goodCount;
	}
	public int getReadCount() {
		return readCount;
	}
	public int getIsRead() {
		return isRead;
	}
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
}
