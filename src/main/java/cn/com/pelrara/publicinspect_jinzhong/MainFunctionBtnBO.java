/*
 * Main-screen navigation button. It holds an id, label, icons, whether it opens a fragment or a
 * function, the target class name and its FuncBo list, plus mutable flags for back handling,
 * visibility and update state.
 */
package cn.com.pelrara.publicinspect_jinzhong;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面的一个功能按钮（标签），及其下的功能列表
 */
public class MainFunctionBtnBO {

	/**
	 * These ids run from 0 to 6; MainFunctionDAO's default list also uses the literal 7 for its
	 * fourth button.
	 */
	public static final int SHOUYE = 0;
	public static final int FENLEI = 1;
	public static final int MYCASE = 2;
	public static final int QUICKDIAL = 3;
	public static final int WEIBO = 4;
	public static final int WEIXIN = 5;
	public static final int GENGDUO = 6;
	public static final String SHOUYE_CLASSNAME = "cn.com.pelrara.publicinspect_jinzhong.home.HomeFragment";

	private int id;
	private String name;
	private int drawableID;
	/**
	 * Second icon resource id, set after construction; it stays 0 when unset or when the resource
	 * name is unknown.
	 */
	private int drawableIDmore;
	private MainActivity.TYPE_FUN type_fun;
	private String className;
	private List<FuncBo> funcs;
	private boolean back;
	/**
	 * Visible by default; MainFunctionDAO sets GONE when the server row's visible field is "0".
	 */
	private int visibility = View.VISIBLE;
	private boolean updated = false;

	public MainFunctionBtnBO(int id, String name, int drawableID, MainActivity.TYPE_FUN type, String className,
			List<FuncBo> funcs, boolean isBack) {
		this.id = id;
		this.name = name;
		this.drawableID = drawableID;
		this.type_fun = type;
		this.className = className;
		// A null list becomes an empty one, so getFuncs never returns null.
		this.funcs = funcs == null ? new ArrayList<FuncBo>() : funcs;
		this.back = isBack;
	}

	public int getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getDrawableID() {
		return drawableID;
	}

	public int getDrawableIDmore() {
		return drawableIDmore;
	}

	public MainActivity.TYPE_FUN getType_fun() {
		return type_fun;
	}

	public String getClassName() {
		return className;
	}

	public int getVisibility() {
		return visibility;
	}

	public boolean isBack() {
		return back;
	}

	public void setBack(boolean back) {
		this.back = back;
	}

	public List<FuncBo> getFuncs() {
		return funcs;
	}

	public boolean isUpdated() {
		return updated;
	}

	public void setUpdated(boolean updated) {
		this.updated = updated;
	}

	/**
	 * Being package-private, these setters can be called only from this package, for example by
	 * MainFunctionDAO while building buttons.
	 */
	void setDrawableIDmore(int drawableIDmore) {
		this.drawableIDmore = drawableIDmore;
	}

	void setVisibility(int visibility) {
		this.visibility = visibility;
	}

	@Override
	public String toString() {
		// Renders as id:name:className, for example 2:我的上报 followed by the fragment's full class
		// name.
		return id + ":" + name + ":" + className;
	}
}
