/*
 * HTTP callback for a Tencent Weibo request made through QQShareTool: a non-null result is
 * reported as 成功 and a null one as 发生异常.
 */
package cn.com.pelrara.publicinspect;

import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.sharetools.QQShareTool;

import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

public final class QQShareResultCallback implements HttpCallback{
	final QQShareTool tool;
	 public QQShareResultCallback(QQShareTool tool) {
		 this.tool=tool;
	}
	@Override
	public final void onResult(Object object)
	{
		// The cast expects the SDK to deliver a ModelResult; only whether the result is null is
		// checked, not its contents.
		ModelResult retBean = (ModelResult)object;
		if(retBean != null){
			Toast.makeText( tool.mContext, "成功", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText( tool.mContext, "发生异常", Toast.LENGTH_SHORT).show();
		}
		
	}
}
