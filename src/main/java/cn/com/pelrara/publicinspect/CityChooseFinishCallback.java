/*
 * Finishes a city choice once the main-screen button list for that city has come back from the
 * server. A non-empty list counts as success and is stored in MainActivity.btnList. On first
 * launch the city is then written to SysConfig and shared preferences, the basic data service is
 * set to stage 2, a map search runs when needed and MainActivity is opened; on later launches a
 * city-end broadcast carrying the city is sent. The activity then finishes. A null or empty list
 * shows a toast on first launch and otherwise retries through a new ServerAsyncTask.
 */
package cn.com.pelrara.publicinspect;

import android.content.Intent;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionBtnBO;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionDAO;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MySearchListener;
import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.util.ArrayList;
import java.util.List;

public final class CityChooseFinishCallback implements MainFunctionDAO.IGetPelraraBtnList
{

	final ChooseCityActivity chooseCityActivity;

	final ChooseCityActivity.CityBo cityBo;

	public CityChooseFinishCallback(ChooseCityActivity activity, ChooseCityActivity.CityBo cityBo)
	{
		this.chooseCityActivity = activity;
		this.cityBo = cityBo;
	}

	@Override
	public final void onFinish(List<MainFunctionBtnBO> list)
	{
		// The flag is cleared before any branch, so it is reset on success and failure alike.
		SysConfig.isPelraraData = false;
		try
		{
			// Exceptions while dismissing are swallowed so that they cannot stop the result from
			// being processed.
			if (chooseCityActivity.progressDialog != null && chooseCityActivity.progressDialog.isShowing())
			{
				chooseCityActivity.progressDialog.dismiss();
			}
		}
		catch (Exception ex)
		{

		}

		// 获取成功
		if (list != null && list.size() != 0)
		{
			// 将获取到的数据保存到内存中
			MainActivity.btnList = (ArrayList<MainFunctionBtnBO>) list;

			// 首次启动时，进行的处理
			if (ChooseCityActivity.isFirstLaunch(chooseCityActivity))
			{
				// 设置安装包的城市信息
				SysConfig.setNowcitycode(cityBo.getCityCode());
				SysConfig.setNowcityName(cityBo.getCityName());
				SysConfig.setNowLocateCitycode(cityBo.getLocateCode());
				SysConfig.setNowLocateCityName(cityBo.getLocateName());

				// 保存选择的城市
				SharedPrefTool.setValueArray("SP_CHOOSED_CITY", new String[]
				{ "CHOOSED_CITY_CODE", "CHOOSED_CITY_NAME", "CHOOSED_LOCATECITY_CODE", "CHOOSED_LOCATECITY_NAME" },
						new String[]
						{ cityBo.getCityCode(), cityBo.getCityName(), cityBo.getLocateCode(), cityBo.getLocateName() });
				// 更新首次启动时间为'1'
				SharedPrefTool.setValue("SP_APK", "APK_FIRST_TIME", "1");

				// 设置检测阶段信息
				ChooseCityActivity.getBasicDataService(chooseCityActivity).setCurrentStage(2);

				// 执行城市定位
				String locateCityCode = SharedPrefTool.getValue("SP_LOCATE_CITY", "LOCATE_CITY_CODE", "");
				// The city-hall POI search runs only when the chosen locate code differs from the
				// one saved under SP_LOCATE_CITY; a saved code equal to the chosen one skips it.
				if (!cityBo.getLocateCode().equals(locateCityCode))
				{
					// 设置搜索结果处理类
					ChooseCityActivity.getMapManager(chooseCityActivity).getSearchListener()
							.setGetSearchPointCaller(new MySearchListener.GetSearchPoinImpl());
					// 搜图搜索定位城市
					ChooseCityActivity.getMapManager(chooseCityActivity).getmMKSearch()
							.poiSearchInCity(cityBo.getLocateName(), "市政府");
				}

				// 跳转到Main界面
				Intent intent = new Intent(chooseCityActivity, MainActivity.class);
				chooseCityActivity.startActivity(intent);

			}
			else
			// 非首次启动时，进行的处理

			{
				// 发送"城市选择完成"广播
				Intent cityChooseEndIntent = new Intent();
				// This action string and the "city" extra are exactly what CityEndReceiver checks
				// and reads.
				cityChooseEndIntent.setAction("cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity.cityend");
				cityChooseEndIntent.putExtra("city", cityBo);
				chooseCityActivity.sendBroadcast(cityChooseEndIntent);

			}

			// 关闭当前界面
			chooseCityActivity.finish();

		}
		else
		// 获取失败
		{
			// 首次加载的提示
			if (ChooseCityActivity.isFirstLaunch(chooseCityActivity))
			{
				// On first launch a failure shows only this toast, and the activity stays open.
				Toast.makeText(chooseCityActivity, "获取城市配置信息失败，请稍候重试！", Toast.LENGTH_SHORT).show();
			}
			// 非首次加载重新获取主界面配置信息
			else
			{
				new ChooseCityActivity.ServerAsyncTask(chooseCityActivity, cityBo).execute();
			}
		}
	}

}
