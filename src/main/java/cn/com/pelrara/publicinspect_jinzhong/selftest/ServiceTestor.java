/*
 * Builds a self-test result for one of two services, chosen by the constructor flag, by asking
 * LoginActivity.isServiceRunning about the service's class name. The returned map always holds
 * NAME, PASSED as "1" or "0", and a DETAIL message built from the service name.
 */
package cn.com.pelrara.publicinspect_jinzhong.selftest;

import cn.com.pelrara.publicinspect_jinzhong.LoginActivity;
import cn.com.pelrara.publicinspect_jinzhong.PublicInspectApp;

import java.util.HashMap;

/**
 * 服务自检：true检查基础数据服务，false检查定位服务是否在运行
 */
public class ServiceTestor implements Testor {
	private final boolean basicData;

	public ServiceTestor(boolean basicData) {
		this.basicData = basicData;
	}

	@Override
	public HashMap<String, String> doTest() {
		String name = basicData ? "基础数据服务" : "定位服务";
		// Fully qualified class names, passed as strings to the running check.
		String service = basicData ? "cn.com.pelrara.publicinspect_jinzhong.BasicDataService"
				: "cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService";
		// Uses the application instance as the context, so the check does not depend on any
		// activity.
		boolean running = LoginActivity.isServiceRunning(PublicInspectApp.getInstance(), service);
		HashMap<String, String> result = new HashMap<String, String>();
		result.put(NAME, name);
		result.put(PASSED, running ? "1" : "0");
		result.put(DETAIL, running ? name + "运行正常" : name + "未运行");
		return result;
	}
}
