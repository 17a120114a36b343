/*
 * Runs the requested startup stages of BasicDataService in order, holding the service lock for the
 * whole run. Stage 1 runs whenever it is not done yet. Stages 2 and 3 run only if they were
 * requested and are not yet done. isRunning is true only while the stages execute.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.BasicDataService;

/**
 * 依次执行尚未完成且已请求的启动阶段：1 初始化资源，2 登录及版本检测，3 基础数据
 */
public final class StageProcessThread extends Thread {
	final BasicDataService service;

	public StageProcessThread(BasicDataService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Holding service.lock means two such threads never run stages at the same time; a second
		// thread waits and then re-checks the current stage.
		synchronized (service.lock) {
			service.isRunning = true;
			try {
				// The requested stage is read once, so a request that arrives mid-run is not
				// picked up by this pass.
				int requested = BasicDataService.getRequestedStage(service);
				if (service.getCurrentStage() < BasicDataService.STAGE_INITIAL) {
					service.initRes();
				}
				// Each check re-reads getCurrentStage, so a stage finished by the step before it
				// is not repeated.
				if (requested >= BasicDataService.STAGE_APKINFO && service.getCurrentStage() < BasicDataService.STAGE_APKINFO) {
					service.checkAPKInfo();
				}
				if (requested >= BasicDataService.STAGE_BASICDATA && service.getCurrentStage() < BasicDataService.STAGE_BASICDATA) {
					service.startRequestBasicData();
				}
			} finally {
				// Resetting in finally clears the flag even if a stage throws.
				service.isRunning = false;
			}
		}
	}
}
