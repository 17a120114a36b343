/*
 * Application object that publishes itself through a static instance when created. It caches the
 * display size and density for static pixel conversions, keeps a reference to the main activity,
 * and owns a three-thread pool for background work. After doTerminate shuts the pool down, the
 * next request recreates it.
 */
package cn.com.pelrara.publicinspect_jinzhong;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * 应用程序对象: 保存屏幕尺寸、主界面和后台线程池.
 */
public class PublicInspectApp extends Application {

	private static PublicInspectApp instance;

	private static int screenWidth;
	private static int screenHeight;
	/**
	 * Defaults to 1, so conversions made before onCreate treat dp and px alike.
	 */
	private static float density = 1.0f;

	private MainActivity mainActivity;

	private ExecutorService executorService;

	public static PublicInspectApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getInstance works for the rest of startup; before onCreate it returns
		// null.
		instance = this;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
		executorService = Executors.newFixedThreadPool(3);
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	/**
	 * Synchronized, so two callers cannot each build a new pool after a shutdown.
	 */
	public synchronized ExecutorService getExcutorService() {
		if (executorService == null || executorService.isShutdown()) {
			executorService = Executors.newFixedThreadPool(3);
		}
		return executorService;
	}

	/**
	 * 进程结束前调用: 停止线程池.
	 */
	public void doTerminate() {
		if (executorService != null) {
			// shutdownNow interrupts running tasks and discards queued ones; a later
			// getExcutorService call creates a new pool.
			executorService.shutdownNow();
		}
	}

	public static int dip2px(float dpValue) {
		// Adding 0.5 rounds positive values to the nearest integer; for example, 11dp at density
		// 1.5 gives 16.5 + 0.5 = 17.0, which truncates to 17 px.
		return (int) (dpValue * density + 0.5f);
	}

	public static int px2dip(int pxValue) {
		return (int) (pxValue / density + 0.5f);
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	/**
	 * 新闻图片的宽高比.
	 */
	public static float getNewsImageScale() {
		return 1.5f;
	}
}
