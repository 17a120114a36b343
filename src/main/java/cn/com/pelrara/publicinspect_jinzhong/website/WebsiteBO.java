/*
 * Holds one list entry, parsed from server row fields or built locally: an id, a display name, an
 * address that the click handlers open as a URL or resolve as an in-app class, and a row index.
 */
package cn.com.pelrara.publicinspect_jinzhong.website;

import java.io.Serializable;

/**
 * 网站业务对象
 * 
 */
public class WebsiteBO implements Serializable {

	private static final long serialVersionUID = -8871959666238015397L;

	public WebsiteBO() {
	}

	private int id;
	private String name;
	private String address;
	private int rowIndex;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

}
