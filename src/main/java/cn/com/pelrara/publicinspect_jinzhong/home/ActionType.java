/*
 * Integer codes for the actions on a news item: viewing, pinning, liking and commenting.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

public class ActionType {
	/**
	 * 浏览新闻
	 */
	public static int SCAN_NEWS = 1;
	
	/**
	 * 置顶新闻
	 */
	public static int SET_TOP = 2;
	
	/**
	 * 点赞新闻
	 */
	public static int GIVE_GOOD = 3;
	
	/**
	 * 评论新闻
	 */
	public static int COMMENT = 4;
	
}
