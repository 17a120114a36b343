/*
 * Handles the server's reply for the main-screen button list on behalf of a BasicDataService. It
 * clears SysConfig.isPelraraData and publishes a non-null list through the static
 * MainActivity.btnList. A null list broadcasts an error action instead. Either way the service
 * moves to stage 2.
 */
package cn.com.pelrara.publicinspect;

import android.content.Intent;

import cn.com.pelrara.publicinspect_jinzhong.BasicDataService;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionBtnBO;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

import java.util.ArrayList;
import java.util.List;

// 向服务器请求基础业务时的回调类
public final class BasicDataBtnListCallback implements MainFunctionDAO.IGetPelraraBtnList
{
	final BasicDataService basicDataService;

	public BasicDataBtnListCallback(BasicDataService service)
	{
		basicDataService = service;
	}

	@Override
	public final void onFinish(List<MainFunctionBtnBO> btnList)
	{
		SysConfig.isPelraraData = false;

		if (btnList != null)
		{
			// The cast requires the DAO to deliver an ArrayList; an empty list is still stored
			// here, unlike in the city-choice callback.
			MainActivity.btnList = (ArrayList<MainFunctionBtnBO>) btnList;
		}
		else
		{
			Intent getCitySuccessBroadcast = new Intent(
					"cn.com.pelrara.publicinspect_jinzhong.BasicDataService.BC_CITYINFO_ERROR");
			basicDataService.sendBroadcast(getCitySuccessBroadcast);
		}

		// 设置当前阶段
		basicDataService.setCurrentStage(2);
	}
}
