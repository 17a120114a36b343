/*
 * Supplies the main-screen button list, either from a built-in default or from the server's
 * getCityConfig response. As a side effect it fills the shared MainActivity.ContentConfig and
 * StringConfigDAO.StringConfig. GetCityConfigAsyTask runs the server fetch off the UI thread and
 * hands its result, which may be null, to the caller on the UI thread. Server rows become buttons,
 * each collecting the FuncBo entries whose button id matches, and content entries are grouped by
 * navigation id with keys "0" and "1" always present.
 */
package cn.com.pelrara.publicinspect_jinzhong;

import android.os.AsyncTask;
import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;
import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.DataAccessFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市配置：主界面功能按钮及其功能、内容配置(MainActivity.ContentConfig)、字符串配置
 */
public class MainFunctionDAO {

	/**
	 * Prefix added to relative class names; without its trailing dot it is also the resource
	 * package used for drawable lookup.
	 */
	private static final String PKG = "cn.com.pelrara.publicinspect_jinzhong.";

	public interface IGetPelraraBtnList {
		void onFinish(List<MainFunctionBtnBO> list);
	}

	/**
	 * 异步获取城市配置，完成后在界面线程回调caller
	 */
	public static class GetCityConfigAsyTask extends AsyncTask<String, Void, List<MainFunctionBtnBO>> {
		/**
		 * Optional; when no caller is set, the result is dropped.
		 */
		private IGetPelraraBtnList caller;

		public void setCaller(IGetPelraraBtnList caller) {
			this.caller = caller;
		}

		@Override
		protected List<MainFunctionBtnBO> doInBackground(String... params) {
			// Only the first argument, the city code, is read, so execute must be given at least
			// one argument.
			return getPelraraBtns(params[0]);
		}

		@Override
		protected void onPostExecute(List<MainFunctionBtnBO> result) {
			if (caller != null) {
				caller.onFinish(result);
			}
		}
	}

	/**
	 * 本地默认按钮：首页、发现、我的上报、我
	 */
	public static ArrayList<MainFunctionBtnBO> getDefaultBtns() {
		// These buttons never get an icon-more id or a visibility change, so they keep 0 and
		// VISIBLE.
		ArrayList<MainFunctionBtnBO> list = new ArrayList<MainFunctionBtnBO>();
		// 首页的上报版块（HomeFragment 将 home_report 换成 home_grid，其中有宫格 home_fragment_layout_grid）
		ArrayList<FuncBo> homeFuncs = new ArrayList<FuncBo>();
		homeFuncs.add(new FuncBo(1, "我要上报", MainFunctionBtnBO.SHOUYE, 0, "home_report"));
		list.add(new MainFunctionBtnBO(MainFunctionBtnBO.SHOUYE, "首页", R.drawable.nv_home,
				MainActivity.TYPE_FUN.FRAGMENT, MainFunctionBtnBO.SHOUYE_CLASSNAME, homeFuncs, false));
		list.add(new MainFunctionBtnBO(MainFunctionBtnBO.FENLEI, "发现", R.drawable.nv_find,
				MainActivity.TYPE_FUN.FRAGMENT, PKG + "generalsearch.GeneralSearchFragment", null, false));
		list.add(new MainFunctionBtnBO(MainFunctionBtnBO.MYCASE, "我的上报", R.drawable.nv_mycase,
				MainActivity.TYPE_FUN.FRAGMENT, PKG + "mycase.MycaseFragment", null, false));
		// Id 7 is a literal that lies outside the MainFunctionBtnBO constants.
		list.add(new MainFunctionBtnBO(7, "我", R.drawable.nv_me,
				MainActivity.TYPE_FUN.FRAGMENT, PKG + "util.config.ConfigFragment", null, false));
		// ContentConfig is set only when absent, so a config loaded earlier from the server
		// survives a fallback to defaults; keys "0" and "1" are seeded with empty lists.
		if (MainActivity.ContentConfig == null) {
			MainActivity.ContentConfig = new HashMap<String, ArrayList<ContentBO>>();
			MainActivity.ContentConfig.put("0", new ArrayList<ContentBO>());
			MainActivity.ContentConfig.put("1", new ArrayList<ContentBO>());
		}
		return list;
	}

	/**
	 * 向服务器获取城市配置(getCityConfig)；失败时返回null
	 */
	@SuppressWarnings("unchecked")
	public static List<MainFunctionBtnBO> getPelraraBtns(String cityCode) {
		// Unlike the LoginDao requests, this one has no product element.
		String xml = "<?xml version='1.0' encoding='gb2312'?><request><function name='getCityConfig'/><params>"
				+ "<CityCode>" + cityCode + "</CityCode></params></request>";
		CommonResult cr = DataAccessFacade.getInstance().requestServer(xml);
		if (cr.getErrorCode() != 0) {
			Logger.warn("[MainFunctionDAO]", "获取城市配置失败:" + cr.getErrorDesc());
			// A server error returns null and leaves ContentConfig and StringConfig untouched.
			return null;
		}
		List<HashMap<String, String>> rows = cr.getBoList("NavButton");
		if (rows.isEmpty()) {
			// Having no NavButton rows also returns null, before any shared state is changed.
			return null;
		}
		List<FuncBo> funcs = cr.getBoList("FuncBo");
		ArrayList<MainFunctionBtnBO> list = new ArrayList<MainFunctionBtnBO>();
		for (HashMap<String, String> row : rows) {
			// The id is parsed with -1 given to TypeConvert.parseInt as the fallback value.
			int id = TypeConvert.parseInt(row.get("id"), -1);
			ArrayList<FuncBo> btnFuncs = new ArrayList<FuncBo>();
			// Every function is scanned for every button, and a function whose btnId matches no
			// button is dropped.
			for (FuncBo f : funcs) {
				if (f.getBtnId() == id) {
					btnFuncs.add(f);
				}
			}
			String className = row.get("className");
			// A dotted name not already under PKG gets the prefix, so "home.HomeFragment" becomes
			// the full package path. A name with no dot, or one that starts with a dot, is kept as
			// given.
			if (className != null && className.indexOf('.') > 0 && !className.startsWith(PKG)) {
				className = PKG + className;
			}
			// "FUNCTION", in any letter case, selects TYPE_FUN.FUNCTION; anything else, including
			// a missing type, means FRAGMENT.
			MainFunctionBtnBO btn = new MainFunctionBtnBO(id, row.get("name"), drawable(row.get("icon")),
					"FUNCTION".equalsIgnoreCase(row.get("type")) ? MainActivity.TYPE_FUN.FUNCTION
							: MainActivity.TYPE_FUN.FRAGMENT, className, btnFuncs, false);
			btn.setDrawableIDmore(drawable(row.get("iconMore")));
			// Only the exact string "0" hides the button; a missing or any other value keeps it
			// visible.
			btn.setVisibility("0".equals(row.get("visible")) ? View.GONE : View.VISIBLE);
			list.add(btn);
		}
		// Built as a local map and assigned at the end, so ContentConfig is replaced by one
		// assignment instead of being edited in place.
		HashMap<String, ArrayList<ContentBO>> contentConfig = new HashMap<String, ArrayList<ContentBO>>();
		contentConfig.put("0", new ArrayList<ContentBO>());
		contentConfig.put("1", new ArrayList<ContentBO>());
		for (ContentBO c : (List<ContentBO>) cr.getBoList("ContentBO")) {
			// Nav ids other than "0" and "1" get their own list the first time they appear.
			if (!contentConfig.containsKey(c.getNavid())) {
				contentConfig.put(c.getNavid(), new ArrayList<ContentBO>());
			}
			contentConfig.get(c.getNavid()).add(c);
		}
		// Shared state is updated only on success, after every button has been built.
		MainActivity.ContentConfig = contentConfig;
		StringConfigDAO.StringConfig = StringConfigDAO.getStringConfig(cityCode);
		StringConfigDAO.initShouyeStr();
		return list;
	}

	private static int drawable(String name) {
		// A null or empty name maps to 0, the same value getIdentifier returns for an unknown
		// name.
		if (name == null || name.length() == 0) {
			return 0;
		}
		// PKG without its trailing dot is the package searched for the drawable.
		return PublicInspectApp.getInstance().getResources().getIdentifier(name, "drawable", PKG.substring(0, PKG.length() - 1));
	}
}
