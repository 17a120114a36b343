/*
 * Serializable holder for one piece of article content. It records the city, the navigation menu
 * and second-level list it belongs to, its ID, names, type, layout name and the text shown for it
 * in a list. It has no logic: values are only set and read through plain accessors.
 */
package cn.com.pelrara.publicinspect_jinzhong;

import java.io.Serializable;

/**
 * 
 * 功能：文章内容  业务逻辑对象
 * 功能描述：  封装文章内容信息
 *
 */
public class ContentBO implements Serializable{
	
	/**
	 * Kept fixed so that instances serialized earlier still deserialize after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = -1622497215717278262L;
	/**
	 * 基础字段
	 */
	private String cityCode;//城市代码
	private String navId;//所属导航菜单Id
	private String funcId;//所属二级列表Id
	private String contentId;//内容Id
	private String displayName;//显示名称
	private String contentName;//内容名称
	private String contentType;//内容类型
	private String layoutName;//样式名称
	private String contentValue;//列表项显示内容
	
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	/**
	 * Accessor names lower-case every word after the first (getNavid, not getNavId). Reflective or
	 * bean-style access must use these exact spellings rather than names derived from the fields.
	 */
	public String getNavid() {
		return navId;
	}
	public void setNavid(String navid) {
		this.navId = navid;
	}
	public String getFuncid() {
		return funcId;
	}
	public void setFuncid(String funcid) {
		this.funcId = funcid;
	}
	public String getContentid() {
		return contentId;
	}
	public void setContentid(String contentid) {
		this.contentId = contentid;
	}
	public String getDisplayname() {
		return displayName;
	}
	public void setDisplayname(String displayname) {
		this.displayName = displayname;
	}
	public String getContentname() {
		return contentName;
	}
	public void setContentname(String contentname) {
		this.contentName = contentname;
	}
	public String getContenttype() {
		return contentType;
	}
	public void setContenttype(String contenttype) {
		this.contentType = contenttype;
	}
	public String getLayoutname() {
		return layoutName;
	}
	public void setLayoutname(String layoutname) {
		this.layoutName = layoutname;
	}
	/**
	 * Holds the text a list item displays for this content.
	 */
	public String getContentvalue() {
		return contentValue;
	}
	public void setContentvalue(String contentvalue) {
		this.contentValue = contentvalue;
	}

}
