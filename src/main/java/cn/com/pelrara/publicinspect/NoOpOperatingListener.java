/*
 * A transfer-progress listener whose only callback does nothing.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.HttpTransByBreakPoint.OnOperating;

public final class NoOpOperatingListener implements OnOperating {

	@Override
	public void doWhenOperating(long transSize, long transNum) {
		// 忽略传输进度
	}
}
