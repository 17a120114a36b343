/*
 * Runnable that triggers downloadPublicReportList on its MyCaseActivity each time it runs, keeping
 * no state of its own.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseActivity;

/**
 * 重新下载案件列表.
 */
public final class MyCasePollTask implements Runnable {
	final MyCaseActivity activity;

	public MyCasePollTask(MyCaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.downloadPublicReportList();
	}
}
