/*
 * Holds one report type: its id, icon drawable, display name, hint and page type, all set once in
 * the constructor and read through getters.
 */
package cn.com.pelrara.publicinspect_jinzhong.report;

public class SheetItemBO {
	int typeId;
	int icon;
	String name;
	String hint;
	int pageType;

	public SheetItemBO(int typeId,int icon, String name, String hint,int pageType) {
		super();
		this.typeId = typeId;
		this.icon = icon;
		this.name = name;
		this.hint = hint;
		this.pageType = pageType;
	}

	public int getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	/**
	 * 获取提示
	 */
	public String getHint() {
		return hint;
	}
	
	public int getTypeID(){
		return typeId;
	}
	public int getPageType(){
		return pageType;
	}
}
