/*
 * Runs an APK download on its own thread and, once the download call has returned, hands apkFile
 * to the installer if that file exists on disk.
 */
package cn.com.pelrara.publicinspect;

import android.content.Context;

import cn.com.pelrara.publicinspect_jinzhong.home.XGridViewAdapter;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateService;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

import java.io.File;

// 线程下载程序
public final class ApkDownloadThread extends Thread {

	final String url;
	final String fileName;
	final File apkFile;
	final Context context;

	public ApkDownloadThread(String url,final String fileName, File apkFile, final Context context)
	{
		this.url = url;
		this.fileName = fileName;
		this.apkFile = apkFile;
		this.context = context;
	}
	public final void run()
	{
		 // This runs before the existence check, so installation is attempted only after this call
		 // returns. The target path is the update folder plus fileName.
		 UpdateService.apkDownLoad.download(url, "update/" + fileName, SysConfig.getServerURL());
		
		 // This class never links fileName to apkFile, so the caller must pass values that name
		 // the same file.
		 if (apkFile.exists())
			XGridViewAdapter.installApk(context, apkFile);
	}

}
