/*
 * Called by MediaDownloadTask when a media download for ShareActivity fails; it only shows a short
 * 下载多媒体失败 toast and leaves the activity's views unchanged.
 */
package cn.com.pelrara.publicinspect;

import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask.OnDownloadFailListener;
import cn.com.pelrara.publicinspect_jinzhong.share.ShareActivity;

public final class ShareDownloadFailListener implements OnDownloadFailListener{
	 final ShareActivity activity;
	 public ShareDownloadFailListener( ShareActivity activity){
		 this.activity=activity;
	 }
	@Override
	public final void doWhenDownloadFail ()
	{
		Toast.makeText(activity, "下载多媒体失败", Toast.LENGTH_SHORT).show();
	}
}
