/*
 * Calls LocateService.requestSearch once per keyword in array order, with the same point and
 * radius each time. The calling thread is blocked for about 3n seconds for n keywords, and results
 * arrive elsewhere.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 依次按数组中的关键字发起搜索，每次请求之间睡眠3000毫秒
 */
public final class SequentialSearchTask implements Runnable {

	final LocateService service;

	final String[] keywords;

	final GeoPoint point;

	final int radius;

	public SequentialSearchTask(LocateService service, String[] keywords,
			GeoPoint point, int radius) {
		this.service = service;
		this.keywords = keywords;
		this.point = point;
		this.radius = radius;
	}

	@Override
	public final void run() {
		for (int i = 0; i < keywords.length; i++) {
			System.out.println("这里来了么");
			this.service.requestSearch(keywords[i], point, radius);
			try {
				// An interrupt is only printed, and the loop goes on to the next keyword.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
