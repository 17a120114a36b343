/*
 * Mutable pair of strings; both start empty, so the getters return "" rather than null unless a
 * setter stores null.
 */
package cn.com.pelrara.publicinspect_jinzhong.data;

/**
 * 名称-值对.
 */
public class NameValueBO {

	private String name = "";
	private String value = "";

	public NameValueBO() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
