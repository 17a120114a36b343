/*
 * Success callback for a media download from the case list. It opens the downloaded file through
 * FileUtil.openMedia with the adapter's context. The file is fixed when the listener is built, so
 * each download needs its own listener that points at its target file.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask.OnDownloadSuccessListener;
import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseListAdapter;
import cn.com.pelrara.publicinspect_jinzhong.util.FileUtil;

import java.io.File;

/**
 * 多媒体附件下载完成监听
 * @ClassName: MediaOpenListener
 */
public final class MediaOpenListener implements OnDownloadSuccessListener
{
	final MyCaseListAdapter adapter;
	final File file;
	
	/**
	 * 构造方法
	 * @param adapter 案件列表适配器
	 * @param file 多媒体附件file
	 */
	public MediaOpenListener(MyCaseListAdapter adapter, File file)
	{
		this.adapter = adapter;
		this.file = file;
	}
	
	@Override
	public void doWhenDownloadSuccess()
	{
		FileUtil.openMedia(adapter.context, file);
	}
	
}
