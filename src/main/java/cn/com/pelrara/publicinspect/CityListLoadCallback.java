/*
 * Handles the result of loading a city's function buttons on the login screen. An empty result
 * shows an error toast and leaves the user where they are. Otherwise the buttons are stored for
 * MainActivity and the chosen city is saved to SysConfig and shared preferences. A location search
 * may start, and then MainActivity replaces the login activity.
 */
package cn.com.pelrara.publicinspect;

import android.content.Intent;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionBtnBO;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionDAO;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MySearchListener;
import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.util.ArrayList;
import java.util.List;

public final class CityListLoadCallback implements
		MainFunctionDAO.IGetPelraraBtnList {

	final LoginActivity activity;
	final ChooseCityActivity.CityBo cityBo;

	public CityListLoadCallback(LoginActivity activity, ChooseCityActivity.CityBo cityBo) {
		this.activity = activity;
		this.cityBo = cityBo;
	}

	@Override
	public final void onFinish(List<MainFunctionBtnBO> list) {
		// Cleared first, so the flag is false on the failure path as well as on success.
		SysConfig.isPelraraData = false;
		// Any exception while dismissing the progress dialog is swallowed, so the result is still
		// handled.
		try {
			if (LoginActivity.getProgressDialog(activity) != null
					&& LoginActivity.getProgressDialog(activity).isShowing()) {
				LoginActivity.getProgressDialog(activity).dismiss();
			}
		} catch (Exception e) {
		}

		// Null and an empty list both count as failure, and the login activity stays open.
		if (list == null || list.size() == 0) {
			// 获取城市配置信息失败
			Toast.makeText(activity, "获取城市配置信息失败，请稍候重试！",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// The list must be an ArrayList, otherwise this cast throws ClassCastException.
		MainActivity.btnList = (ArrayList<MainFunctionBtnBO>) list;

		Intent intent;
		String ssoParamValue = LoginActivity.getPassportSsoValue(activity);
		activity.initPersonInfo(ssoParamValue);

		// 设置程序当前设置城市，并保存到share_pref中
		SysConfig.setNowcitycode(cityBo.getCityCode());
		SysConfig.setNowcityName(cityBo.getCityName());
		SysConfig.setNowLocateCitycode(cityBo.getLocateCode());
		SysConfig.setNowLocateCityName(cityBo.getLocateName());

		// Keys and values pair by position: code, name, locate code, locate name.
		SharedPrefTool.setValueArray("SP_CHOOSED_CITY", new String[] {
				"CHOOSED_CITY_CODE", "CHOOSED_CITY_NAME",
				"CHOOSED_LOCATECITY_CODE", "CHOOSED_LOCATECITY_NAME" },
				new String[] { cityBo.getCityCode(), cityBo.getCityName(),
						cityBo.getLocateCode(), cityBo.getLocateName() });
		SharedPrefTool.setValue("SP_APK", "APK_FIRST_TIME", "1"); // 首次加载城市信息判标志为1
		LoginActivity.getBasicDataService(activity).setCurrentStage(2);
		// 非本地城市进行定位
		if (!cityBo.getLocateCode().equals(
				SharedPrefTool.getValue("SP_LOCATE_CITY", "LOCATE_CITY_CODE",
						""))) {
			LoginActivity
					.getLocateService()
					.getSearchListener()
					.setGetSearchPointCaller(
							new MySearchListener.GetSearchPoinImpl());
			LoginActivity.getLocateService().getmMKSearch()
					.poiSearchInCity(cityBo.getLocateName(), "市政府");
		}
		intent = new Intent(activity, MainActivity.class);
		// REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one,
		// and finish() then removes the login activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
		activity.finish();
	}
}
