/*
 * Serializable record of one media file: its local path, server URLs, media type and upload stage.
 * The uploader skips entries whose stage is 2 and sets stage 2 after a successful upload.
 */
package cn.com.pelrara.publicinspect_jinzhong.multimedia;

import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;

import java.io.Serializable;

/**
 * 多媒体文件. type: 0 照片, 1 声音, 2 视频, 100 "添加"图标; stage 2 = 已上传.
 */
public class MultimediaBO implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final int TYPE_PHOTO = 0;
	public static final int TYPE_SOUND = 1;
	public static final int TYPE_VIDEO = 2;

	/**
	 * Path fields start as empty strings, so an unset record returns "" rather than null.
	 */
	private String file = "";
	private String httpPath = "";
	private String httpThumbPath = "";
	private int type;
	/**
	 * 0 means not yet uploaded; MultimediaDAO sets 2 after a successful upload.
	 */
	private int stage;
	// 本机新加入的文件
	private boolean local;

	public MultimediaBO() {
	}

	public MultimediaBO(String file, int type, boolean local) {
		this.file = file;
		this.type = type;
		this.local = local;
	}

	public String getFile() { return file; }
	/** 服务器下发的文件名落在本地缓存目录下 */
	public void setFile(String file) {
		// Absolute paths are kept as given; a bare name is placed under the cache directory, e.g.
		// "a.jpg" becomes CACHE_PATH + "a.jpg". The constructor stores its path unchanged, without
		// this rule.
		this.file = file.startsWith("/") ? file : Directory.CACHE_PATH + file;
	}
	public String getHttpPath() { return httpPath; }
	public void setHttpPath(String httpPath) { this.httpPath = httpPath; }
	public String getHttpThumbPath() { return httpThumbPath; }
	public void setHttpThumbPath(String httpThumbPath) { this.httpThumbPath = httpThumbPath; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public int getStage() { return stage; }
	public void setStage(int stage) { this.stage = stage; }
}
