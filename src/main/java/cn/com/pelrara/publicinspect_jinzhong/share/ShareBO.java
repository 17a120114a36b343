/*
 * Holds one item to be shared: local picture paths with their matching download addresses, text,
 * phone and tag. It is Serializable so it can be passed between components, and a null list
 * argument becomes an empty list, so the list getters never return null.
 */
package cn.com.pelrara.publicinspect_jinzhong.share;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享内容: 本地图片路径及其下载地址, 文字, 电话, 标签
 */
public class ShareBO implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> picList;
	private List<String> urlList;
	private String content;
	private String phone;
	private String tag;

	public ShareBO(List<String> files, List<String> urls, String content, String phone, String tag) {
		this.picList = files == null ? new ArrayList<String>() : files;
		this.urlList = urls == null ? new ArrayList<String>() : urls;
		this.content = content;
		this.phone = phone;
		this.tag = tag;
	}

	public List<String> getPicList() {
		return picList;
	}

	public List<String> getUrlList() {
		return urlList;
	}

	public String getContent() {
		return content;
	}
}
