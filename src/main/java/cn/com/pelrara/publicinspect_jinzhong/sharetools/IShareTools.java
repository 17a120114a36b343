/*
 * Common contract for the sharing channels: callers check isAuth, run auth or register as needed,
 * then send text, audio, video or a picture, each call reporting success as a Boolean.
 */
package cn.com.pelrara.publicinspect_jinzhong.sharetools;

/**
 * 分享工具接口
 */
public interface IShareTools {

	Boolean auth();

	Boolean register();

	Boolean isAuth();

	Boolean sendText(String msg, String descritpion, String title);

	Boolean sendAudio(String msg, String descritpion, String title);

	Boolean sendVideo(String msg, String descritpion, String title);

	Boolean sendPic(String filePath, String description, String title);
}
