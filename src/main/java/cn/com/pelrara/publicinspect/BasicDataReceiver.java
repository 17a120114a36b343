/*
 * Handles broadcasts from the basic-data flow for the main screen. Every action is logged, but
 * only the city-selection end action changes anything. For that action the chosen city and the
 * located city are set in SysConfig for the running process and written to the SP_CHOOSED_CITY
 * preference group. The main screen's tabs are then rebuilt.
 */
package cn.com.pelrara.publicinspect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

/**
 * 主界面接收基础数据服务的阶段广播；城市选择完成后保存新城市并按新的按钮重建标签
 */
public final class BasicDataReceiver extends BroadcastReceiver {
	final MainActivity activity;

	public BasicDataReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debug("[MainActivity]", "收到广播:" + intent.getAction());
		// The action is compared as an exact literal string, so any other action stops after the
		// log line.
		if ("cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity.cityend".equals(intent.getAction())) {
			ChooseCityActivity.CityBo cityBo = (ChooseCityActivity.CityBo) intent.getSerializableExtra("city");
			// 设置程序当前设置城市，并保存到share_pref中
			SysConfig.setNowcitycode(cityBo.getCityCode());
			SysConfig.setNowcityName(cityBo.getCityName());
			SysConfig.setNowLocateCitycode(cityBo.getLocateCode());
			SysConfig.setNowLocateCityName(cityBo.getLocateName());
			// The key array and the value array are parallel: each key is stored with the value at
			// the same index, so both arrays must keep the same order.
			SharedPrefTool.setValueArray("SP_CHOOSED_CITY", new String[] { "CHOOSED_CITY_CODE", "CHOOSED_CITY_NAME",
					"CHOOSED_LOCATECITY_CODE", "CHOOSED_LOCATECITY_NAME" }, new String[] { cityBo.getCityCode(),
					cityBo.getCityName(), cityBo.getLocateCode(), cityBo.getLocateName() });
			// Runs last, after both the in-memory config and the preferences hold the new city.
			MainActivity.reloadTabs(activity);
		}
	}
}
