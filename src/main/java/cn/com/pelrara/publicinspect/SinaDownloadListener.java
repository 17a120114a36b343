/*
 * Listener for the Sina Weibo SDK's client download prompt; when the user cancels the download, it
 * shows a short 取消下载 toast on the tool's context.
 */
package cn.com.pelrara.publicinspect;

import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.sharetools.SinaShareTool;

import com.sina.weibo.sdk.api.IWeiboDownloadListener;

public final class SinaDownloadListener implements IWeiboDownloadListener{
	final SinaShareTool tool;
	public SinaDownloadListener(SinaShareTool tool) {
		this.tool=tool;
	}
	@Override
	public final void onCancel() {
		Toast.makeText(tool.mContext, "取消下载", Toast.LENGTH_SHORT).show();
	}
}
