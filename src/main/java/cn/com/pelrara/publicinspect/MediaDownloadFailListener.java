/*
 * Failure callback for a media download started from the case list. It shows a short toast, using
 * the adapter's context, saying the media download failed, and changes nothing else.
 */
package cn.com.pelrara.publicinspect;

import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask.OnDownloadFailListener;
import cn.com.pelrara.publicinspect_jinzhong.mycase.MyCaseListAdapter;

/**
 * 多媒体附件下载失败监听
 * @ClassName: MediaDownloadFailListener
 */
public final class MediaDownloadFailListener implements OnDownloadFailListener
{
	final MyCaseListAdapter adapter;
	
	/**
	 * 构造方法
	 * @param adapter 案件列表适配器
	 */
	public MediaDownloadFailListener(MyCaseListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void doWhenDownloadFail()
	{
		Toast.makeText(adapter.context, "下载多媒体失败", Toast.LENGTH_SHORT).show();
	}
	
}
