/*
 * Serializable value object for one function under a main-screen button. Identity comes only from
 * the layout name, which also resolves to a layout resource at run time.
 */
package cn.com.pelrara.publicinspect_jinzhong;

import java.io.Serializable;

/**
 * 功能按钮下的一个功能；两个功能的布局名相同即视为同一个功能
 */
public class FuncBo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int ID;
	private String funcName = "";
	private String funcRemark = "";
	/** 所属功能按钮的ID */
	private int btnId;
	private int position;
	private String layoutName = "";

	public FuncBo() {
	}

	public FuncBo(int id, String funcName, int btnId, int position, String layoutName) {
		this.ID = id;
		this.funcName = funcName;
		this.btnId = btnId;
		this.position = position;
		this.layoutName = layoutName;
	}

	public int getID() {
		return ID;
	}

	public String getFuncName() {
		return funcName;
	}

	public String getFuncRemark() {
		return funcRemark;
	}

	/**
	 * Package-private; MainFunctionDAO groups functions under buttons by matching this value to a
	 * button's id.
	 */
	int getBtnId() {
		return btnId;
	}

	public String getLayoutName() {
		return layoutName;
	}

	public void setLayoutName(String layoutName) {
		this.layoutName = layoutName;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/** 布局名对应的布局资源ID，没有时为0 */
	public int getLayoutID() {
		// getIdentifier looks the name up among the layout resources of the app package; a name
		// with no such resource yields 0.
		return PublicInspectApp.getInstance().getResources()
				.getIdentifier(layoutName, "layout", "cn.com.pelrara.publicinspect_jinzhong");
	}

	@Override
	public boolean equals(Object o) {
		// Only layoutName is compared, so two functions with different IDs, names or buttons but
		// the same layout name are equal.
		return o instanceof FuncBo && String.valueOf(layoutName).equals(((FuncBo) o).layoutName);
	}

	@Override
	public int hashCode() {
		// Hashes the same text that equals compares, so equal objects give equal hash codes.
		return String.valueOf(layoutName).hashCode();
	}
}
